/*
 * Exercises the base class for externalizable security checks through PinCheck, a small subclass
 * with two declared states. The tests cover reading inactivityTimeoutSec into the configuration
 * and refusing a subclass that declares the reserved expired state. They also cover state changes
 * with their expiry times and the reset and logout cycle. The last two write a check out and read
 * it back: which fields cross the stream, and which type ids a crafted stream may name.
 * configured() creates the configuration from properties and passes it to setContext before any
 * state call.
 */
package com.ibm.mfp.server.security.external.checks.impl;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.mfp.server.security.external.checks.AuthorizationResponse;
import com.ibm.mfp.server.security.external.checks.IntrospectionResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class ExternalizableSecurityCheckTest {

	/** A check as an adapter would write it: "success" lasts a minute, "blocked" not at all. */
	static class PinCheck extends ExternalizableSecurityCheck {
		/**
		 * userName, clientKey and extras are plain fields and are expected to survive the round
		 * trip.
		 */
		String userName;
		RSAPublicKey clientKey;
		Map<String, Object> extras;
		/**
		 * Being transient, pin is expected to come back null after the round trip.
		 */
		transient String pin;

		@Override
		protected void initStateDurations(Map<String, Integer> stateDurations) {
			stateDurations.put("success", 60);
			// A duration of 0 expires the state at once: setting "blocked" reads back as "expired"
			// with expiresAt 0.
			stateDurations.put("blocked", 0);
		}

		@Override
		public void authorize(Set<String> scope, Map<String, Object> requestParams, HttpServletRequest request, AuthorizationResponse authorizationResponse) {
		}

		@Override
		public void introspect(Set<String> requiredScope, IntrospectionResponse introspectionResponse) {
		}
	}

	/**
	 * Arguments come in key, value pairs: ("inactivityTimeoutSec", "45") sets one property, and no
	 * arguments give empty properties. The two null contexts are left unset.
	 */
	private static PinCheck configured(String... keyValues) {
		Properties props = new Properties();
		for (int i = 0; i < keyValues.length; i += 2) {
			props.setProperty(keyValues[i], keyValues[i + 1]);
		}
		PinCheck check = new PinCheck();
		check.setContext("pin", check.createConfiguration(props), null, null);
		return check;
	}

	@Test
	void configurationIsReadFromProperties() {
		ExternalizableSecurityCheckConfig config = new ExternalizableSecurityCheckConfig(new Properties());
		assertEquals(0, config.inactivityTimeoutSec);
		assertTrue(config.getErrors().isEmpty());

		PinCheck check = configured("inactivityTimeoutSec", "45");
		assertEquals(45, check.getInactivityTimeoutSec());
		assertTrue(check.getConfiguration().getErrors().isEmpty());
		// 45 equals the limit, so no warning; against 30 the timeout is above the limit, and the
		// warning names 30.
		check.getConfiguration().validateExpirationLimit(45);
		assertTrue(check.getConfiguration().getWarnings().isEmpty());
		check.getConfiguration().validateExpirationLimit(30);
		assertTrue(check.getConfiguration().getWarnings().get("inactivityTimeoutSec").contains("30"));

		check = configured("inactivityTimeoutSec", "1.5");
		// "1.5" fails to parse, which leaves the timeout at 0 and files an error quoting the raw
		// value.
		assertEquals(0, check.getInactivityTimeoutSec());
		assertTrue(check.getConfiguration().getErrors().get("inactivityTimeoutSec").contains("1.5"));
	}

	@Test
	void durationsMayNotDeclareExpired() {
		PinCheck check = new PinCheck() {
			@Override
			protected void initStateDurations(Map<String, Integer> stateDurations) {
				// STATE_EXPIRED is reserved, so declaring a duration for it must be refused while
				// the check is set up.
				stateDurations.put(STATE_EXPIRED, 10);
			}
		};
		assertThrows(RuntimeException.class, () -> check.setContext("pin", check.createConfiguration(new Properties()), null, null));
	}

	@Test
	void statesAreDeclaredAndExpireWhenRead() {
		PinCheck check = configured();
		// A new check starts in "expired" with expiresAt 0.
		assertEquals("expired", check.getState());
		assertEquals(0, check.getExpiresAt());
		// A state not declared in initStateDurations is refused.
		assertThrows(RuntimeException.class, () -> check.setState("locked"));

		long before = System.currentTimeMillis();
		check.setState("success");
		long expiresAt = check.getExpiresAt();
		assertEquals("success", check.getState());
		// The expiry must fall between the clock before the call plus 60,000 ms and the clock
		// after it plus 60,000 ms.
		assertTrue(expiresAt >= before + 60_000 && expiresAt <= System.currentTimeMillis() + 60_000);
		// Setting the current state again keeps the first expiry instead of extending it.
		check.setState("success");
		assertEquals(expiresAt, check.getExpiresAt());

		check.setState("blocked");
		assertEquals("expired", check.getState());
		assertEquals(0, check.getExpiresAt());
	}

	@Test
	void secondResetSucceedsUnlessLoggedOutBetween() {
		PinCheck check = configured();
		// Trace: reset gives expired; logout; reset gives expired; reset gives success. A reset
		// succeeds only right after another reset with no logout in between, and logout sends the
		// state back to expired.
		check.resetState();
		assertEquals("expired", check.getState());
		check.logout();
		check.resetState();
		assertEquals("expired", check.getState());
		check.resetState();
		assertEquals("success", check.getState());
		check.logout();
		assertEquals("expired", check.getState());
		assertEquals(0, check.getExpiresAt());
	}

	@Test
	void externalizedFieldsSurviveTheRoundTrip() throws Exception {
		// Fills every kind of field before writing: a string, an RSA public key, a map holding a
		// Long and an ArrayList, and the transient pin.
		PinCheck check = configured("inactivityTimeoutSec", "45");
		check.userName = "ann";
		check.clientKey = (RSAPublicKey) KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
		check.pin = "1234";
		check.extras = new HashMap<>(Map.of("visits", 3L, "sites", new ArrayList<>(List.of("a"))));
		check.setState("success");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			check.writeExternal(out);
		}
		PinCheck restored = new PinCheck();
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			restored.readExternal(in);
		}

		assertEquals("ann", restored.userName);
		assertEquals(check.clientKey, restored.clientKey);
		assertEquals(check.extras, restored.extras);
		// Neither pin nor the configuration is written, but the name and the inactivity timeout
		// are.
		assertNull(restored.pin);
		assertNull(restored.getConfiguration());
		assertEquals("pin", restored.getName());
		assertEquals(45, restored.getInactivityTimeoutSec());
		// The state is read only once setContext has restored the configuration. The expiry equals
		// the original's, so the stored timestamp is kept, not recomputed.
		restored.setContext("pin", check.getConfiguration(), null, null);
		assertEquals("success", restored.getState());
		assertEquals(check.getExpiresAt(), restored.getExpiresAt());
	}

	@Test
	void typeIdsOutsideTheJdkValueClassesAreRefused() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// The stream holds only a JSON string whose type ids name a HashMap holding a
			// java.net.URI. readExternal must throw IOException instead of building the URI.
			out.writeObject("{\"extras\":[\"java.util.HashMap\",{\"site\":[\"java.net.URI\",\"http://localhost/\"]}]}");
		}
		PinCheck restored = new PinCheck();
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			assertThrows(IOException.class, () -> restored.readExternal(in));
		}
		// When the type id is refused, extras is left unset.
		assertNull(restored.extras);
	}
}
