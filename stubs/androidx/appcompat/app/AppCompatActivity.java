// Stand-in for the AppCompat activity: a plain framework Activity whose action bar and fragment
// manager are handed out through small wrappers.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends android.app.Activity {
    /**
     * Returns null when the window has no action bar (for example a NoActionBar theme).
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
