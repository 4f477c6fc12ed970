// Stand-in for the country_data World: every country gets one framework drawable as its flag.
package com.blongho.country_data;

import android.content.Context;

public class World {

    private World() {
    }

    /**
     * Nothing to load: there are no flag images.
     */
    public static void init(Context context) {
    }

    /**
     * Returns the placeholder flag for any numeric country code.
     */
    public static int getFlagOf(int numericCountryCode) {
        return android.R.drawable.ic_menu_mapmode;
    }
}
