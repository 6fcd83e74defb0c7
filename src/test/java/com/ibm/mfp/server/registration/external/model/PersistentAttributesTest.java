/*
 * Checks that PersistentAttributes keeps values of any type under string keys. Values come back
 * either in plain JSON shape or converted to a requested class. With Jackson, the object is
 * written as an attributes map whose values are JSON text. A second test covers equality and a
 * typed read that fails.
 */
package com.ibm.mfp.server.registration.external.model;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PersistentAttributesTest {

	@Test
	void keepsTypedValuesAndIsWrittenAsAttributes() throws Exception {
		PersistentAttributes attributes = new PersistentAttributes();
		attributes.put("pin", 1234);
		attributes.put("roles", List.of("admin", "user"));
		attributes.put("owner", new AuthenticatedUser("ann"));

		assertEquals(1234, (int) attributes.get("pin", Integer.class));
		assertEquals(List.of("admin", "user"), attributes.get("roles"));
		// Without a class, an object comes back in its map form; only a read with a class turns it
		// back into an AuthenticatedUser.
		assertEquals(Map.of("id", "ann"), attributes.get("owner"));
		assertEquals("ann", attributes.get("owner", AuthenticatedUser.class).getId());
		assertNull(attributes.get("missing"));
		assertEquals(Set.of("pin", "roles", "owner"), attributes.keys());

		attributes.delete("roles");
		// Clearing the returned set removes nothing, so keys() hands out a copy.
		attributes.keys().clear();
		assertEquals(Set.of("pin", "owner"), attributes.keys());

		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(attributes);
		// Each value is kept as its own JSON text: 1234 is written as the string "1234", and the
		// user as an escaped object.
		assertEquals(mapper.readTree("{\"attributes\":{\"pin\":\"1234\",\"owner\":\"{\\\"id\\\":\\\"ann\\\"}\"}}"),
				mapper.readTree(json));
		assertEquals(attributes, mapper.readValue(json, PersistentAttributes.class));
	}

	@Test
	void equalWhenTheSameValuesAreKept() {
		PersistentAttributes one = new PersistentAttributes();
		PersistentAttributes other = new PersistentAttributes();
		one.put("pin", 1234);
		assertNotEquals(one, other);
		assertNotEquals(one, null);
		other.put("pin", 1234);
		assertEquals(one, other);
		other.put("pin", "12x4");
		assertNotEquals(one, other);
		// "12x4" cannot become an Integer, so the typed read throws.
		assertThrows(RuntimeException.class, () -> other.get("pin", Integer.class));
	}
}
