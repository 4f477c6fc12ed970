// Stand-in for Firebase Remote Config: a small local replacement of the config server that
// fetches key=value lines from the file named by the system property remoteconfig.file.
package com.google.firebase.remoteconfig;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Properties fetched;
    private Properties current = new Properties();

    private FirebaseRemoteConfig() {
    }

    /**
     * The shared instance.
     */
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the values. The task succeeds with true once the file is read, and fails with the
     * IOException when the property is unset or the file can't be read. Fetched values are used
     * only after activate().
     */
    public Task<Boolean> fetch() {
        Task<Boolean> task = new Task<>();
        String path = System.getProperty("remoteconfig.file");
        if (path == null) {
            task.setException(new IOException("System property remoteconfig.file is not set"));
            return task;
        }
        Properties values = new Properties();
        try (Reader reader = new FileReader(path)) {
            values.load(reader);
        } catch (IOException e) {
            task.setException(e);
            return task;
        }
        synchronized (this) {
            fetched = values;
        }
        task.setResult(true);
        return task;
    }

    /**
     * Activates: makes the last fetched values current.
     */
    public synchronized void activate() {
        if (fetched != null) {
            current = fetched;
            fetched = null;
        }
    }

    /**
     * The current value as a long; 0 when absent.
     */
    public synchronized long getLong(String key) {
        return Long.parseLong(current.getProperty(key, "0").trim());
    }
}
