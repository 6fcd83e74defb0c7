/*
 * Checks that ClientSearchCriteria's by* calls chain, each adding to what earlier calls set, and
 * that maxLength defaults to 500 and can be changed.
 */
package com.ibm.mfp.server.security.external.resource;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ClientSearchCriteriaTest {

	@Test
	void chainedCriteriaAccumulate() {
		ClientSearchCriteria criteria = new ClientSearchCriteria()
				.byUser("userLogin", "ann")
				.byApplication("bank", "1.0")
				.byAttribute("publicKey", "old")
				.byAttribute("color", "blue")
				.byAttribute("publicKey", "new");

		assertEquals("userLogin", criteria.getSecurityCheckName());
		assertEquals("ann", criteria.getUserId());
		assertEquals("bank", criteria.getAppId());
		assertEquals("1.0", criteria.getAppVersion());
		// A repeated attribute key keeps its last value, so "publicKey" ends as "new".
		assertEquals(Map.of("publicKey", "new", "color", "blue"), criteria.getAttributes());
		assertEquals(500, criteria.getMaxLength());
		// maxLength(100) returns criteria that can be read straight away.
		assertEquals(100, criteria.maxLength(100).getMaxLength());
	}
}
