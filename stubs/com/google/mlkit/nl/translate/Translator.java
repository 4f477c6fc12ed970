// Stand-in for the ML Kit Translator. No translation model can be had here, so the model
// "download" always succeeds and a translation is the text tagged with the target language code,
// e.g. "apple" to Korean gives "apple (ko)".
package com.google.mlkit.nl.translate;

import x3.l_2;

public class Translator {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    /**
     * Returns a task that has already succeeded; conditions are not checked.
     */
    public l_2<Void> downloadModelIfNeeded(x5.b_2 conditions) {
        l_2<Void> task = new l_2<>();
        task.setResult(null);
        return task;
    }

    public l_2<String> translate(String text) {
        l_2<String> task = new l_2<>();
        task.setResult(text + " (" + options.getTargetLanguage() + ")");
        return task;
    }

    /**
     * No model is held here, so there is nothing to release.
     */
    public void close() {
    }
}
