/*
 * Keeps two kinds of state: static celebrator lists that background checks fill through
 * getContactCelebrators, and per-activity rows that fillTable builds from the helper's contact
 * list. onCreate registers the instance in mInstance and asks for contact permission. It then
 * fills the table, sets the alarms, starts the contact observer and starts CheckBirthdayService if
 * it is not already running. refreshTable is the only way in from outside, and it reaches the
 * table only while mInstance is set and READ_CONTACTS is granted. onDestroy clears mInstance, so a
 * null from getContext tells callers that no activity is showing.
 */
package com.talnoza.android.app.birthdayreminder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnoza.android.app.birthdayreminder.core.DateHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The launcher: a table of the contacts that have a birthday, nearest first unless the menu sorts
 * it otherwise. It also holds today's and the advance celebrators for the checks.
 */
public class MainActivity extends AppCompatActivity {

  /**
   * Read once when the class loads, so a later change of the phone's locale is not seen while the
   * process lives.
   */
  protected static final Locale DEFAULT_LOCALE = Locale.getDefault();
  /**
   * Request code given to the permission prompt and matched again in onRequestPermissionsResult.
   */
  private static final int REQUEST_READ_CONTACTS = 1;

  /**
   * Today's celebrators and those whose birthday comes prefAdvanceNotify days ahead, as filled by
   * getContactCelebrators.
   */
  protected static ArrayList<Contact> mCurrentCelebrators = new ArrayList<Contact>();
  protected static ArrayList<Contact> mAdvancedCelebrators = new ArrayList<Contact>();

  /**
   * The running activity, or null when there is none.
   */
  private static MainActivity mInstance;

  /**
   * mRows feeds the adapter, and mContacts holds the same contacts in the same order, so a clicked
   * row position indexes straight into mContacts.
   */
  private final ArrayList<BirthdayDataWrapper> mRows = new ArrayList<BirthdayDataWrapper>();
  private final ArrayList<Contact> mContacts = new ArrayList<Contact>();
  private CustomListAdapter mAdapter;
  /**
   * Any item id other than settings is stored here; an id matching none of the sort branches falls
   * back to sorting by days until.
   */
  private int mSortId = R.id.menu_sort_days_until;

  protected static Context getContext() {
    return mInstance;
  }

  /**
   * Fills mCurrentCelebrators and mAdvancedCelebrators from the contact list.
   */
  protected static void getContactCelebrators(Context context, boolean forceReload) {
    ContactList list = BirthdayReminderHelper.getList(context, forceReload);
    // The setting is stored as a string, so the default is turned into a string for the lookup and
    // the result is parsed back. Going by the tests, a stored "2" makes the advance list the
    // contacts whose birthday is two days ahead.
    int advanceDays = Integer.parseInt(SettingHelper.getSettingString(context,
        BirthdayReminderConstants.KEY_ADVANCED_NOTIFY,
        BirthdayReminderConstants.DEFAULT_ADVANCED_NOTIFICATION + ""));
    ArrayList<Contact> currents = new ArrayList<Contact>();
    ArrayList<Contact> advanceds = new ArrayList<Contact>();
    // A null list leaves both new lists empty, so earlier celebrators are dropped rather than
    // kept.
    if (list != null) {
      for (Contact contact : list) {
        int month = contact.getBirthDate().getMonth();
        int day = contact.getBirthDate().getDay();
        if (DateHelper.isCurrentMonthDay(month, day)) {
          currents.add(contact);
        }
        // This is tested apart from the today check rather than as an else-if, so one contact may
        // land in both lists.
        if (DateHelper.matchesAdvancedDay(month, day, advanceDays)) {
          advanceds.add(contact);
        }
      }
    }
    // The lists are built in locals and swapped in at the end, so readers of the static fields see
    // either the old lists or the complete new ones.
    mCurrentCelebrators = currents;
    mAdvancedCelebrators = advanceds;
  }

  /**
   * Rebuilds the table while the activity runs and may read the contacts; does nothing otherwise.
   */
  protected static void refreshTable(boolean forceReload) {
    if (mInstance != null && ContextCompat.checkSelfPermission(mInstance,
        Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
      mInstance.fillTable(forceReload);
    }
  }

  private void fillTable(boolean forceReload) {
    ContactList list = BirthdayReminderHelper.getList(this, forceReload);
    // Cleared before the null check, so a failed load shows an empty table instead of stale rows.
    mRows.clear();
    mContacts.clear();
    if (list != null) {
      if (mSortId == R.id.menu_sort_name) {
        list.sortByName();
      } else if (mSortId == R.id.menu_sort_birthday) {
        list.sortByBirthday();
      } else if (mSortId == R.id.menu_sort_zodiac) {
        list.sortByZodiac();
      } else if (mSortId == R.id.menu_sort_age) {
        list.sortByAge();
      } else {
        list.sortByDaysUntil();
      }
      for (Contact contact : list) {
        BirthdayDataWrapper row = new BirthdayDataWrapper();
        row.setFullName(contact.getName());
        row.setBirthday(BirthdayReminderHelper.getBirthdayText(contact));
        row.setZodiac(contact.getBirthDate().getZodiac());
        row.setDaysUntil(contact.getBirthDate().getDaysUntil() + "");
        // No age without a stored year, as on the widget.
        row.setAge(contact.getBirthDate().isYearSpecified() ? contact.getBirthDate().getCurrentAge() + "" : "");
        row.setId(contact.getId());
        row.setImage(contact.getImage());
        mRows.add(row);
        mContacts.add(contact);
      }
    }
    // The adapter holds mRows itself, so it must be told after the in-place refill.
    mAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Set before the refreshTable call below, which otherwise finds no instance and leaves the
    // table empty.
    mInstance = this;

    ListView listView = (ListView) findViewById(R.id.contact_list);
    mAdapter = new CustomListAdapter(this, mRows);
    listView.setAdapter(mAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(BirthdayReminderHelper.getDetailsIntent(MainActivity.this, mContacts.get(position)));
      }
    });

    // The answer arrives later in onRequestPermissionsResult; until the permission is granted, the
    // refreshTable call below does nothing.
    new CustomAlarmReceiver().isPermitted(this, this, REQUEST_READ_CONTACTS,
        Manifest.permission.READ_CONTACTS, "Need permission to read contacts to get birthday information");
    refreshTable(false);

    BirthdayReminderHelper.setAlarm(this, true);
    // The application context is passed, so the observer does not keep this activity after it is
    // destroyed.
    BirthdayReminderHelper.monitorContacts(getApplicationContext());
    // Skipped while the service runs, so opening the activity again does not trigger another
    // onStartCommand check.
    if (!BirthdayReminderHelper.isServiceRunning(this)) {
      startService(new Intent(this, CheckBirthdayService.class));
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUEST_READ_CONTACTS) {
      // Forces a fresh read now that the prompt is answered; refreshTable checks the grant again,
      // so a refusal leaves the table as it was.
      refreshTable(true);
    }
  }

  @Override
  protected void onDestroy() {
    // A newer activity may already have registered itself in onCreate, so only this activity's own
    // entry is cleared.
    if (mInstance == this) {
      mInstance = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_settings) {
      startActivity(new Intent(this, SettingActivity.class));
      return true;
    }
    // Kept for later refreshes, including those from ContactObserver.
    mSortId = item.getItemId();
    refreshTable(false);
    return true;
  }
}
