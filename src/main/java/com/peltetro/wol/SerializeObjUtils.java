/*
 * Converts an object to a string for preference storage and back. Java serialization bytes are
 * read as ISO-8859-1 characters, then URL-encoded as UTF-8; unSerializeString reverses both steps.
 * getSerializeString returns null on an I/O failure, and unSerializeString returns null on an I/O
 * failure or an unknown class.
 */
package com.peltetro.wol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SerializeObjUtils {
	
	public static String getSerializeString(Object object) {
		String serStr = null;
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					byteArrayOutputStream);
			objectOutputStream.writeObject(object);
			// ISO-8859-1 maps each byte value 0–255 to exactly one character, so getBytes with the
			// same charset restores the original bytes.
			serStr = byteArrayOutputStream.toString("ISO-8859-1");
			serStr = URLEncoder.encode(serStr, "UTF-8");

			byteArrayOutputStream.close();
			objectOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			serStr = null;
		}
		return serStr;
	}

	public static Object unSerializeString(String serStr) {
		Object object = null;
		try {
			serStr = URLDecoder.decode(serStr, "UTF-8");
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					serStr.getBytes("ISO-8859-1"));
			ObjectInputStream objectInputStream = new ObjectInputStream(
					byteArrayInputStream);
			object = objectInputStream.readObject();
			objectInputStream.close();
			byteArrayInputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return object;
	}
}
