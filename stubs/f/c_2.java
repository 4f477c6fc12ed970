// Stand-in for the support fragment manager handed out by f.b_2.A(): wraps the framework
// FragmentManager.
package f;

import android.app.FragmentManager;

public class c_2 {
    private final FragmentManager fragmentManager;

    c_2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Begins a transaction.
     */
    public d_2 l() {
        return new d_2(fragmentManager.beginTransaction());
    }
}
