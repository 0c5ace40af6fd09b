/*
 * Hears contact-provider changes on the main thread. Each change reruns the helper's check with
 * true as its second and last arguments, then asks MainActivity to rebuild its table without
 * forcing a reload. That table step does nothing unless an activity is running with contact
 * permission.
 */
package com.talnoza.android.app.birthdayreminder;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Hears changes to the contacts: reloads them and brings the widget and, while shown, the table up
 * to date, posting no notification.
 */
public class ContactObserver extends ContentObserver {

  private final Context context;

  public ContactObserver(Context context) {
    // The handler is bound to the main looper, so onChange, which can reach the activity's list
    // view, runs on the UI thread whatever thread registers the observer.
    super(new Handler(Looper.getMainLooper()));
    this.context = context;
  }

  @Override
  public void onChange(boolean selfChange) {
    BirthdayReminderHelper.checkContactsAndNotify(context, true, "Birthday Reminder", true);
    MainActivity.refreshTable(false);
  }
}
