package com.ibm.mfp.server.security.external.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * This class encapsulates search criteria of the security checks being registered.
 * A builder-style functions can be used in order to ensure readability:
 * <pre>
 *     securityContext.findClientRegistrationData(
 *          new ClientSearchCriteria()
 *                  .byUser("userLoginCheck", "foo")
 *                  .byApplication("anApp", "anAppVersion")
 *                  .byAttribute("publicKey", myPublicKeyBase64)
 *              );
 *
 * </pre>
 * The following code returns all clients that were registered by user with id "foo" and with a publicKey attribute matching myPublicKeyBase64 string.
 */
public class ClientSearchCriteria {
    private String securityCheckName;
    private String userId;
    private String appId;
    private String appVersion;
    /**
     * Attribute criteria accumulate across byAttribute calls; a repeated name replaces the earlier
     * value.
     */
    private Map<String, String> attributes = new HashMap<>();
    /**
     * Applies when maxLength is never called.
     */
    private int maxLength = 500;

    /**
     * Returns all [public keys] registered for the userId on all clients, associated with the securityCheckName
     * @param securityCheckName name of the security check that registered the user
     * @param userId ID of the user
     * @return this criteria
     */
    public ClientSearchCriteria byUser(String securityCheckName, String userId){
        // Runs only with assertions enabled; otherwise null arguments are stored as given.
        assert securityCheckName != null && userId != null;

        this.securityCheckName = securityCheckName;
        this.userId = userId;
        return this;
    }

    /**
     * Returns all [public keys] registered for the client having the appId and appVersion specified.
     * @param appId ID of the application
     * @param appVersion version of the application
     * @return this criteria
     */
    public ClientSearchCriteria byApplication(String appId, String appVersion){
        // No null check here, unlike byUser.
        this.appId = appId;
        this.appVersion = appVersion;
        return this;
    }

    /**
     * Returns all clients having the custom property set.
     * @param name attribute name
     * @param value attribute value
     * @return this criteria
     */
    public ClientSearchCriteria byAttribute(String name, String value){
        assert name != null && value != null;

        attributes.put(name, value);
        return this;
    }

    /*
     * Limits the maximum size of attribute values that will participate in the search.
     * This can be useful to minimize the burden of key retrieval by the client.
     */
    public ClientSearchCriteria maxLength(int maxLength){
        // No range check; zero or negative values are stored as given.
        this.maxLength = maxLength;
        return this;
    }

    public String getSecurityCheckName() {
        return securityCheckName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the internal map itself, so changes made through it alter these criteria.
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
