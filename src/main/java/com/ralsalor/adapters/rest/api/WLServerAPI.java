package com.ralsalor.adapters.rest.api;

/**
 *  The class provides access to the function library provided to adapters.
 *  A function library is a common set of Java APIs, which provides services to all Java adapters on the MobileFirst Server.
 */
@Deprecated
public interface WLServerAPI {
	
	/**
	 * Gets the adapters API, which provides services for communicating with other adapters.
	 */
	public AdaptersAPI getAdaptersAPI();
	
	/**
	 * Gets the configuration API, which provides services for retrieving MobileFirst Server properties.
	 */
	public ConfigurationAPI getConfigurationAPI();
	
	/**
	 * Gets the analytics API, which provides services for reporting to the Analytics Service.
	 */
	public AnalyticsAPI getAnalyticsAPI();

}
