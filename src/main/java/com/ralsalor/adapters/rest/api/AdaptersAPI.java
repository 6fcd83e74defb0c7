package com.ralsalor.adapters.rest.api;

import com.ibm.json.java.JSONObject;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * The interface for determining and handling the mechanism used underneath this adapters API implementation.
 */
@Deprecated
public interface AdaptersAPI {
	
	/**
	 * Handles the adapter request in the mechanism underneath this API implementation.
	 */
	public HttpResponse executeAdapterRequest(HttpUriRequest request) throws IOException, MFPServerOAuthException;
	
	/**
	 * Returns the response from the mechanism underneath this API implementation.
	 */
	public JSONObject getResponseAsJSON(HttpResponse response) throws IOException;

	/**
	 * Returns an HttpUriRequest for the mechanism underneath this API implementation.
	 */
	public HttpUriRequest createJavascriptAdapterRequest(String adapterName, String procedureName, Object... procedureParams);

}
