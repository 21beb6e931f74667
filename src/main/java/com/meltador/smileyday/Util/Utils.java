/*
 * Time helper for the result screen's countdown, working in the device's default time zone.
 */
package com.meltador.smileyday.Util;

import java.util.Calendar;

public class Utils {

	/**
	 * The milliseconds from now until the next local midnight, when a new day of games starts.
	 */
	public static long getMilisecondsToEndDay() {
		Calendar midnight = Calendar.getInstance();
		long now = midnight.getTimeInMillis();
		// For example at 22:30:15.500 the next midnight is 5,384,500 ms away.
		midnight.add(Calendar.DAY_OF_MONTH, 1);
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		return midnight.getTimeInMillis() - now;
	}
}
