/*
 * Robolectric tests of MainActivity's table: its order and sort menu, row clicks that open details
 * and the settings item. They also cover an empty table when contact permission is refused, and a
 * contact added while the screen is open. Each test stores contacts through Phone.withContacts
 * before launching. tearDown destroys the activity, so its static instance is cleared before the
 * next test.
 */
package com.talnoza.android.app.birthdayreminder;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import phone.ContactsProviderStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted to the main looper during setup before the test reads the table.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Destroying clears MainActivity's static instance, which a later test's refreshTable
            // would otherwise reach.
            controller.destroy();
        }
    }

    private static List<String> names(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.contact_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through the adapter rather than read from on-screen children, so
            // rows that are not laid out still count.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void tableListsBirthdaysNearestFirstAndMenuSortsThem() {
        // Going by the assertions, Carl's birthday is 30 days ahead, Ana's 200 and Bea's today
        // without a year; the contact with no birthday stays out of the table.
        Phone.withContacts(
                new String[]{"carl diaz", Phone.birthday(40, 30)},
                new String[]{"Ana Cruz", Phone.birthday(20, 200)},
                new String[]{"Bea Lim", "--" + Phone.birthday(0, 0).substring(5)},
                new String[]{"No Birthday", null, "+15550100"});
        MainActivity activity = launch();
        assertEquals(List.of("Bea Lim", "Carl Diaz", "Ana Cruz"), names(activity));

        ListView list = (ListView) activity.findViewById(R.id.contact_list);
        View today = list.getAdapter().getView(0, null, list);
        // A count of zero days is shown as Today.
        assertEquals("Today", ((TextView) today.findViewById(R.id.days_until)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_sort_name);
        assertEquals(List.of("Ana Cruz", "Bea Lim", "Carl Diaz"), names(activity));
        shadowOf(activity).clickMenuItem(R.id.menu_sort_age);
        // Only the head is checked: Ana, at 20, comes first by age, and Bea has no year.
        assertEquals("Ana Cruz", names(activity).get(0));
        shadowOf(activity).clickMenuItem(R.id.menu_sort_days_until);
        assertEquals(List.of("Bea Lim", "Carl Diaz", "Ana Cruz"), names(activity));
    }

    @Test
    public void rowOpensDetailsAndMenuOpensSettings() {
        String birthday = Phone.birthday(32, 5);
        Phone.withContacts(new String[]{"Ana Cruz", birthday});
        MainActivity activity = launch();
        ListView list = (ListView) activity.findViewById(R.id.contact_list);
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Ana Cruz", details.getStringExtra("name"));
        // The dob extra ends with the birth year, the first four characters of the stored date.
        assertTrue(details.getStringExtra("dob").endsWith(", " + birthday.substring(0, 4)));
        assertEquals(5, details.getIntExtra("daysUntil", -1));
        assertNotNull(details.getByteArrayExtra("picture"));

        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionOpensAnEmptyScreen() {
        Application app = Phone.withContacts(new String[]{"Ana Cruz", Phone.birthday(20, 3)});
        // Denied before launch, so the prompt from onCreate is recorded and refreshTable leaves
        // the table empty.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity activity = launch();
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(names(activity).isEmpty());
    }

    @Test
    public void addedContactReachesTheTable() {
        Application app = Phone.withContacts(new String[]{"Ana Cruz", Phone.birthday(20, 3)});
        MainActivity activity = launch();
        // Adding to the provider notifies ContactObserver, and idling the main looper runs its
        // onChange, which refills the table.
        ContactsProviderStub.addContact(app.getContentResolver(), 2, "Ben Ong", Phone.birthday(24, 1), null);
        shadowOf(getMainLooper()).idle();
        // Ben, 1 day ahead, now comes before Ana, 3 days ahead.
        assertEquals(List.of("Ben Ong", "Ana Cruz"), names(activity));
    }
}
