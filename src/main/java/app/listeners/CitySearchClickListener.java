/*
 * Starts the Places autocomplete screen in full-screen mode for picking a city, limited to regions
 * in the single country code read from remote config, and returns the pick to CitySearchActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.glide.RemoteConfigHelper;
import com.alvovan.adbanao.activities.CitySearchActivity;
import com.adbanao.R;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;

public final class CitySearchClickListener implements View.OnClickListener {

    public final CitySearchActivity activity;

    public CitySearchClickListener(CitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Places is initialized only when it is not yet initialized and an application context
        // exists; later taps skip this step.
        if (!Places.isInitialized() && activity.getApplicationContext() != null) {
            Places.initialize(activity.getApplicationContext(), "YOUR_PLACES_API_KEY");
        }
        Places.createClient(activity);
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS_COMPONENTS, Place.Field.ADDRESS)).setTypeFilter(TypeFilter.REGIONS).setCountries(Arrays.asList(RemoteConfigHelper.remoteConfig.getString("city_search_supported_country"))).setHint(activity.getString(R.string.search_city_name)).build(activity);
        // The pick arrives in the activity's onActivityResult under placeRequestCode, and the
        // returned Place carries only the requested fields ID, NAME, ADDRESS_COMPONENTS and
        // ADDRESS.
        activity.startActivityForResult(intent, activity.placeRequestCode);
    }
}
