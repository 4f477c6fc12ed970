// Stand-in for androidx JobIntentService (a0.h_2): a framework IntentService, so each piece of
// work runs in g() on the service's worker thread.
package a0;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class h_2 extends IntentService {

    public h_2() {
        super("h_2");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        g(intent);
    }

    /**
     * Does one piece of work, off the main thread.
     */
    protected abstract void g(Intent intent);

    /**
     * Starts the service class with the work intent; jobId is not used.
     */
    public static void d(Context context, Class<?> serviceClass, int jobId, Intent work) {
        context.startService(new Intent(work).setClass(context, serviceClass));
    }
}
