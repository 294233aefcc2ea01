/*
 * Hashes text with MD5 over its UTF-8 bytes and returns uppercase hex.
 */
package jsd.lib.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：MD5，32 位大写十六进制
 */
public class DigestUtil {

	public static String digest(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(text.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Each byte becomes exactly two hex digits, so the result is always 32 characters.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			// Both checked exceptions are turned into an unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
