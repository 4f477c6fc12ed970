// Stand-in for the ML Kit Translator. No translation model can be had here, so the model
// "download" always succeeds and a translation is the text tagged with the target language code,
// e.g. "apple" to Korean gives "apple (ko)".
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;

public class Translator {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    /**
     * Returns a task that has already succeeded; conditions are not checked.
     */
    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    public Task<String> translate(String text) {
        Task<String> task = new Task<>();
        task.setResult(text + " (" + options.getTargetLanguage() + ")");
        return task;
    }

    /**
     * No model is held here, so there is nothing to release.
     */
    public void close() {
    }
}
