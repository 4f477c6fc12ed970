// Stand-in for ML Kit DownloadConditions, built with the nested Builder. The translation stand-in
// downloads nothing, so no condition is kept.
package com.google.mlkit.common.model;

public class DownloadConditions {

    public static class Builder {
        public Builder requireWifi() {
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
