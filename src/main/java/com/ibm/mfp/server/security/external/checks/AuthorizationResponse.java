package com.ibm.mfp.server.security.external.checks;

import java.util.Map;
import java.util.Set;

/**
 * All success, challenge or failure responses can be communicated by security check implementation using this interface.
 */
public interface AuthorizationResponse {
    /**
     * Supported types of responses
     */
    public enum ResponseType {
        /**
         * Each value matches one add method: addSuccess, addFailure or addChallenge.
         * SecurityCheck.authorize must call one of them, so getType tells the caller which outcome
         * the check chose. A FAILURE or CHALLENGE also carries a name and a data map for the
         * client. A SUCCESS carries the scope, an expiry in millis where 0 means none, and the
         * user's full name.
         */
        SUCCESS, FAILURE, CHALLENGE
    }

    /**
     *
     * @return type of the configured response. Note that the state of this interface changes if any of the methods
     * provided by it will be called.
     */
    public ResponseType getType();

    /**
     * Configures the success response.
     * @param scope optional scope of the resource access that succeeded
     * @param expiresAt time until next authorization is required for this security check (millis).
     * <code>0</code> means that no expiration time defined
     * @param fullName The full name of the authenticated user
     */
    public AuthorizationResponse addSuccess(Set<String> scope, long expiresAt, String fullName);

    /**
     * Configures the success response.
     * @param scope optional scope of the resource access that succeeded
     * @param expiresAt time until next authorization is required for this security check (millis).
     * <code>0</code> means that no expiration time defined
     * @param fullName The full name of the authenticated user
     * @param customPropertyName is a custom property name the authenticated user will be stored under
     * @param customPropertyValue is a custom property value the authenticated user will be stored below customPropertyName
     */
    public AuthorizationResponse addSuccess(Set<String> scope, long expiresAt, String fullName, String customPropertyName, Object customPropertyValue);
    /**
     * Configures the challenge response.
     * Challenge result contains data that is required to be processed on the client-side in order to satisfy the challenge.
     *  @param challenge Challenge name
     * @param data Challenge data packet
     */
    public AuthorizationResponse addChallenge(String challenge, Map<String, Object>data);
    /**
     * Used by security check to configure a failure response.
     * Failure result should contain details describing why authentication failed.
     * @param failure Failure name
     * @param data Failure data packet
     */
    public AuthorizationResponse addFailure(String failure, Map<String, Object>data);
}
