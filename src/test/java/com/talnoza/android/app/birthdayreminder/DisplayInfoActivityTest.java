/*
 * Robolectric tests of DisplayInfoActivity, opened as MainActivity opens it, with the intent from
 * BirthdayReminderHelper.getDetailsIntent for one stored contact. They check the name, the birth
 * date and the information text. They also check that the greeting shows only on the birthday and
 * that menu items hide each part. The last test covers the share action, which sends the text and
 * a PNG snapshot of the screen through the app's FileProvider.
 */
package com.talnoza.android.app.birthdayreminder;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ShareActionProvider;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisplayInfoActivityTest {

    private static DisplayInfoActivity open(String name, String birthday) throws Exception {
        // FileProvider keeps its paths for the process, but each test has its own cache folder.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        Application app = Phone.withContacts(new String[]{name, birthday});
        Contact contact = BirthdayReminderHelper.getList(app, false).getContacts().get(0);
        Intent intent = BirthdayReminderHelper.getDetailsIntent(app, contact);
        // setup runs the whole start-up, so the views are laid out before the tests read them.
        return Robolectric.buildActivity(DisplayInfoActivity.class, intent).setup().get();
    }

    private static String text(DisplayInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void informationNamesWeekdaySignConceptionAndDaysLeft() throws Exception {
        DisplayInfoActivity activity = open("ana cruz", "1990-09-14");
        LocalDate today = LocalDate.now();
        // The next birthday is this year's September 14, or next year's once that date has passed;
        // on the day itself it stays this year, giving 0 days.
        LocalDate next = MonthDay.of(9, 14).atYear(today.getYear());
        if (next.isBefore(today)) {
            next = next.plusYears(1);
        }
        String info = text(activity, R.id.information);
        assertEquals("Ana Cruz", text(activity, R.id.personal_name));
        assertEquals("September 14, 1990", text(activity, R.id.dob));
        assertTrue(info, info.startsWith("Was born on a Friday of September 14, 1990 under the astrological sign Virgo."));
        // Nine months before September 14, 1990, is December 14, 1989.
        assertTrue(info, info.contains("Date of conception was or on about December 14, 1989."));
        assertTrue(info, info.contains("There are " + ChronoUnit.DAYS.between(today, next) + " days till the next birthday"));
        assertTrue(info, info.contains("Best match with Dog, Tiger, Goat")); // September 1990 is a Horse year
        // It is not the birthday, so the greeting is INVISIBLE and keeps its space, unlike the
        // GONE set by the menu later.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.id_info_greeting).getVisibility());
    }

    @Test
    public void conceptionOfASeptemberBirthdayWithoutYearIsInDecember() throws Exception {
        DisplayInfoActivity activity = open("Ana Cruz", "--09-14");
        // Without a year, the conception date is given as month and day only.
        assertTrue(text(activity, R.id.information).contains("Date of conception was or on about December 14."));
    }

    @Test
    public void greetingShowsOnTheDayAndMenuHidesEachPart() throws Exception {
        // Age 36 with the birthday today, so the greeting shows.
        String birthday = Phone.birthday(36, 0);
        DisplayInfoActivity activity = open("ana cruz", birthday);
        View greeting = activity.findViewById(R.id.id_info_greeting);
        assertEquals(View.VISIBLE, greeting.getVisibility());
        assertEquals("Happy Birthday Ana!", text(activity, R.id.id_info_greeting));
        assertTrue(text(activity, R.id.information).contains("days old."));

        shadowOf(activity).clickMenuItem(R.id.menu_hide_age);
        // The first four characters of the stored date are the birth year, which hiding the age
        // removes from the date line.
        assertFalse(text(activity, R.id.dob).contains(birthday.substring(0, 4)));
        assertFalse(text(activity, R.id.information).contains("days old."));

        shadowOf(activity).clickMenuItem(R.id.menu_hide_greet);
        assertEquals(View.GONE, greeting.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.menu_hide_info);
        assertEquals(View.GONE, activity.findViewById(R.id.information).getVisibility());
    }

    @Test
    public void shareSendsTheTextAndASnapshotOfTheScreen() throws Exception {
        DisplayInfoActivity activity = open("Ana Cruz", Phone.birthday(20, 3));
        // An app on the phone that takes shared pictures.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/png");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);

        // A bare MenuBuilder lets the test call onCreateOptionsMenu and reach the
        // ShareActionProvider without an action bar.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_item_share));
        SubMenu targets = menu.addSubMenu("Share with");
        // Fills the submenu with the targets that accept the share; only the mail activity is
        // registered, so item 0 is that activity.
        provider.onPrepareSubMenu(targets);
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);

        Intent shared = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(mail, shared.getComponent());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ana Cruz\n"));
        // The birthday is 3 days ahead, so the text carries that count.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("There are 3 days till the next birthday"));
        Uri png = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The space in the name becomes an underscore in the file name, and the cache folder
        // "BirthdayReminder" appears under the provider's "snapshots" path.
        assertEquals("content://com.talnoza.android.app.birthdayreminder.fileprovider/snapshots/birthday_Ana_Cruz.png", png.toString());
        File file = new File(activity.getCacheDir(), "BirthdayReminder/birthday_Ana_Cruz.png");
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap snapshot = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        View screen = activity.findViewById(R.id.personalId).getRootView();
        // The snapshot has the size of the root view, so the whole screen was drawn, not just the
        // personalId view.
        assertEquals(screen.getWidth(), snapshot.getWidth());
        assertEquals(screen.getHeight(), snapshot.getHeight());
    }
}
