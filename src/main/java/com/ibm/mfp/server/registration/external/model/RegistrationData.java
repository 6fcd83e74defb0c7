package com.ibm.mfp.server.registration.external.model;

import com.ibm.mfp.server.app.external.ApplicationKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains static data of a registered client application instance (i.e. user agent), including values sent by the client during registration
 * as well as values generated at registration time.
 * No private data or client defined attributes are included in this data structure itself.
 * However for convenience this class holds static component (application and device) data objects of a single client application instance.
 *
 */
public class RegistrationData {

	private ApplicationKey application;
	private DeviceData device;
	private Map<String, Object> attributes;
	
	public RegistrationData() {
		this.attributes = new HashMap<String, Object>();
	}
	
	public RegistrationData(RegistrationData that) {
		this.application = that.application == null ? null : new ApplicationKey(that.application.getClientPlatform(), that.application.getId(),
											  that.application.getVersion());
		this.device = that.device == null ? null : new DeviceData(that.device.getId(), that.device.getHardware(), that.device.getPlatform());
		this.attributes = new HashMap<String, Object>();
	}
	
	public RegistrationData(ApplicationKey application, DeviceData device,
							Map<String, Object> attributes) 
	{
		super();
		
		this.application = application;
		this.device = device;
		this.attributes = new HashMap<String, Object>();
		
		if(attributes != null) {
			this.attributes.putAll(attributes);
		}
	}
	
	/**
	 * updates this object with attributes taken from the other RegistrationData instance when applicable
	 * @return true if such update modifies this RegistrationData
	 * @throws Exception if that contains update of device hardware
	 */
	public boolean updateFrom(RegistrationData that) throws Exception {
		boolean reRegisterApp = this.application == null || this.application.updateFrom(that.application);
		boolean reRegisterDevice = this.device == null || this.device.updateFrom(that.device);
		if(this.application == null) {
			this.application = that.application;
		}
		if(this.device == null) {
			this.device = that.device;
		}
		
		this.attributes.clear();
		if(that.attributes != null) {
			this.attributes.putAll(that.attributes);
		}
		
		return reRegisterApp || reRegisterDevice;
	}
	
	public int retrieveClientProtocolVersion() {
		int version = -1;
		try {
			version = (Integer)this.attributes.get("sdk_protocol_version");
		}
		catch (Exception ex) {}
		
		return version;
	}
	
	public ApplicationKey getApplication() {
		return application;
	}

	public DeviceData getDevice() {
		return device;
	}
	
	public Map<String, Object> getAttributes() {
		return attributes;
	}

}
