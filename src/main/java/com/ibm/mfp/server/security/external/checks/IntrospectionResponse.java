package com.ibm.mfp.server.security.external.checks;

import java.util.Map;
import java.util.Set;

/**
 * Allows a security check to contribute the introspection data.
 */
public interface IntrospectionResponse {
    /**
     * An access token introspection method which is called should serialize check related attributes into the JSON object.
     * The completed JSON object is then passed to adapters that are expecting to retrieve enforced resources.
     *
     * Example:
     * <pre>
     *     _data = new HashMap<...>();
     *     _data.put("state", "success");
     *
     *     response.addIntrospectionData(this.getName(), scope, tokenInfo.getExpiration(), _data);
     * </pre>
     *
     * @param checkName Name of the security check contributing the data
     * @param scope Custom introspection data is mapped to certain scopes
     * @param expiration Custom introspection data is mapped to certain expiration timestamp (that is a part of the access token too)
     * @param data A map encapsulating a key-value pairs which will be serialized into JSON data structure on the adapter
     */
    public void addIntrospectionData(String checkName, Set<String> scope, long expiration, Map<String, String> data);
}
