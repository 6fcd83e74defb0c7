package com.ibm.mfp.adapter.api;

/**
 * APIs for adapters to add activities to the server logs
 *
 */
public interface AnalyticsAPI {

	/**
	 * Add an activity string to server logs and analytics package
	 **/
	public void logActivity(String activity);
}
