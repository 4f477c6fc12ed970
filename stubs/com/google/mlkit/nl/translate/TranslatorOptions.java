// Stand-in for ML Kit TranslatorOptions: the target language code (the source is always English
// here, and the translation stand-in does not read it).
package com.google.mlkit.nl.translate;

public class TranslatorOptions {
    private final String targetLanguage;

    private TranslatorOptions(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public static class Builder {
        private String targetLanguage;

        /**
         * Sets the source language code.
         */
        public Builder setSourceLanguage(String sourceLanguage) {
            return this;
        }

        /**
         * Sets the target language code.
         */
        public Builder setTargetLanguage(String targetLanguage) {
            this.targetLanguage = targetLanguage;
            return this;
        }

        public TranslatorOptions build() {
            return new TranslatorOptions(targetLanguage);
        }
    }
}
