package com.talnoza.android.app.birthdayreminder;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runs on the alarm broadcast and checks contacts to send birthday notifications.
 */
public class CustomAlarmReceiver extends BroadcastReceiver {
		      
	@Override
	public final void onReceive(Context context, Intent intent) {
		boolean firstTime = false;
		// firstTime is true only when MainActivity.getContext() returns null.
		if (MainActivity.getContext() == null) {
			firstTime = true;
		}
		// The activity is null here, so no permission dialog can be shown and this call requests
		// nothing.
		isPermitted(context, null, 2, Manifest.permission.READ_CONTACTS, "Need permission to read contacts to get birthday information");
		
		BirthdayReminderHelper.checkContactsAndNotify(context, firstTime, "Birthday Reminder: Alarm", false);
	}
	
	/**
	 * Since this is a broadcast receiver, a context should be passed in.
	 * If an activity is available, it can be passed too.
	 * @param context
	 * @param activityInContext
	 * @param requestCode
	 * @param permissionRequest
	 * @param permissionReason
	 */
	public void isPermitted(Context context, Activity activityInContext, int requestCode, String permissionRequest, String permissionReason) {
		// Runtime permissions exist only from API 23. Below that, nothing is checked.
		if (Build.VERSION.SDK_INT >= 23)
		{
			if (ContextCompat.checkSelfPermission(context, permissionRequest) != PackageManager.PERMISSION_GRANTED
					&& activityInContext != null) 
			{
				ActivityCompat.requestPermissions(activityInContext, new String[] { permissionRequest }, requestCode);
			}
		}
	}
}
