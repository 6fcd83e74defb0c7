package com.ibm.mfp.adapter.api;

import com.ibm.json.java.JSONObject;

/**
*	APIs for retrieving configuration properties:
*	1. Server configuration
*	2. MFP Adapter configuration (as defined in Administration web app)
*	3. Application configuration
*
*/
public interface ConfigurationAPI {

	/**
	 * Get the server string configuration property that is defined in the server configuration repository.
	 * It checks the JNDI environment for the property with the provided key.
	 * 
	 * @param key The requested property key
	 * @return A string value of the server configuration property with that key. {@code null} if the property is not defined or if there is an error accessing the property.
	 */
	public String getServerJNDIProperty(String key);

	/**
	 * Get the adapter string configuration property that is defined in Administration web app. 
	 * This method retrieve the value of the specified key for the current adapter.
	 * 
	 * @param key The requested property key
	 * @return A string value of the server configuration property with that key. {@code null} if the property is not defined or if there is an error accessing the property.
	 */
	public String getPropertyValue(String key);

	/**
	 * Gets the list of configured keys of the current adapter in Administration web app.
	 * 
	 * @return The list of property keys configured for the current adapter.
	 */
	public String[] getPropertyNames();

	/**
	 * Get the adapter string configuration property that is defined in the Administration web app.
	 * This method retrieve the value of the specified key for a given service name:
	 * Every backend server defined in the Administration web app has a service name.
	 * 
	 * @param serviceName The service name for which we are requesting the property
	 * @param key The requested property key
	 * @return The property value for that service. Returns {@code null} if the property is not defined for this service.
	 */
	public String getPropertyValueForService(String serviceName, String key);

	/**
	 * Get the service credentials for the a service that is defined in the Administration web app.
	 * 
	 * @param cloudantServiceName The service name for which we are requesting the credentials
	 * @return The service credentials
	 */
	public JSONObject getBackendServiceAuth(String cloudantServiceName);

	/**
	 * Gets the service connection properties that were filled in the Administration web app.
	 * 
	 * @param cloudantServiceName The service name for which we are requesting the properties
	 * @return A {@code JSONObject} with service configuration properties.
	 */
	public JSONObject getBackendConnectionProperties(String cloudantServiceName);

}
