/*
 * Keeps a map from each key to the JSON text of its value, converting on every put and get through
 * one shared field-based ObjectMapper. put serializes the value with Jackson and get parses the
 * stored text into the requested class, so each read returns a newly built object rather than the
 * stored instance. The map is the only state and is named "attributes" in this object's JSON.
 */
package com.ibm.mfp.server.registration.external.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a jsonSerializable map of attributes, backed by JSON.
 *
 */
public class PersistentAttributes {
	private static final Logger logger = Logger.getLogger(PersistentAttributes.class.getName());

	private static ObjectMapper objectMapper = new ObjectMapper().configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);

	static {
		objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
				    .setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
				    .setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE)
				    .setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
		// With default typing off, no class names are written into the stored text, so reading
		// with Object.class yields plain Jackson types such as maps, lists, strings and numbers.
		objectMapper.disableDefaultTyping();
	}

	@JsonProperty("attributes")
	private HashMap<String, String> jsonStrValues = new HashMap<>();

	public PersistentAttributes() {
	}

	public <ValueType> ValueType get(String key, Class<ValueType> valueType) {
		String jsonStr = jsonStrValues.get(key);
		try {
			// For example, put("n", 5) stores "5", and get("n", Long.class) returns 5L. A missing
			// key returns null without parsing anything.
			return jsonStr == null ? null : objectMapper.readValue(jsonStr, valueType);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Error occurred while trying to get the value of key: " + key);
			throw new RuntimeException(e);
		}
	}

	public <ValueType> ValueType get(String key) {
		// The unchecked cast relies on the caller's expected type, so a mismatch shows up only as
		// a ClassCastException where the result is used.
		return (ValueType) get(key, Object.class);
	}

	public <ValueType> void put(String key, ValueType value) {
		try {
			jsonStrValues.put(key, objectMapper.writeValueAsString(value));
		} catch (JsonProcessingException e) {
			logger.log(Level.SEVERE, "Error occurred while trying to associate the value: " + value + "with key: " + key);
			throw new RuntimeException(e);
		}
	}

	public void delete(String key) {
		jsonStrValues.remove(key);
	}

	public Set<String> keys() {
		// Returns a copy, so callers can change the set without affecting the stored keys.
		return new HashSet<>(jsonStrValues.keySet());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (obj instanceof PersistentAttributes) {
			PersistentAttributes that = (PersistentAttributes) obj;
			// Equality compares the stored JSON text, not the parsed values.
			return jsonStrValues.equals(that.jsonStrValues);
		}

		return false;
	}
}
