// Stand-in for ML Kit TranslateLanguage: the language codes the translator knows, in a fixed order.
package com.google.mlkit.nl.translate;

import java.util.List;

public class TranslateLanguage {
    private static final List<String> ALL_LANGUAGES = List.of(
            "af", "sq", "ar", "be", "bn", "bg", "ca", "zh", "hr", "cs",
            "da", "nl", "en", "eo", "et", "fi", "fr", "gl", "ka", "de",
            "el", "gu", "ht", "he", "hi", "hu", "is", "id", "ga", "it",
            "ja", "kn", "ko", "lv", "lt", "mk", "ms", "mt", "mr", "no",
            "fa", "pl", "pt", "ro", "ru", "sk", "sl", "es", "sw", "sv",
            "tl", "ta", "te", "th", "tr", "uk", "ur", "vi", "cy");

    private TranslateLanguage() {
    }

    /**
     * An unmodifiable list of the codes.
     */
    public static List<String> getAllLanguages() {
        return ALL_LANGUAGES;
    }
}
