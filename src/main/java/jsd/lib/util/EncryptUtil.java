/*
 * Returns DigestUtil's hash of the text in lowercase hex.
 */
package jsd.lib.util;

/**
 * 密码加密：小写 MD5
 */
public class EncryptUtil {

	public static String encrypt(String text) {
		return DigestUtil.digest(text).toLowerCase();
	}
}
