// Stand-in for the support fragment transaction: wraps the framework FragmentTransaction, so it
// takes framework fragments.
package androidx.fragment.app;

import android.app.Fragment;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Replaces whatever is in the container with the fragment.
     */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public void commit() {
        transaction.commit();
    }
}
