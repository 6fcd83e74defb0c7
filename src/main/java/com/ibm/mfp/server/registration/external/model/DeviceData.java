/*
 * Holds a device's id, hardware, platform, display name and status, with a field-by-field merge
 * and value equality. Both constructors set status to ACTIVE, so a new instance has a non-null
 * status until setStatus is called. updateFrom copies each non-null field of the other instance
 * that differs from this one, and equals compares all five fields.
 */
package com.ibm.mfp.server.registration.external.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ibm.mfp.server.registration.external.device.management.MFPDeviceStatus;

import java.util.Objects;

/**
 * Static device data
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class DeviceData {
	
	private String id;
	private String hardware;
	private String platform;
	private String deviceDisplayName;
	private MFPDeviceStatus status;

	public DeviceData() {
		this.status = MFPDeviceStatus.ACTIVE;

	}
	public DeviceData(String id, String hardware, String platform) {
		super();
		this.id = id;
		this.hardware = hardware;
		this.platform = platform;
		this.status = MFPDeviceStatus.ACTIVE;
	}
	
	/**
	 * updates this object with attributes taken from the other DeviceData instance when applicable
	 * @return true if such update modifies this DeviceData instance
	 * @throws Exception if that contains a different device hardware
	 */
	public boolean updateFrom(DeviceData that) throws Exception {
		// res becomes true only when some field actually changes; a null argument returns false
		// and changes nothing.
		boolean res = false;
		
		if(that == null) {
			return res;
		}
		
		if((that.id != null) && !that.id.equals(this.id)) {
			res = true;
			this.id = that.id;
		}
		
		// Hardware cannot be changed by a merge: a non-null differing value throws, while a null
		// hardware in that is ignored. Fields are handled in order, so an id change made just
		// above is already applied when this throws.
		if((that.hardware != null) && !that.hardware.equals(this.hardware)) {
			throw new Exception("attempt to change device hardware");
		}
		
		if((that.platform != null) && !that.platform.equals(this.platform)) {
			res = true;
			this.platform = that.platform;
		}
		
		if((that.status != null) && !that.status.equals(this.status)) {
			res = true;
			this.status = that.status;
		}
		
		if((that.deviceDisplayName != null) && !that.deviceDisplayName.equals(this.deviceDisplayName)) {
			res = true;
			this.deviceDisplayName = that.deviceDisplayName;
		}
		
		return res;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof DeviceData)) {
			return false;
		}
		DeviceData that = (DeviceData)obj;
		
		// This branch behaves like Objects.equals: a null name against "Phone" is unequal, and
		// null against null goes on to the remaining fields.
		if(this.deviceDisplayName != null) {
			if(!this.deviceDisplayName.equals(that.deviceDisplayName)) {
				return false;
			}
		} else {
			if(this.deviceDisplayName != that.deviceDisplayName) {
				return false;
			}
		}
		
		return Objects.equals(this.id, that.id) && Objects.equals(this.hardware, that.hardware) &&
			   Objects.equals(this.platform, that.platform) && Objects.equals(this.status, that.status);
	}
		
	public String getId()
	{
		return id;
	}
	public String getHardware() {
		return hardware;
	}
	public String getPlatform() {
		return platform;
	}
	public String getDisplayName() {
		return deviceDisplayName;
	}

	public void setDisplayName(String displayName) {
		this.deviceDisplayName = displayName;
	}
	
	public void setStatus(MFPDeviceStatus deviceStatus) {
		this.status = deviceStatus;
	}
	
	public MFPDeviceStatus getStatus() {
		return this.status;
	}
}
