package com.ibm.mfp.server.security.external.checks.impl;

import com.ibm.mfp.server.security.external.JSONUtils;
import com.ibm.mfp.server.security.external.checks.AuthorizationContext;
import com.ibm.mfp.server.security.external.checks.RegistrationContext;
import com.ibm.mfp.server.security.external.checks.SecurityCheck;
import com.ibm.mfp.server.security.external.checks.SecurityCheckConfiguration;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class can be used as a base class for implementing a security check that can be externalized to JSON-serialized
 * HTTP session.
 * <p>
 * The purpose of this class is to help optimize the serialization of the logic
 * from the developer. From high level, it assumes that all the state associated with the security check can be serialized
 * into JSON fields, and stores it in a single string field. Any transient field will not be serialized.
 * <p>
 * This class also enforces an expirable-state pattern, where the session may need to be re-validated at regular periods of time.
 * It introduces few state changes methods - {@link #setState(String)}, {@link #getState()} and {@link #resetState()}.
 * To enable the functionality, the developer needs to override {@link #initStateDurations(Map)} implementation, and
 * declare all state names.
 *
 */
public abstract class ExternalizableSecurityCheck implements SecurityCheck{
    private static final Logger logger = Logger.getLogger(ExternalizableSecurityCheck.class.getName());
    /**
     * Predefined state that needs no duration entry; setContext rejects a durations map that
     * contains it.
     */
    protected static final String STATE_EXPIRED = "expired";

    // Transient - is used by all implementations
    protected transient ExternalizableSecurityCheckConfig config;
    /**
     * Transient fields are left out of the JSON, so after readExternal they stay unset until
     * setContext runs again.
     */
    protected transient AuthorizationContext authorizationContext;
    protected transient RegistrationContext registrationContext;

    // Transient - is used by this class (and its implementations)
    private transient Map<String, Integer> stateDurations;

    // Serializable
    private String checkName;
    /**
     * Copied from config in setContext so it survives serialization, unlike the transient config.
     */
    private int inactivityTimeoutSec;
    private String stateName;    //  'expired' means the user is not logged-in to the security check
    private long stateSetAt;

    /**
     * Serialized with the state; resetState sets it and logout clears it.
     */
    private boolean oldInstance = false;

    /**
     * Starts as expired, so getExpiresAt returns 0 before any setState.
     */
    public ExternalizableSecurityCheck(){
        stateName = STATE_EXPIRED;
    }


    @Override
    public SecurityCheckConfiguration createConfiguration(Properties props) {
        return new ExternalizableSecurityCheckConfig(props);
    }

    @Override
    public long getExpiresAt(){
        if (stateName.equals(STATE_EXPIRED)) {
            return 0;
        }

        // stateDurations is filled only by setContext, which must run before this for any
        // non-expired state.
        Integer duration = stateDurations.get(stateName);
        if (duration == null){
            // A restored state name no longer declared in initStateDurations is dropped rather
            // than kept forever.
            logger.severe("Unsupported state name '" + stateName + "' for security check '" + checkName + "'. The state is dropped.");
            stateName = STATE_EXPIRED;
            return 0;
        }
        // The long multiply avoids int overflow for large durations. Example: set at 1,000,000 ms
        // with 60 s gives 1,060,000.
        return stateSetAt + duration*1000L;
    }

    @Override
    public int getInactivityTimeoutSec() {
        return inactivityTimeoutSec;
    }

    @Override
    public void setContext(String name, SecurityCheckConfiguration config, AuthorizationContext authorizationContext, RegistrationContext registrationContext) {
        logger.log(Level.FINEST, "Setting context for '" + name + "' security check.");

        this.checkName = name;
        this.authorizationContext = authorizationContext;
        this.registrationContext = registrationContext;
        // The config must come from this class's createConfiguration, or the cast throws
        // ClassCastException.
        this.config = (ExternalizableSecurityCheckConfig)config;

        // Cache the value we need to return instead of using b/c config is transient
        this.inactivityTimeoutSec = getConfiguration().inactivityTimeoutSec;

        // Set durations
        stateDurations = new HashMap<>();
        initStateDurations(stateDurations);
        if (stateDurations.containsKey(STATE_EXPIRED)){
            throw new RuntimeException("The state '" + STATE_EXPIRED + "' is predefined and should not be added to the durations map.");
        }
    }

    @Override
    public void logout() {
        // Log out of the security check and reset oldInstance flag
        stateName = STATE_EXPIRED;
        oldInstance = false;
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // The whole object goes out as one JSON string; readExternal must read exactly one object
        // back.
        String jsonStr = JSONUtils.FIELDS_OBJECT_MAPPER.writeValueAsString(this);

        objectOutput.writeObject(jsonStr);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        String jsonStr = (String) objectInput.readObject();

        // Updates this instance in place, so constructor defaults remain for any field absent from
        // the JSON.
        JSONUtils.FIELDS_OBJECT_MAPPER.readerForUpdating(this).readValue(jsonStr);
    }

    protected ExternalizableSecurityCheckConfig getConfiguration() {
        return config;
    }

    protected String getName() {
        return checkName;
    }

    /**
     * Updates the state.
     */
    protected void setState(String state){
        // A null state throws NullPointerException here.
        if (!state.equals(STATE_EXPIRED) && !stateDurations.containsKey(state))
            throw new RuntimeException("Unsupported state '" + state + "' for security check '" + checkName + "'.");

        // Reset state only if: (different) or (same and expired)
        if (!stateName.equals(state)  || System.currentTimeMillis() >= getExpiresAt()) {
            // Setting the same unexpired state keeps the original stateSetAt, so repeated calls do
            // not extend the lifetime. For expired, getExpiresAt returns 0 and the reset always
            // happens.
            stateName = state;
            stateSetAt = System.currentTimeMillis();
        }
    }

    /**
     * @return State of the security check as per definition
     */
    public String getState(){
        // Reset state if expired
        if (!stateName.equals(STATE_EXPIRED) && System.currentTimeMillis() >= getExpiresAt()) {
            // Expiry is applied lazily, only when the state is read.
            stateName = STATE_EXPIRED;
        }
        return stateName;
    }

    /**
     * On the first call only marks this instance as an old one; on later calls
     * sets the state to 'success'.
     */
    public void resetState() {
        // The second call sets "success", which throws unless initStateDurations declared that
        // state.
        logger.severe("Setting state explicitely : oldInstance=" + oldInstance);
        if (oldInstance)            // Next time we reinstantiate, design is to login successfully a second time
            setState("success");    // Nasty knowledge of the state "success", but no better way to achieve the design.
        else
            oldInstance = true;      // Skip this time, since expected behavior is to execute login one more time
    }

    /**
     * Fills the map with the supported state names and their durations in seconds.
     */
    protected abstract void initStateDurations(Map<String, Integer> stateDurations);
}
