// Stand-in for Firebase Remote Config (a_2): a small local replacement of the config server that
// fetches key=value lines from the file named by the system property remoteconfig.file.
package com.google.firebase.remoteconfig;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import x3.l_2;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private Properties fetched;
    private Properties current = new Properties();

    private a_2() {
    }

    /**
     * The shared instance.
     */
    public static a_2 g() {
        return INSTANCE;
    }

    /**
     * Fetches the values. The task succeeds with true once the file is read, and fails with the
     * IOException when the property is unset or the file can't be read. Fetched values are used
     * only after d().
     */
    public l_2<Boolean> e() {
        l_2<Boolean> task = new l_2<>();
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
    public synchronized void d() {
        if (fetched != null) {
            current = fetched;
            fetched = null;
        }
    }

    /**
     * The current value as a long; 0 when absent.
     */
    public synchronized long f(String key) {
        return Long.parseLong(current.getProperty(key, "0").trim());
    }
}
