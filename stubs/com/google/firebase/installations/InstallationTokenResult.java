// Stand-in for the Firebase installations token result: only used as a type.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
