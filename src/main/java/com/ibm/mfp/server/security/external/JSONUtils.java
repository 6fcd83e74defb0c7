/*
 * Sets up one shared Jackson mapper that reads and writes objects through their fields and can
 * carry RSA public keys. Default typing adds class type ids to Object-typed and abstract
 * properties, but only for java.lang, java.util and RSAPublicKey subtypes. The registered module
 * writes each key as a kty, n and e object through PublicKeySerializer and reads it back through
 * PublicKeyDeserializer, so the two must use the same field names.
 */
package com.ibm.mfp.server.security.external;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Base64;

/**
 * Field based JSON mapper with serialization support for RSA public keys
 *
 */
public class JSONUtils {

	public static final ObjectMapper FIELDS_OBJECT_MAPPER = new ObjectMapper().configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);

	public static final String RSA_MODULUS_FIELD ="n";
	public static final String RSA_EXPONENT_FIELD ="e";
	public static final String KEY_TYPE_FIELD = "kty";
	public static final String RSA_KEY_TYPE = "RSA";

	static {
		// Only fields are visible, so the getters and setters of mapped classes are neither called
		// nor written out.
		FIELDS_OBJECT_MAPPER.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
		.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
		.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE)
		.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
		// Type ids in the JSON may name only java.lang and java.util classes and RSA public keys
		FIELDS_OBJECT_MAPPER.activateDefaultTyping(BasicPolymorphicTypeValidator.builder().allowIfSubType("java.lang.")
				.allowIfSubType("java.util.").allowIfSubType(RSAPublicKey.class).build(), ObjectMapper.DefaultTyping.OBJECT_AND_NON_CONCRETE);

		SimpleModule module = new SimpleModule();
		module.addSerializer(RSAPublicKey.class, new PublicKeySerializer());
		module.addDeserializer(RSAPublicKey.class, new PublicKeyDeserializer());
		FIELDS_OBJECT_MAPPER.registerModule(module);
	}

    public static class PublicKeySerializer extends JsonSerializer<RSAPublicKey> {

		@Override
		public void serializeWithType(RSAPublicKey value, JsonGenerator gen,
				SerializerProvider serializers, TypeSerializer typeSer)
				throws IOException {
			// The type id is always the RSAPublicKey interface name, not the runtime class, so
			// reading sends the object to the deserializer registered for that interface.
			typeSer.writeCustomTypePrefixForObject(value, gen, RSAPublicKey.class.getName());
			serialize(value, gen, serializers);
			typeSer.writeCustomTypeSuffixForObject(value, gen, RSAPublicKey.class.getName());

		}

		@Override
		public void serialize(RSAPublicKey publicKey, JsonGenerator gen,
				SerializerProvider serializers) throws IOException {
			gen.writeStringField(KEY_TYPE_FIELD, RSA_KEY_TYPE);

			// toByteArray gives two's complement and can start with a zero byte when the top bit
			// is set; for example, modulus 0x80 becomes the bytes 00 80. The URL-safe Base64
			// output has no padding.
			String mod = Base64.encodeBase64URLSafeString(publicKey.getModulus().toByteArray());
			gen.writeStringField(RSA_MODULUS_FIELD, mod);

			String exp = Base64.encodeBase64URLSafeString(publicKey.getPublicExponent().toByteArray());
			gen.writeStringField(RSA_EXPONENT_FIELD, exp);
		}
	}

	public static class PublicKeyDeserializer extends JsonDeserializer<RSAPublicKey> {
		private static final Logger logger = Logger.getLogger(PublicKeyDeserializer.class.getName());

		@Override
		public RSAPublicKey deserialize(JsonParser parser, DeserializationContext ctxt)
				throws IOException {
			JsonNode node = parser.getCodec().readTree(parser);
			// If kty, n or e is missing, node.get returns null and this fails with a
			// NullPointerException before any key is built.
			String kty = node.get(KEY_TYPE_FIELD).asText();
			String modStr = node.get(RSA_MODULUS_FIELD).asText();
			// A signum of 1 reads the bytes as an unsigned magnitude, so a leading zero byte from
			// the serializer has no effect. decodeBase64 accepts both the URL-safe and the
			// standard alphabet.
			BigInteger mod = new BigInteger(1, Base64.decodeBase64(modStr));
			String expStr = node.get(RSA_EXPONENT_FIELD).asText();
			BigInteger exp = new BigInteger(1, Base64.decodeBase64(expStr));
			RSAPublicKeySpec rsaKeyspec = new RSAPublicKeySpec(mod, exp);
			try {
				// kty from the JSON names the KeyFactory algorithm. Any failure, including an
				// unknown algorithm or a key that is not RSA, is logged and rethrown as an
				// unchecked exception.
				return (RSAPublicKey) KeyFactory.getInstance(kty).generatePublic(rsaKeyspec);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Error occurred while trying to deserialize publicKey");
				throw new RuntimeException(e);
			}
		}
	}

}
