/*
 * Robolectric tests of the background path: alarm scheduling, the check run by CustomAlarmReceiver
 * and CheckBirthdayService, SMS greetings and the home-screen widget. Each test builds an app with
 * contacts through Phone.withContacts. Going by the assertions, Phone.birthday(age, days) yields a
 * birth date of that age whose birthday is that many days ahead. inBackground marks the app as not
 * in the foreground, which the check needs before posting notices. The notices are read back from
 * the shadow notification manager by their ids.
 */
package com.talnoza.android.app.birthdayreminder;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.talnoza.android.app.birthdayreminder.core.BirthDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BirthdayCheckTest {
    /**
     * Notification ids used for today's notice and for the advance notice, which also carries SMS
     * messages.
     */
    private static final int TODAY_NOTICE = 568;
    private static final int ADVANCE_NOTICE = 569;

    /**
     * Replaces the process list with the app's own process at IMPORTANCE_CACHED, so
     * Misc.isAppActive finds the package and returns false.
     */
    private static void inBackground(Application app) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(process);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private static ShadowNotificationManager notices(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static ShadowSmsManager sms() {
        return shadowOf(android.telephony.SmsManager.getDefault());
    }

    @Test
    public void setAlarmSchedulesAndCancelsBothReceivers() {
        Application app = Phone.withContacts();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prefAlarmTime", "7:30").commit();
        BirthdayReminderHelper.setAlarm(app, true);
        // Alarms are keyed by the short class names of their receivers.
        assertEquals(Set.of(".CustomAlarmReceiver", ".WidgetAlarmReceiver"), Phone.alarms(app).keySet());
        ShadowAlarmManager.ScheduledAlarm check = Phone.alarms(app).get(".CustomAlarmReceiver");
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(check.triggerAtTime);
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(Calendar.MINUTE));
        // The check repeats once a day at the chosen hour and minute.
        assertEquals(AlarmManager.INTERVAL_DAY, check.interval);
        time.setTimeInMillis(Phone.alarms(app).get(".WidgetAlarmReceiver").triggerAtTime);
        // The widget alarm is set for one in the morning, whatever prefAlarmTime says.
        assertEquals(1, time.get(Calendar.HOUR_OF_DAY));

        BirthdayReminderHelper.setAlarm(app, false);
        // false cancels the alarms of both receivers.
        assertTrue(Phone.alarms(app).isEmpty());
    }

    @Test
    public void alarmPostsTodaysAndAdvanceNoticesOnlyInTheBackground() {
        Application app = Phone.withContacts(
                new String[]{"ana cruz", Phone.birthday(36, 0)},
                new String[]{"Ben Ong", Phone.birthday(24, 1)},
                new String[]{"Cy Uy", Phone.birthday(28, 2)});
        new CustomAlarmReceiver().onReceive(app, new Intent());
        // Before inBackground the app counts as in the foreground, and the receiver posts nothing.
        assertEquals(0, notices(app).size());

        inBackground(app);
        new CustomAlarmReceiver().onReceive(app, new Intent());
        Notification today = notices(app).getNotification(TODAY_NOTICE);
        // The notice shows the name with each word capitalised, while the intent extra below keeps
        // the contact's raw name.
        assertEquals("Ana Cruz", text(today));
        Intent details = shadowOf(today.contentIntent).getSavedIntent();
        assertEquals(DisplayInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("ana cruz", details.getStringExtra("name"));
        // With the default advance setting, Ben, one day ahead, gets the advance notice.
        assertEquals("Advanced Ben Ong", text(notices(app).getNotification(ADVANCE_NOTICE)));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prefAdvanceNotify", "2").commit();
        new CustomAlarmReceiver().onReceive(app, new Intent());
        // With two days set, Cy is picked and replaces the notice under the same id.
        assertEquals("Advanced Cy Uy", text(notices(app).getNotification(ADVANCE_NOTICE)));
    }

    @Test
    public void severalCelebratorsAreNamedByFirstNameWithoutTapAction() {
        Application app = Phone.withContacts(
                new String[]{"ana cruz", Phone.birthday(36, 0)},
                new String[]{"ben ong", Phone.birthday(24, 0)});
        inBackground(app);
        // Starting the service runs the same check as the alarm.
        Robolectric.buildService(CheckBirthdayService.class).create().startCommand(0, 1);
        Notification today = notices(app).getNotification(TODAY_NOTICE);
        // Two celebrators are named by first name only and joined by a comma, and the notice has
        // no tap action because no single contact's details apply.
        assertEquals("Ana,Ben", text(today));
        assertNull(today.contentIntent);
    }

    @Test
    public void runningServiceIsFoundByItsClass() {
        Application app = Phone.withContacts();
        // Nothing is listed as running until the shadow is given a service whose component is
        // CheckBirthdayService.
        assertFalse(BirthdayReminderHelper.isServiceRunning(app));
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(app, CheckBirthdayService.class);
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        services.add(service);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
        assertTrue(BirthdayReminderHelper.isServiceRunning(app));
    }

    @Test
    public void smsGreetingGoesOnceADayToEachMobileWithTokensReplaced() {
        Application app = Phone.withContacts(
                new String[]{"ana cruz", Phone.birthday(36, 0), "+15550101"},
                new String[]{"Ben Ong", Phone.birthday(24, 0)});
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefSMSSend", true)
                .putString("prefGreeting", "Hi ${fname}, ${age} today! ${name}").commit();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        inBackground(app);

        new CustomAlarmReceiver().onReceive(app, new Intent());
        assertEquals("+15550101", sms().getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Hi Ana, 36 today! Ana Cruz", sms().getLastSentTextMessageParams().getText());
        // Ben has no mobile number, so the advance-notice id carries a report instead of an SMS
        // going out.
        assertEquals("SMS not possible. No mobile number defined.", text(notices(app).getNotification(ADVANCE_NOTICE)));

        sms().clearLastSentTextMessageParams();
        new CustomAlarmReceiver().onReceive(app, new Intent());
        // A second run on the same day sends nothing, so a repeated alarm does not resend.
        assertNull(sms().getLastSentTextMessageParams());
    }

    @Test
    public void noSmsWithoutPermission() {
        Application app = Phone.withContacts(new String[]{"ana cruz", Phone.birthday(36, 0), "+15550101"});
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefSMSSend", true).commit();
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        new CustomAlarmReceiver().onReceive(app, new Intent());
        assertNull(sms().getLastSentTextMessageParams());
        // With SEND_SMS denied, a toast is shown and no message goes out.
        assertEquals("Cannot send SMS. Android permission denied", ShadowToast.getTextOfLatestToast());
    }

    private static String widgetText(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's widget manager leaves out updateAppWidget(ComponentName, RemoteViews), which
     * updates every widget of the provider on a phone.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetsOfProvider extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Passes every widget id of the provider to the id-based overload, which the shadow
            // does record.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = WidgetsOfProvider.class)
    public void widgetShowsTheNearestCelebratorAndTheWidgetAlarmRefreshesIt() {
        Application app = Phone.withContacts(
                new String[]{"ana cruz", Phone.birthday(32, 10)},
                new String[]{"Ben Ong", "--" + Phone.birthday(0, 40).substring(5)});
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(BirthdayReminderWidgetProvider.class, R.layout.widget_layout);
        LocalDate date = LocalDate.now().plusDays(10);
        String day = date.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + date.getDayOfMonth();
        View widget = widgets.getViewFor(id);
        assertEquals("Ana Cruz", widgetText(widget, R.id.topleft));
        assertEquals("32yo", widgetText(widget, R.id.topright));
        assertEquals("10 days to go, " + day, widgetText(widget, R.id.bottomleft));
        // The expected sign is taken from BirthDate for the same month and day.
        assertEquals(new BirthDate(date.getMonthValue(), date.getDayOfMonth()).getZodiac(), widgetText(widget, R.id.bottomright));

        // Cy, one day ahead, is added after the widget was drawn, so the widget alarm has to
        // reload the contacts to show him.
        phone.ContactsProviderStub.addContact(app.getContentResolver(), 3, "cy uy", Phone.birthday(20, 1), null);
        inBackground(app);
        new WidgetAlarmReceiver().onReceive(app, new Intent());
        widget = widgets.getViewFor(id);
        assertEquals("Cy Uy", widgetText(widget, R.id.topleft));
        // "Tommorrow" is matched exactly as the widget spells it.
        assertEquals("Tommorrow, " + LocalDate.now().plusDays(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)
                + " " + LocalDate.now().plusDays(1).getDayOfMonth(), widgetText(widget, R.id.bottomleft));
        // The widget alarm refreshes the widget but posts no notice, even in the background.
        assertEquals(0, notices(app).size());
    }
}
