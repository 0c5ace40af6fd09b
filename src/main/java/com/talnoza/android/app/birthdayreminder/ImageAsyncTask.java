/*
 * Loads a list row's contact photo off the UI thread: doInBackground parses the holder's id as a
 * long and opens the photo with the holder's context, and onPostExecute sets the photo on the
 * holder's image view.
 */
package com.talnoza.android.app.birthdayreminder;

import android.os.AsyncTask;

public class ImageAsyncTask extends AsyncTask<CustomListAdapter.ViewHolder, Void, CustomListAdapter.ViewHolder> {
	@Override
	protected CustomListAdapter.ViewHolder doInBackground(CustomListAdapter.ViewHolder... holders) {
		CustomListAdapter.ViewHolder holder = holders[0];
		holder.bitmap = BirthdayReminderHelper.openPhoto(Long.parseLong(holder.id), holder.ctx);
		return holder;
	}

	@Override
	protected void onPostExecute(CustomListAdapter.ViewHolder holder) {
		holder.imageView.setImageBitmap(holder.bitmap);
	}
}
