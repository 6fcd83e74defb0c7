package com.ibm.mfp.adapter.api;

import com.ibm.json.java.JSONObject;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * APIs for communicating with and accessing data of other adapters
 *
 */
public interface AdaptersAPI {

	/**
	 * Executing HTTP requests of adapters
	 **/
	public HttpResponse executeAdapterRequest(HttpUriRequest request) throws IOException ;

	/**
	 * Helper method for getting response body as {@link JSONObject}
	 **/
	public JSONObject getResponseAsJSON(HttpResponse response) throws IOException;

	/**
	 * Helper method for creating an HTTP request to the specified adapter's procedure
	 **/
	public HttpUriRequest createJavascriptAdapterRequest(String adapterName,
			String procedure, Object ... parameters);

	/**
	 * Gets the current adapter's name
	 **/
	public String getAdapterName();

	/**
	 * Gets the {@link MFPJAXRSApplication} as defined in the adapter.xml file
	 */
	<T> T getJaxRsApplication(Class<T> jaxRSAppType);
}
