/*
 * Fetches remote configuration and, once the fetch succeeds, activates it and compares a remote
 * version number with 12 to decide which notice dialog to show. checkForUpdate starts this chain,
 * and the result arrives later through onFetchComplete on the task's listener.
 */
package app.util;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import free.apps.englishwords.R;

public class UpdateChecker {

    private FirebaseRemoteConfig remoteConfig;
    private String versionCodeKey;

    Activity activity;

    public UpdateChecker(Activity activity) {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.versionCodeKey = "VERSION_CODE_KEY_E_WORDS";

        this.activity = activity;
    }

    private void showUpdateDialog(boolean manualCheck){
        // The remote value is cast to int and must be above 12: 13 shows the upgrade dialog, while
        // 12 or less shows the up-to-date dialog only for a manual check.
        if((int)remoteConfig.getLong(versionCodeKey) > 12){
            AppMessenger.getInstance().showNoticeDialog(activity, activity.getString(R.string.dialog_update_content), "upgrade");
        }else{
            if(manualCheck){
                AppMessenger.getInstance().showNoticeDialog(activity, activity.getString(R.string.dialog_uptodate_content), "uptodate");
            }
        }
    }

    private void onFetchComplete(boolean manualCheck, Task<Boolean> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate();
            showUpdateDialog(manualCheck);
        } else {
            // A failed fetch shows this toast even when the check was not manual.
            AppMessenger.getInstance().showToast(activity, activity.getString(R.string.something_wrong), Toast.LENGTH_SHORT);
        }
    }

    public void checkForUpdate(final boolean manualCheck) {

        remoteConfig.fetch().addOnCompleteListener(task -> onFetchComplete(manualCheck, task));
    }
}
