/*
 * Hosts the settings screen and reacts to saved preference changes while the activity is in the
 * foreground. SettingFragment fills the whole content. The listener is registered in onResume and
 * removed in onPause, so changes saved while paused reach no handler here. Each changed key is
 * compared with fixed preference names and leads to a toast plus one action: an SMS permission
 * request, a table refresh in MainActivity, an alarm reset, or a contact check.
 */
package com.talnoza.android.app.birthdayreminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class SettingActivity extends PreferenceActivity implements
    SharedPreferences.OnSharedPreferenceChangeListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Display the fragment as the main content.
    getFragmentManager().beginTransaction()
        .replace(android.R.id.content, new SettingFragment()).commit();

  }

  /**
   * The checks are separate if blocks, not an else chain; since the key names differ, at most one
   * block runs per call, and a null key runs none.
   */
  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    Context context = getApplicationContext();
    // Check SMS and ask for permission
    if (key != null && key.equals("prefSMSSend") && sharedPreferences != null) {
      boolean prefSMS = sharedPreferences.getBoolean("prefSMSSend", false);
      // The toast below reports the stored value whether or not the SMS permission is held or
      // granted.
      if (prefSMS) {
        // Check if Marshmallow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Do we have SMS Permission grant Access
          if (ContextCompat.checkSelfPermission(this,
              "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale("android.permission.SEND_SMS");
            // Runtime permission requests exist only from API 23 (M) on; request code 3 tags this
            // request for any permission result callback.
            requestPermissions(new String[]{"android.permission.SEND_SMS"}, 3);
          }
        }
        Toast.makeText(context, "SMS greeting activated", Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(context, "SMS greeting deactivated", Toast.LENGTH_LONG).show();
      }
    }

    // Reload the table when the display count down is changed
    if (key != null && key.equals("prefDisplayCountdown")) {
      MainActivity.refreshTable(false);
      Toast.makeText(context, "Count down display changed", Toast.LENGTH_LONG).show();
    }

    if (key != null && key.equals("prefImage")) {
      MainActivity.refreshTable(false);
      Toast.makeText(context, "Image visibility changed", Toast.LENGTH_LONG).show();
    }

    // Reset the alarm when alarm time is changed
    if (key != null && key.equals("prefAlarmTime")) {
      // Called with false and then true, in that order, so the call with true is the last one made
      // for the new alarm time.
      BirthdayReminderHelper.setAlarm(context, false);
      BirthdayReminderHelper.setAlarm(context, true);
      Toast.makeText(context, "Alarm time changed", Toast.LENGTH_LONG).show();
    }

    // Check if advanced notification is changed
    if (key != null && key.equals("prefAdvanceNotify")) {
      Toast.makeText(context, "Advanced notification changed", Toast.LENGTH_LONG).show();
      // The second argument is true only when MainActivity.getContext() returns null.
      BirthdayReminderHelper.checkContactsAndNotify(context,
          MainActivity.getContext() == null, "Birthday Reminder", false);
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set up a listener whenever a key changes
    PreferenceManager.getDefaultSharedPreferences(this)
        .registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stop listening for key changes
    PreferenceManager.getDefaultSharedPreferences(this)
        .unregisterOnSharedPreferenceChangeListener(this);

  }

}
