package com.ibm.mfp.server.security.external.checks;

import java.io.Externalizable;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * User implementations of this interface will be expected to coordinate the authentication flow by providing response
 * to each request sent by the client.<br>
 * Any user-defined implementation must implement the following methods:
 * <ul>
 *     <li>{@link #createConfiguration(Properties)} to validate and process the configuration
 *     <li>{@link #authorize(Set, Map, HttpServletRequest, AuthorizationResponse)} to respond to authorization requests
 * </ul>
 *
 * New implementations may be added that either extends from this interface, or from
 * {@link com.ibm.mfp.server.security.external.checks.impl.ExternalizableSecurityCheck} for more flexibility, such as:
 * <ul>
 * <li>Manage state transitions by using the setState(String) and getState() APIs of
 *     {@link com.ibm.mfp.server.security.external.checks.impl.ExternalizableSecurityCheck},
 *     as well as override {@link com.ibm.mfp.server.security.external.checks.impl.ExternalizableSecurityCheck#initStateDurations(Map)}
 *     in order to define how long each state is okay and how long until a new authorization is needed.
 * <li>Complete the {@link Externalizable} contract in order to optimize the saving object to session store.<br>
 *     The class {@link com.ibm.mfp.server.security.external.checks.impl.ExternalizableSecurityCheck} provide generic JSON-based
 *     serialization and deserialization routines that should work by default for most avaliable types.
 * </ul>
 */
public interface SecurityCheck extends Externalizable {
    /**
     * The method is called to prepare security check implementation to validate its configuration properties
     * and report any errors or warnings through the returned {@link SecurityCheckConfiguration}.
     *
     * @param props properties from the server's configuration file
     * @return The object of type {@link SecurityCheckConfiguration} that will be passed to the security check implementation later
     */
    public SecurityCheckConfiguration createConfiguration(Properties props);

    /**
     * Provides access to various configuration options and security contexts.
     * Security check configuration is provided to each security check object, allowing it to pick specific errors, warnings
     * and information messages that were logged before.
     * Security contexts that remains the same throughout the session allows access to the currently authenticated user,
     * as well as persistent device registration data. See {@link AuthorizationContext} and {@link RegistrationContext} for
     * more details.
     * @param name The name under which the security check is registered. This can be useful for logging errors.
     * @param config Configuration used by the security check
     * @param authContext Authorization context allowing security check to set the currently authenticated user.
     * @param regContext Registration context allowing access to the persistent storage.
     */
    public void setContext(String name, SecurityCheckConfiguration config, AuthorizationContext authContext, RegistrationContext regContext);

    /**
     * Validates and coordinates the user login process.
     *
     * @param scope the scope requested by the client
     * @param requestParams request parameters may be used in order to decide what action should be taken by the security check
     * @param request request servlet being processed
     * @param authorizationResponse will be used to configure the response. One of the following methods must be called:
     *                              <ul>
     *                              <li>{@link AuthorizationResponse#addSuccess(Set, long, String)}
     *                              <li>{@link AuthorizationResponse#addFailure(String, Map)}
     *                              <li>{@link AuthorizationResponse#addChallenge(String, Map)}
     *                              </ul>
     */
    public void authorize(Set<String> scope, Map<String, Object> requestParams, HttpServletRequest request, AuthorizationResponse authorizationResponse);

    /**
     * Called to validate an access token as part of the request for a protected resource.
     * If the implementation has nothing to contribute, it can keep this method empty.
     *
     * @param requiredScope the scope required by the protected resource
     * @param introspectionResponse An instance of {@link IntrospectionResponse} that can get additional attributes to be
     *                              serialized into the control access token client data information.
     */
    public void introspect(Set<String> requiredScope, IntrospectionResponse introspectionResponse);

    /**
     * Executed on logout. This is useful to remove information stored
     * in a security check instance on server side.
     */
    public void logout();

    /**
     * @return an interval of time during which user's session remains active (in sec).
     */
    public int getInactivityTimeoutSec();

    /**
     * Returns the time (in millis) at which the authentication stops being valid and re-login is needed,
     * or 0 if the state is 'expired'.
     */
    public long getExpiresAt();
}
