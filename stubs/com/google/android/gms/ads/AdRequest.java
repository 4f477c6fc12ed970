// Stand-in for the Mobile Ads AdRequest: the full name of j2.e_2.
package com.google.android.gms.ads;

import j2.e_2;

public class AdRequest extends e_2 {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
