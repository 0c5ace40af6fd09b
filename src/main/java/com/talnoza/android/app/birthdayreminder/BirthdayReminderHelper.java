package com.talnoza.android.app.birthdayreminder;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.talnoza.android.app.birthdayreminder.core.BirthDate;
import com.talnoza.android.app.birthdayreminder.core.DateHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import ph.talnoza.android.common.core.Image;
import ph.talnoza.android.common.core.Misc;
import ph.talnoza.common.core.string.Format;

/**
 * General helper class of this app that doesn't fit in any specific segment.
 */
public final class BirthdayReminderHelper {
    /**
     * Shared cache of the birthday contact list. It is rebuilt only when it is still null or a
     * reload is forced.
     */
    private static ContactList list;
    private static final String[] PROJECTION =
            {
                    ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Event.START_DATE
            };
    /**
     * Selects only event rows of the birthday type from ContactsContract.Data. It is built from
     * platform constants alone, so no selection arguments are needed.
     */
    private static final String CONDITION =
            ContactsContract.Data.MIMETYPE + " = '" +
                    ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE +
                    "' AND " +
                    ContactsContract.CommonDataKinds.Event.TYPE + " = " +
                    ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY;
    private static final String[] PROJECTION_PHOTO =
            {
                    ContactsContract.CommonDataKinds.Photo.PHOTO
            };
    /**
     * START_DATE values without a year start with "--", e.g. "--03-14". Values with a year look
     * like "1990-03-14".
     */
    private static final String DOUBLE_DASH = "--";
    private static final String DATE_BDAY_FORMAT_NO_YEAR = "--MM-dd";
    private static final String DATE_BDAY_FORMAT = "yyyy-MM-dd";

    /**
     * Prevent others from creating instance.
     */
    private BirthdayReminderHelper() {
    }

