package com.ibm.mfp.server.registration.external.model;

/**
 * A user authenticated by a security check
 *
 */
public class AuthenticatedUser {

	private String id;

	// For JSON deserialization
	private AuthenticatedUser() {
	}

	public AuthenticatedUser(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
