// Stand-in for the Google Places SDK (the served 6.x lacks the autocomplete widget the code uses). There is no
// Places server here: initialising only records that it was done, and there is no client to make.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static boolean initialized;

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void createClient(Context context) {
    }
}
