// Stand-in for androidx JobIntentService: a framework IntentService, so each piece of
// work runs in onHandleWork() on the service's worker thread.
package androidx.core.app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class JobIntentService extends IntentService {

    public JobIntentService() {
        super("JobIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onHandleWork(intent);
    }

    /**
     * Does one piece of work, off the main thread.
     */
    protected abstract void onHandleWork(Intent intent);

    /**
     * Starts the service class with the work intent; jobId is not used.
     */
    public static void enqueueWork(Context context, Class<?> serviceClass, int jobId, Intent work) {
        context.startService(new Intent(work).setClass(context, serviceClass));
    }
}
