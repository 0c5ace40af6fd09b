package com.talnoza.android.app.birthdayreminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Utilities for the setting activities.
 */

public final class SettingHelper {

  /**
   * This is not instance able.
   */
  private SettingHelper() {

  }

  /**
   * Get the string setting object.
   * 
   * @param context the content which the setting object will be.
   * 
   * @param key of the setting option.
   * @param defaultString The default string.
   * @return the setting string.
   */
  protected static String getSettingString(final Context context, final String key,
      final String defaultString) {
    // Reads the app's default preferences. defaultString is returned only when key has no stored
    // value, and a stored value of another type throws ClassCastException.
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    return settings.getString(key, defaultString);
  }

  /**
   * Get the setting in boolean flavour.
   * 
   * @param context the content which the setting object will be.
   * @param key of the setting option.
   * @param defaultBoolean the default boolean.
   * @return boolean value of the setting
   */
  protected static boolean getSettingBoolean(final Context context, final String key,
      final boolean defaultBoolean) {
    // Same rules as getSettingString: the default when absent, ClassCastException when the value
    // is stored as another type.
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    return settings.getBoolean(key, defaultBoolean);
  }

  /**
   * Get the setting in int flavor
   * 
   * @param context which uses the settings
   * @param key of the setting option.
   * @param defaultInt the default value.
   * @return integer value of the setting.
   */
  protected static int getSettingInt(final Context context, final String key, final int defaultInt) {
    // Throws ClassCastException if key holds a non-int, for example a number saved as text.
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    return settings.getInt(key, defaultInt);
  }


  /**
   * Get the default greeting message.
   */
  protected static String getGreeting(Context context) {
    // An unset greeting falls back to DEFAULT_GREETING.
    String key = "prefGreeting";
    String defaultString = BirthdayReminderConstants.DEFAULT_GREETING;
    return getSettingString(context, key, defaultString);
  }
}
