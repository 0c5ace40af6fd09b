/*
 * Shows a preferences screen filled from the settings XML resource; onCreate is final, so
 * subclasses cannot change how it loads.
 */
package ph.talnoza.android.common.core.frag;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import ph.talnoza.android.common.core.R;

public class SettingFragment extends PreferenceFragment {
    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        addPreferencesFromResource( R.xml.settings );
    }
}
