/*
 * Covers how a stored registration takes in a later one. updateFrom merges application and device
 * values that are set and differ, replaces the attributes outright, and reports whether the
 * application or device changed. Other tests hold DeviceData and ApplicationKey to the same rule.
 * Devices are equal only when id, hardware, platform and display name all match. The copy
 * constructor gives new application and device objects but no attributes.
 */
package com.ibm.mfp.server.registration.external.model;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.mfp.server.app.external.ApplicationKey;

import java.util.Map;

import org.junit.jupiter.api.Test;

class RegistrationDataTest {

	@Test
	void reRegistrationIsMergedIntoTheStoredData() throws Exception {
		RegistrationData stored = new RegistrationData(new ApplicationKey("android", "bank", "1.0"),
				new DeviceData("dev-1", "pixel", "android 13"), Map.of("sdk_protocol_version", 2));
		DeviceData device = new DeviceData("dev-1", "pixel", "android 14");
		device.setDisplayName("Ann's phone");

		// Version 1.0 becomes 1.1 and platform android 13 becomes android 14, so the call returns
		// true. The attributes {sdk_protocol_version=2} are replaced by {lang=en}, not merged.
		assertTrue(stored.updateFrom(new RegistrationData(new ApplicationKey("android", "bank", "1.1"), device, Map.of("lang", "en"))));
		assertEquals("1.1", stored.getApplication().getVersion());
		assertEquals("android 14", stored.getDevice().getPlatform());
		assertEquals("Ann's phone", stored.getDevice().getDisplayName());
		assertEquals(Map.of("lang", "en"), stored.getAttributes());

		// The application and device are unchanged, so this returns false even though the
		// attributes go from {lang=en} to empty. Attribute changes do not count, and null
		// attributes are stored as an empty map.
		assertFalse(stored.updateFrom(new RegistrationData(new ApplicationKey("android", "bank", "1.1"),
				new DeviceData("dev-1", "pixel", "android 14"), null)));
		assertTrue(stored.getAttributes().isEmpty());
		// Different hardware, "iphone" against "pixel", on the same device id is refused with an
		// exception instead of merged.
		assertThrows(Exception.class, () -> stored.updateFrom(new RegistrationData(stored.getApplication(),
				new DeviceData("dev-1", "iphone", "android 14"), null)));
	}

	@Test
	void deviceUpdateTakesOnlyChangedData() throws Exception {
		DeviceData device = new DeviceData("dev-1", "pixel", "android 13");
		assertFalse(device.updateFrom(null));
		assertFalse(device.updateFrom(new DeviceData("dev-1", "pixel", "android 13")));
		// A DeviceData with every field null changes nothing.
		assertFalse(device.updateFrom(new DeviceData()));
		// Only non-null fields that differ are taken: the id becomes "dev-2" while the platform
		// stays "android 13".
		assertTrue(device.updateFrom(new DeviceData("dev-2", null, null)));
		assertEquals("dev-2", device.getId());
		assertEquals("android 13", device.getPlatform());
	}

	@Test
	void devicesAreEqualWhenAllTheirDataIs() {
		DeviceData device = new DeviceData("dev-1", "pixel", "android 13");
		DeviceData same = new DeviceData("dev-1", "pixel", "android 13");
		assertEquals(device, same);
		same.setDisplayName("phone");
		assertNotEquals(device, same);
		// Checked in both directions so equals stays symmetric when only one side has a display
		// name.
		assertNotEquals(same, device);
		device.setDisplayName("phone");
		assertEquals(device, same);
		assertNotEquals(device, new DeviceData("dev-1", "pixel", "android 14"));
		assertNotEquals(device, "dev-1");
	}

	@Test
	void applicationUpdateTakesOnlyChangedData() {
		ApplicationKey app = new ApplicationKey("android", "bank", "1.0");
		assertFalse(app.updateFrom(null));
		// Null fields in the argument are skipped, and "bank" matches the stored id, so nothing
		// changes.
		assertFalse(app.updateFrom(new ApplicationKey(null, "bank", null)));
		assertTrue(app.updateFrom(new ApplicationKey("ios", null, "2.0")));
		assertEquals("ios", app.getClientPlatform());
		assertEquals("bank", app.getId());
		assertEquals("2.0", app.getVersion());
	}

	@Test
	void copyHoldsItsOwnApplicationAndDeviceButNoAttributes() throws Exception {
		RegistrationData original = new RegistrationData(new ApplicationKey("android", "bank", "1.0"),
				new DeviceData("dev-1", "pixel", "android 13"), Map.of("sdk_protocol_version", 3));
		RegistrationData copy = new RegistrationData(original);

		assertEquals(original.getDevice(), copy.getDevice());
		assertEquals("1.0", copy.getApplication().getVersion());
		assertTrue(copy.getAttributes().isEmpty());
		// Changing the copy's objects leaves the original's values as they were, so the copy
		// shares neither object.
		copy.getApplication().updateFrom(new ApplicationKey(null, null, "2.0"));
		copy.getDevice().updateFrom(new DeviceData(null, null, "android 14"));
		assertEquals("1.0", original.getApplication().getVersion());
		assertEquals("android 13", original.getDevice().getPlatform());

		assertEquals(3, original.retrieveClientProtocolVersion());
		// The copy has no attributes, so no sdk_protocol_version is found and -1 is returned; the
		// original reads 3 from its attributes.
		assertEquals(-1, copy.retrieveClientProtocolVersion());
	}
}
