/*
 * Shows one person's birthday details from the name, dob and picture intent extras, and lets the
 * user hide parts and share the result. onCreate decodes the picture, parses dob through initDate
 * into mBirthDate and the month, day and year fields, builds a greeting when the birthday is
 * today, then calls displayInfo. displayInfo fills the name, date, information text and greeting,
 * then saves a bitmap of the whole screen and keeps its Uri in mUri. The share menu reads mInfo
 * and mUri, so it relies on displayInfo having run first.
 */
package com.talnoza.android.app.birthdayreminder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoza.android.app.birthdayreminder.core.BirthDate;
import com.talnoza.android.app.birthdayreminder.core.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ph.talnoza.android.common.core.Droid;
import ph.talnoza.common.core.string.Format;
import ph.talnoza.common.core.time.ChineseNewYear;
import ph.talnoza.common.core.time.ChineseZodiac;
import ph.talnoza.common.core.time.DateUtil;
import ph.talnoza.common.core.time.chinese.AnimalCompatibility;

public class DisplayInfoActivity extends AppCompatActivity {

	/**
	 * Intent extra keys for the name, date of birth, days until and picture.
	 */
	protected static final String PARAM_NAME = "name";
	protected static final String PARAM_DOB = "dob";
	protected static final String PARAM_DAYS_UNTIL = "daysUntil";
	protected static final String PARAM_IMAGE = "picture";
	protected static final String IMAGE_FILE = "birthday_reminder.png";
	private String mName;
	private String mDob;
	private String mInfo;
	private String mGreeting;
	private BirthDate mBirthDate;
	private int mMonth;
	private int mDayOfMonth;
	private int mYear;
	/**
	 * Count of space-separated tokens in the date of birth: 2 for month and day, 3 when a year
	 * follows. getConceptionDate picks its format by this count.
	 */
	private int mDateLength;
	private Uri mUri;
	/**
	 * Flags flipped by the menu and passed to displayInfo. hideAge goes in as importantOnly, which
	 * shortens the date and information text rather than hiding a view.
	 */
	boolean hideAge = false;
	boolean hideInfo = false;
	boolean hideGreet = false;
	Bitmap bmp;

	/**
	 * importantOnly cuts the date at its first comma, so "March 5, 1990" becomes "March 5", and
	 * getInformation then leaves out the age details. A hidden greeting is GONE and frees its
	 * space, while an empty one is INVISIBLE and keeps its space.
	 */
	private void displayInfo(boolean importantOnly, boolean hideInfo, boolean hideGreet) {
		TextView view = (TextView) findViewById(R.id.information);
		if (hideInfo == true) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			String dob = mDob;
			TextView name = (TextView) findViewById(R.id.personal_name);
			name.setText(mName);
			TextView dobText = (TextView) findViewById(R.id.dob);
			if (importantOnly) {
				if (mDob.contains(",")) {
					int index = mDob.indexOf(",");
					dob = mDob.substring(0, index);
				}
			}
			dobText.setText(dob);
			mInfo = getInformation(importantOnly, dob);
			// Force text to scroll, if the text is longer than the view
			view.setMovementMethod(new ScrollingMovementMethod());
			view.setText(mInfo);
		}
		
