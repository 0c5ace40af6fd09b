/*
 * Binds a list of BirthdayDataWrapper items to rows inflated from list_row_layout, using each
 * row's position as its id. getView inflates a row only when no recycled view is offered, and
 * caches that row's child views in a ViewHolder stored as the view's tag. It then fills the texts
 * and applies the countdown and image settings. Finally it starts an ImageAsyncTask, which loads
 * the contact photo in the background and sets it on the holder's image view.
 */
package com.talnoza.android.app.birthdayreminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import ph.talnoza.common.core.string.Format;
import ph.talnoza.common.core.time.DateUtil;

public class CustomListAdapter extends BaseAdapter {
	private ArrayList<BirthdayDataWrapper> listData;

	private LayoutInflater layoutInflater;

	private Context context;

	public CustomListAdapter(Context aContext, ArrayList<BirthdayDataWrapper> listData) {
		this.context = aContext;
		this.listData = listData;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return listData.size();
	}

	@Override
	public final Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * Caches a row's child views so findViewById runs once per inflated row. id and ctx are the
	 * inputs of that row's ImageAsyncTask, and bitmap is its output.
	 */
	static class ViewHolder {
		TextView nameView;
		TextView dobView;
		TextView daysUntilView;
		TextView zodiacView;
		TextView ageView;
		ImageView imageView;
		String id;
		Bitmap bitmap;
		Context ctx;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.list_row_layout, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.dobView = (TextView) convertView.findViewById(R.id.dob);
			holder.daysUntilView = (TextView) convertView.findViewById(R.id.days_until);
			holder.zodiacView = (TextView) convertView.findViewById(R.id.zodiac);
			holder.ageView = (TextView) convertView.findViewById(R.id.age);
			holder.imageView = (ImageView) convertView.findViewById(R.id.profile_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		BirthdayDataWrapper data = listData.get(position);
		holder.nameView.setText(Format.firstCharacterUpper(data.getFullName()));
		holder.dobView.setText("Birthday: " + data.getBirthday());
		// Starts empty so that a recycled row whose countdown is turned off shows no text left
		// from an earlier item.
		String daysUntilStr = "";
		// The countdown and image settings both default to shown when they have never been set.
		boolean show = SettingHelper.getSettingBoolean(context, "prefDisplayCountdown", true);
		if (true == show) {
			daysUntilStr = data.getDaysUntil();
			// getDaysUntil() must parse as an integer or this throws NumberFormatException. 364,
			// or 365 when a February 29 lies ahead, means yesterday: it is the count that
			// yesterday's date gives. Any other count is shown as the number.
			switch (Integer.parseInt(daysUntilStr)) {
			case 0:
				daysUntilStr = "Today";
				break;
			case 1:
				daysUntilStr = "Tomorrow";
				break;
			case 364:
			case 365:
				Calendar yesterday = Calendar.getInstance();
				yesterday.add(Calendar.DAY_OF_MONTH, -1);
				if (DateUtil.daysUntilAnniv(yesterday.getTime()) == Integer.parseInt(daysUntilStr)) {
					daysUntilStr = "Yesterday";
				}
				break;
			}
		}
		holder.daysUntilView.setText(daysUntilStr);
		holder.zodiacView.setText("Zodiac: " + data.getZodiac());
		holder.ageView.setText("Current Age: " + data.getAge());
		show = SettingHelper.getSettingBoolean(context, "prefImage", true);
		if (true == show) {
			holder.imageView.setVisibility(View.VISIBLE);
			// Shows the wrapper's image at once; the background task started below later replaces
			// it with the photo it loads.
			holder.imageView.setImageBitmap(data.getImage());
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		// id and ctx must be set before execute, since doInBackground reads them on another
		// thread.
		holder.id = data.getId();
		holder.ctx = convertView.getContext();
		new ImageAsyncTask().execute(holder);
		return convertView;
	}
}
