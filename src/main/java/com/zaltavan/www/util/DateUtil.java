/*
 * Static helpers for date strings: they format the current time and map between two-digit months,
 * quarters named by Chinese numerals, and halves of the year.
 */
package com.zaltavan.www.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	private static String defaultPattern = "yyyy-MM-dd";

	/**
	 * 以 pattern 格式返回当前时间，pattern 为 null 时使用 {@link #defaultPattern}，如 "2007-11-02"
	 */
	public static String formatNow(String pattern){
		Date now = new Date();
		// Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
		// threads.
		return pattern == null ? createFormat(defaultPattern).format(now) : createFormat(pattern).format(now);
	}
	private static final SimpleDateFormat createFormat(String pattern) {
		return new SimpleDateFormat(pattern);
	}

	/**
	 * Expects zero-padded months. "1", null or any other unmatched value falls through to the
	 * fourth quarter.
	 */
	public static String toChineseQuarter(String month) {
		if ("01".equals(month)||"02".equals(month)||"03".equals(month)) {
			return "一";
		} else if ("04".equals(month)||"05".equals(month)||"06".equals(month)) {
			return "二";
		} else if ("07".equals(month)||"08".equals(month)||"09".equals(month)) {
			return "三";
		}else{
			return "四";
		}
	}

	/**
	 * Only "上" gives "06"; every other input, null included, gives "12".
	 */
	public static String halfYearEndMonth(String half) {
		if ("上".equals(half)) {
			return "06";
		} else {
			return "12";
		}
	}

	/**
	 * Any value other than the first three numerals, null included, maps to "12".
	 */
	public static String quarterEndMonth(String quarter) {
		if ("一".equals(quarter)) {
			return "03";
		} else if ("二".equals(quarter)) {
			return "06";
		} else if ("三".equals(quarter)) {
			return "09";
		} else {
			return "12";
		}
	}
}
