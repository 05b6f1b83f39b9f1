package com.caldetec.wowcher.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Turns Serializable objects into letter-only strings and back. Errors come back as null, not
 * exceptions.
 */
public class ObjectSerializer {

	private final static Log log = LogFactory.getLog(ObjectSerializer.class);

	/**
	 * Used to serialize Object
	 * @param toSerialise object
	 * @return return serialized string
	 */
	public static String serialize(final Serializable toSerialise) {

		// null serializes to "" and "" deserializes to null, so null round-trips.
		if (toSerialise == null)
			return "";
		try {

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(toSerialise);
			oos.close();
			return encodeBytes(baos.toByteArray());

		} catch (final Exception e3) {
			// There was a problem - but there is no suitable error handling
			// functionality
			// to call here
			return null;
		}

	}

	/**
	 * Used to get deserialize object
	 * @param serializedObject string
	 * @return return deserialized object
	 */
	public static Object deserialize(final String serializedObject) {

		// Empty input and any decode or class failure both return null, so null cannot tell
		// "absent" from "corrupt".
		if (serializedObject == null || serializedObject.length() == 0
				) {
			return null;
		}

		try {
			final ByteArrayInputStream bais = new ByteArrayInputStream(decodeBytes(serializedObject));
			final ObjectInputStream ois = new ObjectInputStream(bais);
			return ois.readObject();
		} catch (final Exception e) {

			return null;

		}

	}

	/**
	 * encode
	 * @param bytes byte
	 * @return string
	 */
	public static String encodeBytes(final byte[] bytes) {

		// Each byte becomes two letters from 'a' to 'p', high nibble first. For example, 0x3C
		// gives "dm" and -1 (0xFF) gives "pp".
		final StringBuffer strBuf = new StringBuffer();

		for (int i = 0; i < bytes.length; i++) {

			strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));

			strBuf.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));

		}

		return strBuf.toString();

	}

	/**
	 * Decode
	 * @param encoded string 
	 * @return byte
	 */
	public static byte[] decodeBytes(final String encoded) {

		// Expects an even-length string made only of 'a' to 'p', as produced by encodeBytes. Each
		// pair rebuilds one byte.
		byte[] bytes = new byte[encoded.length() / 2];

		for (int i = 0; i < encoded.length(); i += 2) {

			char c = encoded.charAt(i);

			bytes[i / 2] = (byte) ((c - 'a') << 4);

			c = encoded.charAt(i + 1);

			// Adding the low nibble after the byte cast still wraps correctly. For "pp", 240 casts
			// to -16, and -16 + 15 = -1.
			bytes[i / 2] += (c - 'a');

		}

		return bytes;

	}
}
