// Stand-in for androidx PreferenceFragmentCompat (d_2): the framework PreferenceFragment with the
// short-named calls the settings screen uses.
package androidx.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public abstract class d_2 extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        T1(savedInstanceState, null);
    }

    /**
     * Called from onCreate to build the preferences; rootKey is always null here.
     */
    public abstract void T1(Bundle savedInstanceState, String rootKey);

    /**
     * Loads the preferences from an XML resource; rootKey is not used.
     */
    public void b2(int preferencesResId, String rootKey) {
        addPreferencesFromResource(preferencesResId);
    }

    public Preference b(CharSequence key) {
        return new Preference(findPreference(key));
    }

    /**
     * The activity, or null when the fragment is not attached.
     */
    public Activity m() {
        return getActivity();
    }

    /**
     * The activity the fragment is attached to.
     */
    public Activity r1() {
        return getActivity();
    }

    public void J1(Intent intent) {
        startActivity(intent);
    }

    public String V(int resId) {
        return getString(resId);
    }

    public String W(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
