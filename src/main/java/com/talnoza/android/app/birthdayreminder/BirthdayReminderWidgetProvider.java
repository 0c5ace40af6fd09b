package com.talnoza.android.app.birthdayreminder;

import android.Manifest;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.talnoza.android.app.birthdayreminder.core.DateHelper;

import java.util.ArrayList;

import ph.talnoza.common.core.string.Format;

/**
 * Home-screen widget showing one celebrator. Today's first celebrator wins, then the first advance
 * celebrator, then the first entry of the full list after sortByBirthday.
 */
public class BirthdayReminderWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // refresh the celebrator lists, if allowed to read the contacts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without READ_CONTACTS on API 23 and above, the lists are not refreshed, and whatever
            // MainActivity last held is used.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                MainActivity.getContactCelebrators(context, true);
            }
        } else {
            MainActivity.getContactCelebrators(context, true);
        }

        ArrayList<Contact> listToFetch = MainActivity.mCurrentCelebrators;
        Contact contact = null;

        // check first if the above list that states about the current celebrator is not empty
        if (listToFetch != null && listToFetch.isEmpty() == false) {
            contact = listToFetch.get(0);
        } else { // otherwise get it from the advanced list celebrator
            listToFetch = MainActivity.mAdvancedCelebrators;
            if (listToFetch != null && listToFetch.isEmpty() == false) {
                contact = listToFetch.get(0);
            } else { // then fetch 1 from the main list
                // The full list is loaded only with permission. Otherwise it stays null and no
                // widget is updated.
                ContactList list = null;

                // for API level 23 and above, we need to dynamically ask permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // does the app have permission approved?
                    int contactRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);

                    // read premission has been granted dynamically?
                    if (contactRead == PackageManager.PERMISSION_GRANTED) {
                        list = BirthdayReminderHelper.getList(context, true);
                    }
                } else {
                    list = BirthdayReminderHelper.getList(context, true);
                }

                if (list != null && list.size() > 0) {
                    // sort by nearest date
                    list.sortByBirthday();
                    listToFetch = list.getContacts();
                    contact = listToFetch.get(0);
                }
            }
        }

        // do we have contact to display? (from the above)
        if (listToFetch != null && contact != null) {

            // Computed once and drawn identically on every widget instance.
            String fullName = contact.getName();
            fullName = Format.firstCharacterUpper(fullName);
            String zodiac = contact.getBirthDate().getZodiac();
            // The day count as text, turned below into e.g. "Today", "Tommorrow" or "5 days to
            // go".
            String daysUntil = contact.getBirthDate().getDaysUntil() + "";
            // Age stays empty when no birth year is stored.
            String age = (contact.getBirthDate().isYearSpecified()) ? (contact.getBirthDate().getCurrentAge() + "yo") : "";

            if (daysUntil != null) { // always show simplified day (no matter what day)
                if ("0".equalsIgnoreCase(daysUntil)) {
                    daysUntil = "Today";
                } else if ("1".equalsIgnoreCase(daysUntil)) {
                    daysUntil = "Tommorrow";
                } else {
                    daysUntil = daysUntil + " days to go";
                }
            }

            String month = DateHelper.monthToString(contact.getBirthDate().getMonth());
            String day = contact.getBirthDate().getDay() + "";
            String date = (month + " " + day);

            // update every widget instance of this provider
            for (int appWidgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, BirthdayReminderWidgetProvider.class))) {

                // create the RemoteView
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

                if (fullName.isEmpty()) {
                    System.out.println();
                }

                // set the text of the remote view
                remoteViews.setTextViewText(R.id.topleft, Format.firstCharacterUpper(fullName));
                remoteViews.setTextViewText(R.id.topright, age);
                remoteViews.setTextViewText(R.id.bottomleft, daysUntil + ", " + date);
                remoteViews.setTextViewText(R.id.bottomright, zodiac);

                // add the even handler first
                Intent intent = new Intent(context, BirthdayReminderWidgetProvider.class);
                // Tapping the name sends an update broadcast with these IDs, which reruns onUpdate
                // and redraws the widget.
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                // The same request code and intent for every instance, so FLAG_UPDATE_CURRENT
                // shares one pending intent holding the latest IDs.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.topleft, pendingIntent);

                // update the widget
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }

        }


    }

}
