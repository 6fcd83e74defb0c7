package com.ibm.mfp.server.security.external.resource;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ibm.mfp.server.app.external.ApplicationKey;
import com.ibm.mfp.server.registration.external.model.AuthenticatedUser;
import com.ibm.mfp.server.registration.external.model.DeviceData;

import java.util.HashSet;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This bean represents the result of an access token introspection.
 * Once serialized to JSON, this data structure describes the currently active client.
 */
public class TokenIntrospectionData {
    /**
     * Singleton instance of a inactive access token introspection data structure.
     * It can be used by implementation to represent tokens that are no longer valid.
     */
    public static final TokenIntrospectionData INACTIVE_TOKEN = new TokenIntrospectionData();
    /**
     * The no-arg constructor also leaves username set to this, so INACTIVE_TOKEN reports it with
     * active false and all other fields null.
     */
    public static final String ANONYMOUS_USER = "anonymous";

    private boolean active;
    private String scope;
    /**
     * These annotations set the JSON field names of the serialized introspection result.
     */
    @JsonProperty("client_id")
    private String clientId;
    // Stays "anonymous" unless a user is given
    private String username = ANONYMOUS_USER;

    @JsonProperty("exp")
    private long expiration;
    @JsonProperty("mfp-application")
    private ApplicationKey application;
    @JsonProperty("mfp-device")
    private DeviceData device;
    @JsonProperty("mfp-user")
    private AuthenticatedUser user;
    @JsonProperty("mfp-checks")
    private Map<String, Map<String,String>> checksCustomData;

    // Prevent creation of this constructor from "outside".
    protected TokenIntrospectionData(){
    }

    /**
     * Only this constructor sets active to true.
     */
    public TokenIntrospectionData(String clientId, String scope, long expiration, ApplicationKey application, DeviceData device, AuthenticatedUser user, Map<String, Map<String,String>> checksCustomData) {
        // Store the original data
        this.active = true;
        this.clientId = clientId;
        this.scope = scope;
        this.expiration = expiration;
        this.application = application;
        this.device = device;
        // Without a user, username stays "anonymous" and user stays null.
        if (user != null) {
            this.username = user.getId();
            this.user = user;
        }
        this.checksCustomData = checksCustomData;
    }

    public boolean isActive(){
        return active;
    }

    public String getScope() {
        return scope;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUsername() {
        return username;
    }

    public long getExpiration() {
        return expiration;
    }

    public ApplicationKey getApplication() {
        return application;
    }

    public DeviceData getDevice() {
        return device;
    }

    public AuthenticatedUser getUser() {
        return user;
    }

    public Map<String, Map<String,String>> getChecksCustomData() {
        return checksCustomData;
    }

    /**
     * Both scopes are space-separated lists. Order, duplicates and extra spaces are ignored.
     * Example: granted "a b c" covers "c a" but not "a d". An empty or blank required scope is
     * always covered, even when the granted scope is null.
     */
    public boolean isScopeCovered(String requiredScope){
        // Place this token's granted scope elements into an HashSet
        HashSet<String> grantedTokens = new HashSet<>();
        if (this.scope != null) {
            StringTokenizer st = new StringTokenizer(this.scope, " ");
            while (st.hasMoreTokens()) {
                grantedTokens.add(st.nextToken());
            }
        }
        // Verify every space-separated element of the required scope is in the HashSet
        StringTokenizer st = new StringTokenizer(requiredScope, " ");
        while (st.hasMoreTokens()) {
            if (!grantedTokens.contains(st.nextToken())){
                return false;
            }
        }
        // The access token scopes cover the requiredScopes
        return true;
    }
}
