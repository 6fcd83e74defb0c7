package com.ibm.mfp.server.app.external;

/**
 * Identifies a client application: its platform, id and version
 *
 */
public class ApplicationKey {

	private String clientPlatform;
	private String id;
	private String version;

	// For JSON deserialization
	private ApplicationKey() {
	}

	public ApplicationKey(String clientPlatform, String id, String version) {
		this.clientPlatform = clientPlatform;
		this.id = id;
		this.version = version;
	}

	/**
	 * updates this object with attributes taken from the other ApplicationKey instance when applicable
	 * @return true if such update modifies this ApplicationKey instance
	 */
	public boolean updateFrom(ApplicationKey that) {
		boolean res = false;

		if(that == null) {
			return res;
		}

		if((that.clientPlatform != null) && !that.clientPlatform.equals(this.clientPlatform)) {
			res = true;
			this.clientPlatform = that.clientPlatform;
		}

		if((that.id != null) && !that.id.equals(this.id)) {
			res = true;
			this.id = that.id;
		}

		if((that.version != null) && !that.version.equals(this.version)) {
			res = true;
			this.version = that.version;
		}

		return res;
	}

	public String getClientPlatform() {
		return clientPlatform;
	}

	public String getId() {
		return id;
	}

	public String getVersion() {
		return version;
	}
}
