// Stand-in for androidx PreferenceFragmentCompat: the framework PreferenceFragment, whose rows are
// this package's Preference when the screen's XML names that class.
package androidx.preference;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public abstract class PreferenceFragmentCompat extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences(savedInstanceState, null);
    }

    /**
     * Called from onCreate to build the preferences; rootKey is always null here.
     */
    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    /**
     * Loads the preferences from an XML resource; rootKey is not used.
     */
    public void setPreferencesFromResource(int preferencesResId, String rootKey) {
        addPreferencesFromResource(preferencesResId);
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return (Preference) super.findPreference(key);
    }

    /**
     * The activity the fragment is attached to.
     */
    public Activity requireActivity() {
        return getActivity();
    }
}
