// Stand-in for the AppCompat action bar (f.a_2): wraps the framework ActionBar.
package f;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void k() {
        actionBar.hide();
    }

    public void s(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
