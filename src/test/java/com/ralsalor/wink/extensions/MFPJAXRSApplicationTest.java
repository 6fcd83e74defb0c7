/*
 * Checks that an application scans its own package by default and names no list of packages,
 * whether it extends the base class directly or through the deprecated class in this package.
 */
package com.ralsalor.wink.extensions;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class MFPJAXRSApplicationTest {

	static class CurrentApplication extends com.ibm.mfp.adapter.api.MFPJAXRSApplication {
	}

	static class DeprecatedApplication extends MFPJAXRSApplication {
	}

	/** Calls a protected method of the base as the server that registers the application does. */
	private static Object call(com.ibm.mfp.adapter.api.MFPJAXRSApplication application, String name) throws Exception {
		// getDeclaredMethod finds only methods declared on the base class itself, and
		// setAccessible lets its protected methods be called from here.
		Method method = com.ibm.mfp.adapter.api.MFPJAXRSApplication.class.getDeclaredMethod(name);
		method.setAccessible(true);
		return method.invoke(application);
	}

	@Test
	void applicationScansItsOwnPackageByDefault() throws Exception {
		for (com.ibm.mfp.adapter.api.MFPJAXRSApplication application : new com.ibm.mfp.adapter.api.MFPJAXRSApplication[] {
				new CurrentApplication(), new DeprecatedApplication()}) {
			// Both nested classes sit in this test's package, so each is expected to return that
			// package's name.
			assertEquals("com.ralsalor.wink.extensions", call(application, "getPackageToScan"));
			assertNull(call(application, "getPackagesToScan"));
		}
	}
}
