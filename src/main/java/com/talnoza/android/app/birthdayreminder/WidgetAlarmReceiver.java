/*
 * On each broadcast it receives, runs the birthday contact check and notification, passing true
 * when MainActivity.getContext() returns null.
 */
package com.talnoza.android.app.birthdayreminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WidgetAlarmReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    BirthdayReminderHelper.checkContactsAndNotify(context, MainActivity.getContext() == null,
        "Birthday Reminder: Alarm", true);
  }

}
