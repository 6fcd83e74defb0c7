package com.ralsalor.adapters.rest.api;

/**
 * A configuration API which wraps the mechanisms used for retrieving the MobileFirst Server properties.
 */
@Deprecated
public interface ConfigurationAPI {
	
	/**
	 * Returns the value of the property specified as the input argument.
	 * The property is taken from a custom properties file used for providing configuration for that particular adapter in the environment.
	 */
	public String getMFPConfigurationProperty(String propertyKey);
	
	/**
	 * Returns the value of the property specified as the input argument.
	 * The property is taken from the JNDI (Java Naming and Directory Interface) properties provided by the application server.
	 */
	public String getServerJNDIProperty(String propertyKey);

}
