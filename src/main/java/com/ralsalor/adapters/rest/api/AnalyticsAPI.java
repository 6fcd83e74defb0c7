package com.ralsalor.adapters.rest.api;

/**
 * A wrapper for mechanisms used for reporting activities to the Analytics Service.
 */
@Deprecated
public interface AnalyticsAPI {
	
	/**
	 * Reports the input activity to the implementation of the Analytics Service.
	 */
	public void logActivity(String activity) throws MFPServerOperationException;

}
