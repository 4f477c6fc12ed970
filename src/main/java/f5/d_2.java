package f5;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/**
 * Both methods return asynchronous Tasks; their results arrive through Task listeners, not on
 * return.
 */
public interface d_2 {

    Task<InstallationTokenResult> t0(boolean forceRefresh);

    Task<String> s0();
}
