package jsd.lib.util;

/**
 * 输入检查
 */
public class CheckUtil {

	/** 中国大陆手机号：1 开头的 11 位数字 */
	public static boolean isPhoneNumber(String text) {
		// matches() needs the whole string, so exactly 11 digits: 1, then 3 to 9, then nine more
		// digits. A null input gives false.
		return text != null && text.matches("1[3-9]\\d{9}");
	}
}