		TextView id_info_greeting = (TextView)findViewById(R.id.id_info_greeting);
		if (hideGreet == true) {
			id_info_greeting.setVisibility(View.GONE);
		} else {
			if (mGreeting != null && (!mGreeting.isEmpty())) {
				id_info_greeting.setVisibility(View.VISIBLE);
				id_info_greeting.setText(mGreeting);
			} else {
				id_info_greeting.setVisibility(View.INVISIBLE);
			}
		}
		// The snapshot is taken after the texts are set. Spaces in the name become underscores, so
		// "first last" gives birthday_first_last.png.
		mUri = Droid.viewToBitmapUri("birthday_"+mName.replace(" ", "_")+ ".png", findViewById(R.id.personalId).getRootView(), this, "BirthdayReminder");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal);
		Intent intent = getIntent();
		mName = Format.firstCharacterUpper(intent
				.getStringExtra(DisplayInfoActivity.PARAM_NAME));
		ImageView imageView = (ImageView) findViewById(R.id.personal_pic);
		View margin = findViewById(R.id.personal_margin);
		ImageView theGreeter = (ImageView) findViewById(R.id.greeter_pic);
		findViewById(R.id.id_margin_for_info);
		// With the image setting on, the picture extra must hold encoded image bytes; the greeter
		// image gets the same bitmap but stays GONE. With the setting off, the picture and its
		// margin are removed.
		boolean show = SettingHelper.getSettingBoolean(this,
				"prefImage", true);
		if (true == show) {
			byte[] byteArray = getIntent().getExtras().getByteArray(
					DisplayInfoActivity.PARAM_IMAGE);
			bmp = BitmapFactory.decodeByteArray(byteArray, 0,
					byteArray.length);
			imageView.setImageBitmap(bmp);
			theGreeter.setImageBitmap(bmp);
			theGreeter.setVisibility(View.GONE);
			margin.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
			theGreeter.setVisibility(View.GONE);
			margin.setVisibility(View.GONE);
		}
		mDob = intent
				.getStringExtra(DisplayInfoActivity.PARAM_DOB);
		// initDate must run first, because it assigns mBirthDate, which the greeting check reads.
		initDate(mDob);
		//Let us figure out if we add greeting
		if (mBirthDate.getDaysUntil() == 0) {
			String greeting = PreferenceManager.getDefaultSharedPreferences(
					this).getString("prefGreeting",
					BirthdayReminderConstants.DEFAULT_GREETING);
			// The greeting comes from the prefGreeting setting, or the default greeting when that
			// is unset, with its tokens replaced by the name and the current age.
			mGreeting = BirthdayReminderHelper.replaceTokenInGreeting(greeting, mName, mBirthDate.getCurrentAge()+"");
		}
		displayInfo(false, false, false);
	}

	/**
	 * Each of the three items flips its checked state and matching flag, then the screen is drawn
	 * again. The event counts as handled unless all three flags end up false, in which case the
	 * superclass handles it.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_hide_age) {
			if (item.isChecked()) {
				hideAge = false;
				item.setChecked(false);
			} else {
				hideAge = true;
				item.setChecked(true);
			}
		}
		
		if (item.getItemId() == R.id.menu_hide_greet) {
			if (item.isChecked()) {
				hideGreet = false;
				item.setChecked(false);
			} else {
				hideGreet = true;
				item.setChecked(true);
			}
		}
		
		if (item.getItemId() == R.id.menu_hide_info) {
			if (item.isChecked()) {
				hideInfo = false;
				item.setChecked(false);
			} else {
				hideInfo = true;
				item.setChecked(true);
			}
		}
		
		displayInfo(hideAge, hideInfo, hideGreet);
		if (hideAge == false && hideInfo == false && hideGreet == false) {
			return super.onOptionsItemSelected(item);	
		}
		return true;
	}
	
	private String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// When the model string already begins with the manufacturer, the model alone is returned
		// so the manufacturer is not repeated. The check is case-sensitive.
		if (model.startsWith(manufacturer)) {
			return model;
		} else {
			return manufacturer + " " + model;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.share_content, menu);

		// Locate MenuItem with ShareActionProvider
		MenuItem shareItem = menu.findItem(R.id.menu_item_share);
		// Fetch and store ShareActionProvider
		ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(shareItem);
		// The shared text is the name, date of birth and the last information text, with the
		// screen snapshot attached as a PNG stream.
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, mName + "\n" + mDob + "\n\n"
				+ mInfo);
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_STREAM, mUri);
		shareActionProvider.setShareIntent(shareIntent);

		// Return true to display menu
		return true;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}
	
	/**
	 * Splits on runs of spaces. "March 5" gives a month and day with no year, and "March 5, 1990"
	 * gives day 5 after the comma is removed, plus year 1990. Any other token count leaves the
	 * fields and mBirthDate as they were. A non-numeric day or year throws NumberFormatException.
	 */
	private void initDate(String dob) {
		String[] dateSplit = dob.split("[ ]+");
		mDateLength = dateSplit.length;
		switch (mDateLength) {
		case 2:
			mMonth = DateUtil.getMonth(dateSplit[0]);
			mDayOfMonth = Integer.parseInt(dateSplit[1]);
			mBirthDate = new BirthDate(mMonth, mDayOfMonth);
			break;
		case 3:
			mYear = Integer.parseInt(dateSplit[2]);
			mMonth = DateUtil.getMonth(dateSplit[0]);
			mDayOfMonth = Integer.parseInt(dateSplit[1].replace(",", ""));
			mBirthDate = new BirthDate(mMonth, mDayOfMonth, mYear);
			break;
		}
	}
	
	/**
	 * force takes the month-and-day form even when a year is known. A token count other than 2 or
	 * 3 returns null, and the caller then leaves out the conception line.
	 */
	private String getConceptionDate(boolean force) {
		String conceptionDate = null;
		int length = mDateLength;
		if (force) {
			length = 2;
		}
		switch (length) {
		case 2:
			// Goes back nine months and wraps zero and below, so month 3 gives 12 - 6 = 6 and month 9
			// gives 12.
			int month = mMonth - 9;
			if (month <= 0) {
				month = 12 + month;
			}
			conceptionDate = DateHelper.monthToString(month) + " " + mDayOfMonth;
			break;
		case 3:
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based, hence mMonth - 1. Hour, minute and second are zeroed
			// before nine months are subtracted.
			cal.set(mYear, mMonth - 1, mDayOfMonth, 0, 0, 0);
			
			Date date = cal.getTime();
			date = DateUtil.minusMonths(date, 9);
			BirthDate bDate = new BirthDate(date);
			conceptionDate = DateHelper.monthToString(bDate.getMonth())
					+ " " + bDate.getDay() + ", " + bDate.getYear();
			break;
		}
		return conceptionDate;
	}
	
	/**
	 * Parses mDob again, so the fields match the full date even when dob is the shortened text
	 * used only for display. With a year it adds the weekday of birth, and unless importantOnly is
	 * set, the age in several units and Chinese zodiac compatibility. Without a year it adds only
	 * the date and zodiac.
	 */
	private String getInformation(boolean importantOnly, String dob) {

		initDate(mDob);
		StringBuilder sb = new StringBuilder();
		//Attempt to avoid NPE
		if (mBirthDate != null) {
			if (mBirthDate.isYearSpecified()) {
				sb.append("Was born on a ")
						.append(DateUtil.dayOfTheWeek(DateUtil.getDayOfWeek(
								mYear, mMonth, mDayOfMonth))).append(" of ")
						.append(dob)
						.append(" under the astrological sign ")
						.append(mBirthDate.getZodiac()).append(".\n\n");
				if (importantOnly == false) {
					sb.append(getAgeInVariousFormat());
					String compatibility = getCompatibility(mBirthDate
							.getDateOfBirth());
					if (compatibility != null) {
						sb.append(compatibility);
					}
				}
			} else {
				sb.append("Was born on ").append(dob)
						.append(" under the astrological sign ")
						.append(mBirthDate.getZodiac()).append(".\n\n");
			}
			// importantOnly forces the month-and-day conception date, which leaves out the year.
			String conceptionDate = getConceptionDate(importantOnly);
			if (conceptionDate != null) {
				sb.append("Date of conception was or on about ")
						.append(conceptionDate).append(".\n\n");
			}
			sb.append("There are ").append(mBirthDate.getDaysUntil())
					.append(" days till the next birthday");
			if (mBirthDate.isYearSpecified()) {
				if (importantOnly) {
					sb.append(". ");
				} else {
					// On the birthday itself the candle count is the current age; otherwise it is
					// the age in years plus one for an upcoming birthday, so age 29 with 10 days
					// to go gives 30.
					int age = 0;
					int additional = 0;
					if (mBirthDate.getDaysUntil() == 0) {
						age = mBirthDate.getCurrentAge();
					} else {
						if (mBirthDate.getDaysUntil() > 0) {
							additional = 1;
						}
						age = mBirthDate.getAgeInYears();
					}
					sb.append("\non which the cake will have ")
							.append(age + additional)
							.append(" candles.\n\n");
				}
				// Weekday on which this year's birthday falls, whether or not it has passed.
				sb.append("Current Birthday will fall on a ")
						.append(DateUtil.dayOfTheWeek(DateUtil
								.getDayOfWeek(DateUtil.getCurrentYear(), mMonth,
										mDayOfMonth)));
			}
			if (mBirthDate.getDaysUntil() == 0) {
				sb.append(". Today!");
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Each unit is converted from the same millisecond age and truncated. Each is printed with the
	 * grouping separators of MainActivity.DEFAULT_LOCALE, so 12345 days may show as 12,345.
	 */
	private String getAgeInVariousFormat() {
		Date dt = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", 
				MainActivity.DEFAULT_LOCALE);
		String currentDate = sdf.format(dt);
		
		long ageMillis = mBirthDate.getAgeInMillis();
		return "As of " + currentDate + ".\n"
				+ String.format(MainActivity.DEFAULT_LOCALE, "%,d", TimeUnit.MILLISECONDS.toDays(ageMillis))
				+ " days old.\n"
				+ String.format(MainActivity.DEFAULT_LOCALE, "%,d", TimeUnit.MILLISECONDS.toHours(ageMillis))
				+ " hours old.\n"
				+ String.format(MainActivity.DEFAULT_LOCALE, "%,d", TimeUnit.MILLISECONDS.toMinutes(ageMillis))
				+ " minutes old.\n"
				+ String.format(MainActivity.DEFAULT_LOCALE, "%,d", TimeUnit.MILLISECONDS.toSeconds(ageMillis))
				+ " seconds old.\n\n";
	}
		
	/**
	 * Returns null when no Chinese zodiac entry is found for the date. The animal name is matched
	 * by substring, and the first match in the order below wins. An unmatched name gives an empty
	 * string, which the caller still appends.
	 */
	private String getCompatibility(Date dateOfBirth) {
		StringBuilder sb = new StringBuilder();
		ChineseNewYear nyd = ChineseZodiac.getZodiacInfo(dateOfBirth);
		if (nyd == null) return null;

		String animal = nyd.getAnimal();

		AnimalCompatibility info = null;

		if (animal.contains("Dog")) {
			info = ChineseZodiac.getDogCompatibility();
		} else if (animal.contains("Dragon")) {
			info = ChineseZodiac.getDragonCompatibility();
		} else if (animal.contains("Goat")) {
			info = ChineseZodiac.getGoatCompatibility();
		} else if (animal.contains("Horse")) {
			info = ChineseZodiac.getHorseCompatibility();
		} else if (animal.contains("Monkey")) {
			info = ChineseZodiac.getMonkeyCompatibility();
		} else if (animal.contains("Ox")) {
			info = ChineseZodiac.getOxCompatibility();
		} else if (animal.contains("Pig")) {
			info = ChineseZodiac.getPigCompatibility();
		} else if (animal.contains("Rabbit")) {
			info = ChineseZodiac.getRabbitCompatibility();
		} else if (animal.contains("Rat")) {
			info = ChineseZodiac.getRatCompatibility();
		} else if (animal.contains("Rooster")) {
			info = ChineseZodiac.getRoosterCompatibility();
		} else if (animal.contains("Snake")) {
			info = ChineseZodiac.getSnakeCompatibility();
		} else if (animal.contains("Tiger")) {
			info = ChineseZodiac.getTigerCompatibility();
		}
		if (info != null) {
			sb.append("Best match with ")
					.append(Format.appendList(info.getBestMatch(), ", "))
					.append("\n");
			sb.append("Match with ")
					.append(Format.appendList(info.getMatch(), ", "))
					.append("\n");
			sb.append("No match with ")
					.append(Format.appendList(info.getNoMatch(), ", "))
					.append("\n\n");
		}
		return sb.toString();
	}
}
