/*
 * Gathers shared values in one place: preference keys that must equal the keys of the preference
 * screen, placeholder tokens written as ${...}, and default values. The default greeting contains
 * the first-name token, so greeting substitution turns it into the celebrator's first name.
 */
package com.talnoza.android.app.birthdayreminder;

/**
 * Preference keys, greeting tokens and default values of the app.
 */
public class BirthdayReminderConstants {

	// The following should match the PREFERENCE key
	protected static final String KEY_GREETING = "prefGreeting";
	protected static final String KEY_IMAGE = "prefImage";
	protected final static String KEY_COUNTDOWN = "prefDisplayCountdown";
	protected final static String KEY_ALARM_TIME = "prefAlarmTime";
	protected final static String KEY_NOTIFY_LIGHT = "prefNotificationLight";
	protected final static String KEY_NOTIFY_SOUND = "prefNotificationSound";
	protected final static String KEY_NOTIFY_VIBRATE = "prefNotificationVibrate";
	protected final static String KEY_ADVANCED_NOTIFY = "prefAdvanceNotify";
	protected static final String KEY_SMS_SEND = "prefSMSSend";

	/**
	 * Unlike the keys, it is not final, so code in this package can reassign it.
	 */
	static String DEFAULT_GREETING = "Happy Birthday ${fname}!";
	protected static final String NAME = "${name}";
	protected static final String F_NAME = "${fname}";
	protected static final String L_NAME = "${lname}";
	protected static final String AGE = "${age}";
	protected static final String AUTHOR = "${author}";

	protected static int DEFAULT_ADVANCED_NOTIFICATION = 1;

}
