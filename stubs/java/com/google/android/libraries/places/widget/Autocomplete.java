// Stand-in for the Google Places SDK (the served 6.x lacks the autocomplete widget the code uses). The intent
// opens AutocompleteActivity, which, with no Places server to search, comes back RESULT_CANCELED. A result
// carries the place under EXTRA_PLACE, an error its Status under EXTRA_STATUS.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public class Autocomplete {
    static final String EXTRA_PLACE = "places/selected_place";
    static final String EXTRA_STATUS = "places/status";

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    /** The mode, fields, filter, countries and hint are taken and not used: nothing is searched here. */
    public static class IntentBuilder {
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> placeFields) {
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        public IntentBuilder setCountries(List<String> countries) {
            return this;
        }

        public IntentBuilder setHint(String hint) {
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
