/*
 * Declares two Task-returning calls: an installation ID, and a token whose refresh can be forced.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {

    Task<InstallationTokenResult> getToken(boolean forceRefresh);

    Task<String> getId();
}
