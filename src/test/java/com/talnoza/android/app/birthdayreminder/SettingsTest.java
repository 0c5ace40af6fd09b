/*
 * Starts SettingActivity under Robolectric and checks three things. Its preference screen and the
 * library's SettingFragment both show every key in KEYS, and the first launch writes the default
 * values. Editing the alarm time or turning on the SMS greeting fires the app's change handling,
 * seen as a toast, a rescheduled CustomAlarmReceiver alarm and a SEND_SMS permission request.
 */
package com.talnoza.android.app.birthdayreminder;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String[] KEYS = {"prefGreeting", "prefImage", "prefDisplayCountdown",
            "prefNotificationLight", "prefNotificationSound", "prefNotificationVibrate", "prefSMSSend",
            "prefAlarmTime", "prefAdvanceNotify"};

    private static void assertShowsAll(PreferenceFragment fragment) {
        for (String key : KEYS) {
            // The key is the failure message, so a missing preference is named in the report.
            assertNotNull(key, fragment.findPreference(key));
        }
    }

    @Test
    public void bothSettingFragmentsShowThePreferencesWithTheirDefaults() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The app's own fragment is looked up where SettingActivity places it, in
        // android.R.id.content.
        assertShowsAll((PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // These reads pass only if setup wrote the defaults to the shared preferences; otherwise
        // the fallbacks null and true would come back.
        assertEquals(BirthdayReminderConstants.DEFAULT_GREETING, prefs.getString("prefGreeting", null));
        assertEquals("1:0", prefs.getString("prefAlarmTime", null));
        assertEquals("1", prefs.getString("prefAdvanceNotify", null));
        assertFalse(prefs.getBoolean("prefSMSSend", true));

        PreferenceFragment library = new ph.talnoza.android.common.core.frag.SettingFragment();
        // commitNow swaps in the library fragment synchronously, so it is attached before
        // findPreference runs.
        activity.getFragmentManager().beginTransaction().replace(android.R.id.content, library).commitNow();
        assertShowsAll(library);
    }

    @Test
    public void changesResetTheAlarmAndAskForSmsPermission() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Application app = activity.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // Values are hour:minute, so "18:0" should put the receiver's next trigger at 18 o'clock
        // local time. commit writes synchronously, and the toast is read straight after.
        prefs.edit().putString("prefAlarmTime", "18:0").commit();
        assertEquals("Alarm time changed", ShadowToast.getTextOfLatestToast());
        Calendar time = Calendar.getInstance();
        // Only the hour is checked. A missing alarm gives null from the map and fails here.
        time.setTimeInMillis(Phone.alarms(app).get(".CustomAlarmReceiver").triggerAtTime);
        assertEquals(18, time.get(Calendar.HOUR_OF_DAY));

        prefs.edit().putBoolean("prefSMSSend", true).commit();
        assertEquals("SMS greeting activated", ShadowToast.getTextOfLatestToast());
        // Robolectric records the permission request on the activity's shadow instead of showing a
        // dialog.
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
