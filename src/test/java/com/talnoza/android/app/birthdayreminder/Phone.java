package com.talnoza.android.app.birthdayreminder;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import phone.ContactsProviderStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up: the contacts stand-in with some contacts and READ_CONTACTS granted.
 */
final class Phone {
    private Phone() {}

    /**
     * A birthday, as the provider stores it, whose next anniversary is daysAhead from today and on
     * which the contact turns age (a multiple of four keeps February 29 in a leap year).
     */
    static String birthday(int age, int daysAhead) {
        LocalDate next = LocalDate.now().plusDays(daysAhead);
        // Counts back from the next anniversary: with today 2025-03-10, age 30 and daysAhead 5,
        // next is 2025-03-15 and the result is "1995-03-15".
        return next.minusYears(age).toString();
    }

    /**
     * Installs a new contacts stand-in holding contacts of {name, birthday, mobiles...} with ids
     * 1, 2, ..., grants READ_CONTACTS and reloads the app's contact list.
     */
    static Application withContacts(String[]... contacts) {
        Application app = RuntimeEnvironment.getApplication();
        ContactsProviderStub.install();
        long id = 0;
        for (String[] contact : contacts) {
            // Fields after the name and birthday are the mobiles, and there may be none: {"Ana",
            // "1990-05-01"} gives an empty array. Ids start at 1 because of the pre-increment
            // below.
            String[] mobiles = new String[contact.length - 2];
            System.arraycopy(contact, 2, mobiles, 0, mobiles.length);
            ContactsProviderStub.addContact(app.getContentResolver(), ++id, contact[0], contact[1], null, mobiles);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        BirthdayReminderHelper.getList(app, true);
        return app;
    }

    /**
     * The scheduled alarms by the short class name of the receiver that each one starts.
     */
    static Map<String, ShadowAlarmManager.ScheduledAlarm> alarms(Application app) {
        Map<String, ShadowAlarmManager.ScheduledAlarm> alarms = new TreeMap<>();
        ShadowAlarmManager manager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : manager.getScheduledAlarms()) {
            // Keys are short names such as ".CustomAlarmReceiver". If two alarms start the same
            // receiver, only the one listed last is kept.
            alarms.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName(), alarm);
        }
        return alarms;
    }
}
