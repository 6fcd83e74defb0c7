package com.ibm.mfp.server.registration.external.device.management;

/**
 * Status of a registered device
 *
 */
public enum MFPDeviceStatus {
	ACTIVE
}
