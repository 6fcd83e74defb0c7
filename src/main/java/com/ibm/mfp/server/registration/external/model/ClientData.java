package com.ibm.mfp.server.registration.external.model;

/**
 * The data of one registered client: its id, its registration data, and its public and protected attributes.
 * Public attributes are searchable; protected attributes are confidential.
 *
 */
public class ClientData {

	private String clientId;
	private RegistrationData registration;
	private PersistentAttributes publicAttributes = new PersistentAttributes();
	private PersistentAttributes protectedAttributes = new PersistentAttributes();

	public ClientData(String clientId, RegistrationData registration) {
		this.clientId = clientId;
		this.registration = registration;
	}

	public String getClientId() {
		return clientId;
	}

	public RegistrationData getRegistration() {
		return registration;
	}

	public PersistentAttributes getPublicAttributes() {
		return publicAttributes;
	}

	public PersistentAttributes getProtectedAttributes() {
		return protectedAttributes;
	}
}