    /**
     * Start and display notification in the android status bar.
     *
     * @param context  The application context.
     * @param text     The message text.
     * @param title    Set the title (first row) of the notification.
     * @param notifyId The notification ID.
     * @param contact  The single celebrator to show details of, or null.
     */
    protected static void sendNotification(Context context, String text, String title, int notifyId, Contact contact) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.notification_icon);

        builder.setContentTitle(title).setContentText(text);

        builder.setWhen(0);

        // Only a single celebrator gets a tap action that opens DisplayInfoActivity. Notifications
        // listing several names have none.
        if (contact != null) {

            Intent intent = getDetailsIntent(context, contact);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras. Only the most recent celebrator's details are opened.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }

        // notify
        Notification notification = builder.build();

        // light
        if (true == SettingHelper.getSettingBoolean(context, BirthdayReminderConstants.KEY_NOTIFY_LIGHT, true)) {
            // Red LED, blinking 200 ms on and 200 ms off.
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.ledARGB = Color.RED;
            notification.flags = Notification.FLAG_SHOW_LIGHTS;
            notification.ledOnMS = 200;
            notification.ledOffMS = 200;
        }

        // sound
        if (true == SettingHelper.getSettingBoolean(context, BirthdayReminderConstants.KEY_NOTIFY_SOUND, true)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }

        // vibrate
        if (true == SettingHelper.getSettingBoolean(context, BirthdayReminderConstants.KEY_NOTIFY_VIBRATE, true)) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // Must stay after the light block, because that block assigns flags outright instead of
        // OR-ing into them.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification is posted only while Misc.isAppActive returns false. Otherwise nothing
        // is shown.
        if (false == Misc.isAppActive(context)) {
            notificationManager.notify(notifyId, notification);
        } else {
            System.out.println("test");
        }

    }

    /**
     * Month text, day and year, e.g. "March 14, 1990", with the year left out when the contact has
     * none stored.
     */
    protected static String getBirthdayText(Contact contact) {
        String month = DateHelper.monthToString(contact.getBirthDate().getMonth());
        String day = contact.getBirthDate().getDay() + "";
        String year = contact.getBirthDate().getYear() + "";
        return (contact.getBirthDate().isYearSpecified()) ? (month + " " + day + ", " + year) : (month + " " + day);
    }

    /**
     * The intent that opens DisplayInfoActivity on the given contact.
     */
    protected static Intent getDetailsIntent(Context context, Contact contact) {
        Intent intent = new Intent(context, DisplayInfoActivity.class);
        intent.putExtra("name", contact.getName());
        intent.putExtra("dob", getBirthdayText(contact));
        intent.putExtra("daysUntil", contact.getBirthDate().getDaysUntil());

        // The photo travels in the intent as PNG bytes under "picture". PNG is lossless, so
        // the quality value 100 has no effect.
        Bitmap b = contact.getImage();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        intent.putExtra("picture", stream.toByteArray());
        return intent;
    }

    /**
     * Today's notice uses this ID. The advance notice and the missing-number warning share
     * NOTIFICATION_ID + 1, so a newer one replaces an older one with the same ID.
     */
    private static final int NOTIFICATION_ID = 568;

    /**
     * Reloads the celebrator lists and posts notifications for today's and advance celebrators,
     * unless performCheckOnly is set. May send SMS greetings and always refreshes the widget.
     */
    public static void checkContactsAndNotify(Context context, boolean countChangeFlag, String notifyTitle, boolean performCheckOnly) {
        String text;
        StringBuilder builder = new StringBuilder();
        // Fills MainActivity.mCurrentCelebrators and mAdvancedCelebrators, which are read below,
        // so it must run first.
        MainActivity.getContactCelebrators(context, countChangeFlag);

        // ---- Notification for the current and advanced list of birthdays
        ArrayList<Contact> currents = MainActivity.mCurrentCelebrators;
        if (currents != null && !currents.isEmpty() && performCheckOnly == false) {
            // Several celebrators are listed by capitalized first name joined with commas, e.g.
            // "Ana,Ben". A single one is shown by full name and gets a tap action.
            if (currents.size() > 1) {
                for (Contact contact : currents) {
                    String name = Format.firstCharacterUpper(Format.getFirstWord(contact.getName()));
                    builder.append(name).append(",");
                }
                // Drops the trailing comma left by the loop.
                text = Format.removeLastChar(builder.toString());
                sendNotification(context, text, notifyTitle, NOTIFICATION_ID, null);
            } else {
                Contact contact = currents.get(0);
                String name = Format.firstCharacterUpper(contact.getName());
                text = builder.append(name).toString();
                sendNotification(context, text, notifyTitle, NOTIFICATION_ID, contact);
            }

            // check if we're allowed to send sms. doing so will send it on the
            // background using user credit
            if (true == SettingHelper.getSettingBoolean(context, BirthdayReminderConstants.KEY_SMS_SEND, false)) {
                // for API level 23 and above, we need to dynamically ask permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23, SEND_SMS is a runtime permission. Without it, only a toast is
                    // shown and no message goes out.
                    int smsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS);
                    // the permission has been granted?
                    if (smsPermission == PackageManager.PERMISSION_GRANTED) {
                        sendSMSGreeting(currents, context);
                    } else {
                        Toast.makeText(context, "Cannot send SMS. Android permission denied", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Below API 23 the install-time grant applies, so no runtime check is made.
                    sendSMSGreeting(currents, context);
                }
            }
        }

        // The advance list is handled even when today's list is empty. Its notice gets its own ID
        // and a "Advanced " prefix so it does not replace today's notice.
        ArrayList<Contact> advanceds = MainActivity.mAdvancedCelebrators;
        if (advanceds != null && !advanceds.isEmpty()) {

            if (performCheckOnly == false) {

                // Fresh builder, because the one above may still hold today's names.
                builder = new StringBuilder();

                if (advanceds.size() > 1) {
                    for (Contact contact : advanceds) {
                        String name = Format.firstCharacterUpper(Format.getFirstWord(contact.getName()));
                        builder.append(name).append(",");
                    }
                    text = Format.removeLastChar(builder.toString());
                } else {
                    String name = Format.firstCharacterUpper(advanceds.get(0).getName());
                    text = builder.append(name).toString();
                }

                sendNotification(context, "Advanced " + text, notifyTitle, NOTIFICATION_ID + 1, null);
            }
        }

        // always refresh the home screen widget
        updateWidget(context);

    }

    /**
     * Send greeting. Message is retrieved from the preference.
     *
     * @param currents
     * @param context
     */
    private static void sendSMSGreeting(ArrayList<Contact> currents, Context context) {
        // The SMS_MARKER value in BR_KEY_PREF records which contact IDs were greeted on the stored
        // date. Each person then gets at most one SMS per day, even if the check runs several
        // times.
        if (currents != null) {
            for (Contact contact : currents) {
                // get mobile numbers for a person and send if not yet sent
                // to that person today
                ArrayList<String> numberList = Misc.getNumberByID(contact.getId(), context);
                // A contact without numbers triggers a warning notification instead. It replaces
                // any advance notice, since both use NOTIFICATION_ID + 1.
                if (numberList != null && numberList.size() != 0) {

                    // read marker from preference
                    String greeting = BirthdayReminderHelper.readPreferences(context, "SMS_MARKER");

                    // process and update it here
                    boolean toSend = true;
                    ValueParser parser = new ValueParser();
                    // No marker stored yet: start one with this contact and send.
                    if (greeting == null || greeting.trim().equals("")) {
                        // set it to the new one

                        parser.setID(contact.getId());

                        // update preference
                        BirthdayReminderHelper.writePreferences(context, "SMS_MARKER", parser.getRawData());
                    } else {
                        // is this current date?
                        parser.processRawData(greeting);

                        // Same date: send only if this ID is not yet recorded. A different date:
                        // restart the marker with just this ID. The marker is saved before the SMS
                        // goes out, so a failed send is not repeated that day.
                        if (parser.isSameDate()) {
                            // do we have this ID added?
                            if (parser.containsID(contact.getId()) == false) {
                                // we can send
                                toSend = true;
                                // update this
                                parser.addID(contact.getId());
                                // update preference
                                BirthdayReminderHelper.writePreferences(context, "SMS_MARKER", parser.getRawData());
                            } else {
                                // do nothing
                                toSend = false;
                            }
                        } else {
                            // we might be able to send on new generation of date
                            toSend = true;
                            // update this
                            parser.setID(contact.getId());
                            // update preference
                            BirthdayReminderHelper.writePreferences(context, "SMS_MARKER", parser.getRawData());
                        }
                    }

                    // then send the SMS
                    if (toSend) {
                        String age = contact.getBirthDate().getCurrentAge() + "";
                        String text = SettingHelper.getGreeting(context);
                        String message = BirthdayReminderHelper.replaceTokenInGreeting(text, contact.getName(), age);
                        // Every number of the contact receives the same message.
                        for (String number : numberList) {
                            Misc.sendSMS(number, message);
                        }
                    }
                } else {
                    // no number.
                    sendNotification(context, "SMS not possible. No mobile number defined.", "Birthday Reminder", NOTIFICATION_ID + 1, null);
                }
            }
        }
    }

    /**
     * Reads the preferences.
     *
     * @param context Context reference
     * @return The stored value, or an empty string
     */
    private static String readPreferences(Context context, String name) {
        // A separate preference file, apart from the default preferences that hold user settings.
        // A missing key yields an empty string.
        SharedPreferences settings = context.getSharedPreferences("BR_KEY_PREF", Context.MODE_PRIVATE);
        return settings.getString(name, "");
    }

    /**
     * Writes the preferences from the specified context.
     *
     * @param context Context reference
     */
    private static void writePreferences(Context context, String name, String value) {
        SharedPreferences preferences = context.getSharedPreferences("BR_KEY_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        // commit() writes synchronously, so the marker is stored before any SMS is sent.
        editor.commit();
    }

    /**
     * Stop the repeating of the given broadcast receiver.
     *
     * @param context
     */
    protected static void stopAlarm(Context context, Class<?> cls, int requestCode) {

        // cancel() only matches a pending intent with the same receiver class and request code as
        // in startAlarm; setAlarm uses 1 and 2.
        Intent intent = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }

    /**
     * Start the daily repeating of the given broadcast receiver.
     *
     * @param context     The context of the application
     * @param cls         The broadcast receiver class
     * @param hours       Hour of the day (24 hours, not 12 hour format)
     * @param minutes     Minute of the hour
     * @param requestCode Request code of the pending intent
     */
    protected static void startAlarm(Context context, Class<?> cls, int hours, int minutes, int requestCode) {
        Intent intent = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Today's date at the given hour and minute, with seconds left at their current value. A
        // time already past today is delivered at once by AlarmManager, then repeats roughly
        // daily. RTC does not wake the device.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        // Update on every interval
        alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    /**
     * Starts or stops the alarms for the birthday check and the widget update.
     */
    protected static void setAlarm(Context context, boolean start) {
        // Fallback alarm time 1:00. The default string "1:0" parses to hour 1, minute 0.
        int hour = 1;
        int minute = 0;

        if (start == true) {

            // get the alarm time from preference
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String timeArray = prefs.getString(BirthdayReminderConstants.KEY_ALARM_TIME, hour + ":" + minute);
            // Expects "H:M", e.g. "7:30" gives 7 and 30. A value without ':' throws
            // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            String[] timeArr = timeArray.split(":");
            hour = Integer.parseInt(timeArr[0]);
            minute = Integer.parseInt(timeArr[1]);

            // CustomAlarmReceiver
            startAlarm(context, CustomAlarmReceiver.class, hour, minute, 1);

            // WidgetAlarmReceiver - always set to 1:00 schedule
            startAlarm(context, WidgetAlarmReceiver.class, 1, 0, 2);

        } else {

            // CustomAlarmReceiver
            stopAlarm(context, CustomAlarmReceiver.class, 1);

            // WidgetAlarmReceiver
            stopAlarm(context, WidgetAlarmReceiver.class, 2);
        }

    }

    /**
     * Monitor any changes to the Contacts - and raise an event by
     * ContactObserver.
     *
     * @param applicationContext the application context
     */
    protected static void monitorContacts(Context applicationContext) {

        // Build the Contacts Uri
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // setup the observer for 'uri'
        ContactObserver mChangeObserver = new ContactObserver(applicationContext);
        // detect uri changes
        ContentResolver contentResolver = applicationContext.getContentResolver();
        // notifyForDescendants is true, so changes under individual contact URIs are reported as
        // well.
        contentResolver.registerContentObserver(uri, true, mChangeObserver);
    }

    /**
     * Gets the person's picture information.
     *
     * @param contactId Contact ID of the person that owns this image.
     * @param context   The application context.
     * @return The bitmap
     */
    protected static Bitmap openPhoto(long contactId, Context context) {
        // The photo sub-directory holds the thumbnail blob. Without a cursor or a row, the default
        // R.mipmap.thumbnail is used. Every result is cropped by Image.getCroppedBitmap.
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        Cursor cursor = context.getContentResolver().query(photoUri, PROJECTION_PHOTO, null, null, null);
        if (cursor == null) {
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.thumbnail);
            // give it a nice circle
            return Image.getCroppedBitmap(b);
        }
        try {
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                Bitmap b = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
                // give it a nice circle
                return Image.getCroppedBitmap(b);
            } else {
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.thumbnail);
                // give it a nice circle
                return Image.getCroppedBitmap(b);
            }
        } finally {
            if (cursor != null && cursor.isClosed() == false) {
                cursor.close();
            }
        }
    }

    /**
     * Get the list of contacts from the phone.
     *
     * @param context       Context reference
     * @param forceReload True to force reload of the list
     * @return The list of contacts
     */
    public static ContactList getList(Context context, boolean forceReload) {
        // The cache is static and shared by all callers. updateWidget always forces a reload.
        if (list == null || forceReload) {
            list = getContactBirthdayDetails(context);
        }
        return list;
    }

    /**
     * Contact Builder's name-details fetcher. Here we get the Contact and their
     * date of births. We only filter the ones with birthday.
     *
     * @param context The context used to query the Contacts.
     * @return The contact list containing Contact objects, or null when no
     *         content resolver is available.
     */
    @SuppressWarnings("deprecation")
    private static ContactList getContactBirthdayDetails(Context context) {
        // Null is returned only when there is no content resolver. With no birthday rows, the list
        // is empty.
        ContactList contactlist = null;

        ContentResolver cr = context.getContentResolver();
        if (cr != null) {
            Uri contactsUri = ContactsContract.Data.CONTENT_URI;
            String sortOrder = ContactsContract.Contacts.DISPLAY_NAME;
            contactlist = new ContactList();
            Cursor contactCur = cr.query(contactsUri, PROJECTION, CONDITION, null, sortOrder);
            try {
                if (contactCur != null && contactCur.getCount() > 0) {
                    while (contactCur.moveToNext()) {
                        String id = contactCur.getString(contactCur.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                        String name = contactCur.getString(contactCur.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                        String birthday = contactCur.getString(contactCur.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));

                        BirthDate birthDate = null;
                        // The "--" prefix marks a yearless date such as "--03-14". It is parsed with
                        // "--MM-dd" and flagged, so year and age are not shown for it.
                        if (birthday.contains(DOUBLE_DASH)) { // With no year.
                            birthDate = new BirthDate(birthday, DATE_BDAY_FORMAT_NO_YEAR);
                            birthDate.setYearSpecified(false);
                        } else { // We have a year specified
                            birthDate = new BirthDate(birthday, DATE_BDAY_FORMAT);
                        }

                        Contact contact = new Contact();
                        contact.setBirthDate(birthDate);
                        contact.setName(name);
                        contact.setId(id);
                        // One photo query per birthday row. CONTACT_ID is numeric text, hence
                        // Long.parseLong.
                        contact.setImage(openPhoto(Long.parseLong(id), context));

                        contactlist.addContact(contact);
                    }
                }
            } finally {
                if (contactCur != null) {
                    contactCur.close();
                }
            }
        }
        return contactlist;
    }

    /**
     * Checks if the background service (which we used to check for upcoming birthdays) is running.
     *
     * @param context the application context
     * @return true if yes, false otherwise
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matched by class name among all running services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (CheckBirthdayService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the widget.
     *
     * @param context
     */
    private static void updateWidget(Context context) {
        // The "?" placeholders stay when there is no contact. topRight also stays "?" when the
        // nearest birthday has no year.
        String topLeft = "?";
        String topRight = "?";
        String bottomLeft = "?";
        String bottomRight = "?";

        ContactList list = getList(context, true);

        if (list != null && list.size() > 0) {

            // sort by date and then by name
            list.sortByName();
            // Order matters: sorting by name first, then by day count, keeps name order among
            // equal day counts if the second sort is stable.
            list.sortByDaysUntil();

            ArrayList<Contact> contacts = list.getContacts();

            // only get the first row - that's the nearest date.
            Contact contact = contacts.get(0);

            // display them.
            topLeft = Format.firstCharacterUpper(contact.getName());
            bottomRight = contact.getBirthDate().getZodiac();
            if (contact.getBirthDate().isYearSpecified()) {
                // E.g. "34yo".
                topRight = contact.getBirthDate().getCurrentAge() + "yo";
            }

            String month = DateHelper.monthToString(contact.getBirthDate().getMonth());
            String day = contact.getBirthDate().getDay() + "";
            String date = (month + " " + day);
            bottomLeft = "" + contact.getBirthDate().getDaysUntil();

            if (bottomLeft != null) { // always show simplified day (no matter what day)
                // 0 becomes "Today", 1 becomes "Tommorrow", and 12 becomes "12 days to go". The
                // month and day are then appended after ", ".
                if ("0".equalsIgnoreCase(bottomLeft)) {
                    bottomLeft = "Today";
                } else if ("1".equalsIgnoreCase(bottomLeft)) {
                    bottomLeft = "Tommorrow";
                } else {
                    bottomLeft = bottomLeft + " days to go";
                }
            }
            bottomLeft = bottomLeft + ", " + date; // with the date
        } else {
            topLeft = "No Entry";
            bottomLeft = "?, ?";
        }

        // Set the view

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        remoteViews.setTextViewText(R.id.topleft, topLeft);
        remoteViews.setTextViewText(R.id.topright, topRight);
        remoteViews.setTextViewText(R.id.bottomleft, bottomLeft);
        remoteViews.setTextViewText(R.id.bottomright, bottomRight);

        // reposition on the widget instance
        ComponentName thisWidget = new ComponentName(context, BirthdayReminderWidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Updates every instance of the widget provider at once.
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);

    }

    /**
     * Replaces some parts of the text with the new values.
     *
     * @param greetingText text to process
     * @param name         full name of the celebrator
     * @param age          age of the celebrator
     * @return Output text
     */
    protected static String replaceTokenInGreeting(String greetingText, String name, String age) {
        // Tokens are replaced as literal text; a token absent from the text leaves it unchanged.
        // ${name} gets the capitalized full name, ${fname} its first word, and ${author} a fixed
        // name.
        String text = greetingText;

        String fullName = Format.firstCharacterUpper(name);
        String firstName = Format.firstCharacterUpper(Format.getFirstWord(name));

        text = text.replace(BirthdayReminderConstants.NAME, fullName);
        text = text.replace(BirthdayReminderConstants.AGE, age);
        text = text.replace(BirthdayReminderConstants.F_NAME, firstName);
        text = text.replace(BirthdayReminderConstants.AUTHOR, "Sam Rivera");
        return text;
    }

}
