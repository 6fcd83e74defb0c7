package com.ibm.mfp.server.security.external.checks;

import java.util.Map;

/**
 * Security check configuration object that can be used for storing the messages related to a particular security check.
 * An instance of this object will be provided in {@link SecurityCheck} implementation, so one can check if certain messages
 * were logged before.
 */
public interface SecurityCheckConfiguration {
    /**
     *
     * @return Errors logged during security check bootstrap or by configuration engine. Never null.
     */
    Map<String, String> getErrors();
    /**
     *
     * @return Warnings logged during security check bootstrap or by configuration engine. Never null.
     */
    Map<String, String> getWarnings();
    /**
     *
     * @return Information messages logged during security check bootstrap or by configuration engine. Never null.
     */
    Map<String, String> getInfo();

    /**
     * Returns nothing, so a caller learns the outcome only through side effects, such as the error
     * and warning maps above, or through a thrown exception.
     */
    public void validateExpirationLimit(int tokenExpirationLimit);
}
