/*
 * Static helpers that ask ActivityManager whether the app's process is in the foreground, read a
 * contact's mobile numbers from the contacts provider, and send a text through SmsManager. Each
 * call stands alone, with no shared state.
 */
package ph.talnoza.android.common.core;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers about the app's process, the contacts' phone numbers and SMS.
 */
public final class Misc {
    private Misc() {}

    /**
     * True while the app's process is in the foreground.
     */
    public static boolean isAppActive(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, and then the app counts as not active.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The first process whose name equals the package decides; a process whose name
                // only starts with the package is not matched.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * The mobile numbers of a contact; an empty list when it has none.
     */
    public static ArrayList<String> getNumberByID(String contactId, Context context) {
        ArrayList<String> numbers = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.NUMBER},
                Phone.CONTACT_ID + " = ? AND " + Phone.TYPE + " = ?",
                new String[]{contactId, String.valueOf(Phone.TYPE_MOBILE)}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
            // Closed after all rows are read; a null cursor yields the empty list.
            cursor.close();
        }
        return numbers;
    }

    /**
     * Sends a text message from the phone's default SMS subscription.
     */
    public static void sendSMS(String number, String message) {
        // No sent or delivery intents are passed, so the caller learns nothing of success or
        // failure.
        SmsManager.getDefault().sendTextMessage(number, null, message, null, null);
    }
}
