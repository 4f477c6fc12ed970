// Stand-in for the AppCompat activity (f.b_2): a plain framework Activity whose action bar and
// fragment manager are handed out through small wrappers.
package f;

import android.app.ActionBar;
import android.app.Activity;

public class b_2 extends Activity {

    /**
     * Returns null when the window has no action bar (for example a NoActionBar theme).
     */
    public a_2 J() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }

    public c_2 A() {
        return new c_2(getFragmentManager());
    }
}
