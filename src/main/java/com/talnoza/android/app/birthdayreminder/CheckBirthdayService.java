/*
 * Runs the birthday check through BirthdayReminderHelper each time the service is started. The
 * second argument is true only while no MainActivity instance is registered. START_STICKY asks the
 * system to recreate the service after killing it.
 */
package com.talnoza.android.app.birthdayreminder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the birthday check when started.
 */
public class CheckBirthdayService extends Service {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    BirthdayReminderHelper.checkContactsAndNotify(this, MainActivity.getContext() == null,
        "Birthday Reminder", false);
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
