// Stand-in for the Google Places SDK (the served 6.x lacks the autocomplete widget the code uses): with no Places
// server to search, nothing can be picked, so it finishes at once with RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
