// Stand-in for the support fragment transaction returned by f.c_2.l(): wraps the framework
// FragmentTransaction.
package f;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class d_2 {
    private final FragmentTransaction transaction;

    d_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Replaces whatever is in the container with the fragment.
     */
    public d_2 o(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public void h() {
        transaction.commit();
    }
}
