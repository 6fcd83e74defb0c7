/*
 * Reads the one setting an externalizable check needs, its inactivity timeout in seconds, from the
 * check's properties. Messages about settings go into three maps keyed by property name. Parsing
 * happens once, in the constructor. validateExpirationLimit is called later with a token limit and
 * can only add a warning. The getters return the maps themselves, so whatever callers or
 * subclasses put into them stays in this configuration.
 */
package com.ibm.mfp.server.security.external.checks.impl;

import com.ibm.mfp.server.security.external.checks.SecurityCheckConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Configuration of {@link ExternalizableSecurityCheck}, read from the security check's properties.
 * A security check's own configuration can extend this class.
 */
public class ExternalizableSecurityCheckConfig implements SecurityCheckConfiguration {
    /**
     * The property key, also used as the key for this setting's errors and warnings.
     */
    private static final String INACTIVITY_TIMEOUT_SEC = "inactivityTimeoutSec";

    private final Map<String, String> errors = new HashMap<>();
    private final Map<String, String> warnings = new HashMap<>();
    private final Map<String, String> info = new HashMap<>();

    /**
     * Seconds of inactivity after which the session ends; 0 when not configured.
     */
    public int inactivityTimeoutSec;

    public ExternalizableSecurityCheckConfig(Properties properties) {
        String value = properties.getProperty(INACTIVITY_TIMEOUT_SEC);
        if (value != null) {
            try {
                // trim lets " 45 " through. parseInt rejects "1.5", "" and values outside the int
                // range; each of these lands in errors and leaves the field at 0.
                inactivityTimeoutSec = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                errors.put(INACTIVITY_TIMEOUT_SEC, "The value '" + value + "' is not a whole number of seconds.");
            }
        }
    }

    @Override
    public Map<String, String> getErrors() {
        return errors;
    }

    @Override
    public Map<String, String> getWarnings() {
        return warnings;
    }

    @Override
    public Map<String, String> getInfo() {
        return info;
    }

    @Override
    public void validateExpirationLimit(int tokenExpirationLimit) {
        // The comparison is strict: 45 against a limit of 45 passes, while 45 against 30 warns.
        // The unset value 0 never warns when the limit is not negative.
        if (inactivityTimeoutSec > tokenExpirationLimit) {
            warnings.put(INACTIVITY_TIMEOUT_SEC, "The inactivity timeout " + inactivityTimeoutSec
                    + " seconds is above the token expiration limit of " + tokenExpirationLimit + " seconds.");
        }
    }
}
