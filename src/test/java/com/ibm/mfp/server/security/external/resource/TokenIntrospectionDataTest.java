/*
 * Checks the JSON form of TokenIntrospectionData with Jackson. Fields are written under names such
 * as active, client_id, exp and username, next to objects for the user, application, device and
 * check data. Reading that JSON back gives equal values. Other tests cover the anonymous username
 * when no user is set, the shared INACTIVE_TOKEN, and isScopeCovered, which compares
 * space-separated scope elements as sets.
 */
package com.ibm.mfp.server.security.external.resource;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.mfp.server.app.external.ApplicationKey;
import com.ibm.mfp.server.registration.external.model.AuthenticatedUser;
import com.ibm.mfp.server.registration.external.model.DeviceData;

import java.util.Map;

import org.junit.jupiter.api.Test;

class TokenIntrospectionDataTest {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Test
	void isWrittenUnderItsJsonNamesAndReadBack() throws Exception {
		TokenIntrospectionData token = new TokenIntrospectionData("client-1", "accounts transfer", 1000L,
				new ApplicationKey("android", "bank", "1.0"), new DeviceData("dev-1", "pixel", "android 14"),
				new AuthenticatedUser("ann"), Map.of("pin", Map.of("state", "success")));

		JsonNode json = MAPPER.readTree(MAPPER.writeValueAsString(token));
		// active is not a constructor argument; a token built this way is written as active.
		assertTrue(json.get("active").asBoolean());
		assertEquals("client-1", json.get("client_id").asText());
		assertEquals(1000L, json.get("exp").asLong());
		// username is taken from the user's id and written next to the full user object.
		assertEquals("ann", json.get("username").asText());
		assertEquals("ann", json.at("/mfp-user/id").asText());
		assertEquals("1.0", json.at("/mfp-application/version").asText());
		assertEquals("pixel", json.at("/mfp-device/hardware").asText());
		// Check data nests by check name: pin, then state.
		assertEquals("success", json.at("/mfp-checks/pin/state").asText());

		// The same tree is read back, so the JSON names must work in both directions.
		TokenIntrospectionData read = MAPPER.treeToValue(json, TokenIntrospectionData.class);
		assertTrue(read.isActive());
		assertEquals("client-1", read.getClientId());
		assertEquals("accounts transfer", read.getScope());
		assertEquals(1000L, read.getExpiration());
		assertEquals("bank", read.getApplication().getId());
		assertEquals(token.getDevice(), read.getDevice());
		assertEquals("ann", read.getUser().getId());
		assertEquals(token.getChecksCustomData(), read.getChecksCustomData());
	}

	@Test
	void withoutUserTheUsernameIsAnonymous() throws Exception {
		TokenIntrospectionData token = new TokenIntrospectionData("client-1", null, 0, null, null, null, null);
		assertEquals("anonymous", token.getUsername());
		assertNull(token.getUser());

		JsonNode inactive = MAPPER.valueToTree(TokenIntrospectionData.INACTIVE_TOKEN);
		assertFalse(inactive.get("active").asBoolean());
		assertEquals("anonymous", inactive.get("username").asText());
		// INACTIVE_TOKEN has no client; the field is written as JSON null instead of being left
		// out.
		assertTrue(inactive.get("client_id").isNull());
	}

	@Test
	void scopeIsCoveredWhenEveryRequiredElementIsGranted() {
		TokenIntrospectionData token = new TokenIntrospectionData("client-1", "a  b c", 0, null, null, null, null);
		// Order and repetition do not matter: "c a a" only needs a and c to be granted.
		assertTrue(token.isScopeCovered("c a a"));
		// Extra spaces are ignored, including the double space in the granted "a  b c".
		assertTrue(token.isScopeCovered(" b "));
		assertFalse(token.isScopeCovered("a d"));
		// A blank required scope has no elements, so it is covered, even by INACTIVE_TOKEN; any
		// element fails there.
		assertTrue(token.isScopeCovered("  "));
		assertTrue(TokenIntrospectionData.INACTIVE_TOKEN.isScopeCovered(""));
		assertFalse(TokenIntrospectionData.INACTIVE_TOKEN.isScopeCovered("a"));
	}
}
