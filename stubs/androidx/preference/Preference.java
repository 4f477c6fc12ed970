// Stand-in for androidx Preference: wraps a framework android.preference.Preference.
package androidx.preference;

public class Preference {

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    private final android.preference.Preference preference;

    Preference(android.preference.Preference preference) {
        this.preference = preference;
    }

    /**
     * Sets the click listener; it is called with this wrapper.
     */
    public void B0(final OnPreferenceClickListener listener) {
        preference.setOnPreferenceClickListener(p -> listener.onPreferenceClick(this));
    }

    /**
     * Sets the summary.
     */
    public void D0(CharSequence summary) {
        preference.setSummary(summary);
    }
}
