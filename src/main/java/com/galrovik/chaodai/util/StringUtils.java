package com.galrovik.chaodai.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Time, phone number and text helpers. Server times (c_time, end, uptime, dwtime) are Unix
 * timestamps in seconds.
 */
public class StringUtils {

	private static final long MINUTE = 60 * 1000;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/** The value's text escaped for use inside a JSON string, without the surrounding quotes. */
	public static String jsonEscape(Object value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	private static String format(String pattern, long millis) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * How long ago a server time (seconds, as a string) was: "刚刚" under a minute (and for a time
	 * ahead of now), then minutes, hours and days, and the date after 30 days. A string that is
	 * not a number throws NumberFormatException.
	 */
	public static String compareTime(String time) {
		long millis = Long.parseLong(time) * 1000;
		long diff = System.currentTimeMillis() - millis;
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		} else if (diff < DAY) {
			return diff / HOUR + "小时前";
		} else if (diff < 30 * DAY) {
			return diff / DAY + "天前";
		}
		return format("yyyy-MM-dd", millis);
	}

	/** Day label of a server time (seconds), e.g. "03月08日". */
	public static String compareNY(long time) {
		return format("MM月dd日", time * 1000);
	}

	/** Date of a server time (seconds), e.g. "2016.03.08". */
	public static String compareNY2(long time) {
		return format("yyyy.MM.dd", time * 1000);
	}

	/** Date of a server time (seconds), e.g. "2016年03月08日". */
	public static String compareNYR(long time) {
		return format("yyyy年MM月dd日", time * 1000);
	}

	/** A server time (seconds) as "yyyy-MM-dd HH:mm:ss", the pattern of nowTime(). */
	public static String compareDate2(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time * 1000);
	}

	/** Now as "yyyy-MM-dd HH:mm:ss". */
	public static String nowTime() {
		return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
	}

	/** Today as "yyyy-MM-dd". */
	public static String nowDay() {
		return format("yyyy-MM-dd", System.currentTimeMillis());
	}

	/** The day 30 days before today as "yyyy-MM-dd", comparable with nowDay() as text. */
	public static String getThirtyDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -30);
		return format("yyyy-MM-dd", calendar.getTimeInMillis());
	}

	/** An 11-digit mainland mobile number starting with 13-19. */
	public static boolean isMobileNO(String mobiles) {
		return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/** Full-width characters (and the ideographic space) to their half-width forms. */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
