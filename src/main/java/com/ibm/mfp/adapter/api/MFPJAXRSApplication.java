package com.ibm.mfp.adapter.api;

import javax.ws.rs.core.Application;

/**
 * This is a basic implementation of a JAX-RS {@link Application}.
 * This application gets registered with the internal JAX-RS engine.
 * It can be used to manually register additional classes or to scan packages.
 *
 */
public abstract class MFPJAXRSApplication extends Application {
	
	/**
	 * When the context is initialized, any needed configurations that are not pertaining to JAX-RS classes should be done in the call to this method.
	 * 
	 * @throws Exception
	 */
	protected void init() throws Exception {
	}
	
	/**
	 * This method will be invoked when the context of the application is being destroyed, i.e. when the adapter is being
	 * deployed or undeployed.
	 * 
	 * @throws Exception
	 */
	protected void destroy() throws Exception {
	}
	
	/**
	 * Specifies name of packages that should be scanned for JAX-RS annotations.
	 * Default is to scan package of the current class.
	 * 
	 * @return array of package names
	 */
	protected String[] getPackagesToScan() {
		return null;
	}
	/**
	 * Specifies names of the package that should be scanned for JAX-RS annotations.
	 * 
	 * @return package name
	 */
	protected String getPackageToScan(){
		return this.getClass().getPackage().getName();
	}
}
