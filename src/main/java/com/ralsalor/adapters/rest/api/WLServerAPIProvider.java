package com.ralsalor.adapters.rest.api;

/**
 * Provides access to an implementation of the WLServerAPI class.
 */
@Deprecated
public class WLServerAPIProvider {
	
	// Not assigned in this class; set from outside
	private static WLServerAPI api;
		
	/**
	 * Gets an implementation of the WLServerAPI class.
	 */
	public static WLServerAPI getWLServerAPI() {
		// Returns null while the static field is still unset.
		return api;
	}


}
