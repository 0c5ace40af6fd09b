/*
 * Fills the settings screen from the settings XML resource when the fragment is created;
 * SettingActivity places it as its content.
 */
package com.talnoza.android.app.birthdayreminder;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class SettingFragment extends PreferenceFragment {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings);
    getActivity().getPackageManager().hasSystemFeature("android.hardware.telephony");
  }

}
