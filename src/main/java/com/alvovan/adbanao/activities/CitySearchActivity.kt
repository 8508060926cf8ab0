/*
 * Lets the user search for a city and hands the chosen place back to the calling screen as a
 * CityInfo. Text typed into et_search feeds a debounced stream, and its consumer, text watcher and
 * click handlers are separate listener classes that each receive this activity. A Places
 * autocomplete result that arrives with placeRequestCode is broken into address parts, packed
 * under the "city_info" extra and returned with RESULT_OK, and then the activity finishes. The
 * subscription made in onCreate is kept in searchDisposable and released in onDestroy.
 */
package com.alvovan.adbanao.activities

import app.collage.template.download.FileDownloader
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.CityInfo
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_city_search.*
import app.listeners.ClearSearchClickListener
import app.listeners.CitySearchClickListener
import app.listeners.CitySearchCloseListener
import app.listeners.CitySearchTextConsumer
import app.listeners.CitySearchTextWatcher
import app.listeners.NonEmptyTextPredicate

class CitySearchActivity : AppCompatActivity() {
    /**
     * Request code that onActivityResult matches; a result under any other code is ignored here.
     * It is a Java field so other classes can read it.
     */
    @JvmField val placeRequestCode = 342

    /**
     * Holds the text-stream subscription from onCreate so onDestroy can dispose it.
     */
    private var searchDisposable: Disposable? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == placeRequestCode && resultCode == RESULT_OK) {
            val place = Autocomplete.getPlaceFromIntent(data)
            Log.d("place_info", "place address: ${Gson().toJson(place)}")
            var sublocality: String? = null
            var country: String? = null
            var district: String? = null
            var city: String? = null
            var state: String? = null
            place.addressComponents?.asList()?.let {
                for (address in it) {
                    // Only the first type of each component picks its field. A component whose
                    // first type is none of the five listed is skipped, and if two components map
                    // to the same field the later one wins. Fields with no match stay null.
                    when (address.types.firstOrNull()) {
                        "country" -> {
                            country = address.name
                        }

                        "administrative_area_level_1" -> {
                            state = address.name
                        }

                        "administrative_area_level_2" -> {
                            district = address.name
                        }

                        "locality" -> {
                            city = address.name
                        }

                        "sublocality_level_1" -> {
                            sublocality = address.name
                        }
                    }
                }
            }
            // The constructor order is city, district, state, sublocality, country, which is not
            // the order of the locals above.
            val cityInfo =
                CityInfo(city, district, state, sublocality, country)
            val intent = Intent()
            intent.putExtra(
                "city_info",
                cityInfo
            )
            setResult(RESULT_OK, intent)
            finish()
        } else if (requestCode == placeRequestCode && resultCode == AutocompleteActivity.RESULT_ERROR) {
            val status = Autocomplete.getStatusFromIntent(data)
            Log.d("place_info", "error google place: $status")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_search)
        // Focus plus SOFT_INPUT_STATE_VISIBLE opens the keyboard on the search field as soon as
        // the screen shows.
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()
        this.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        backButton.setOnClickListener(CitySearchCloseListener(this))
        iv_search_cancel.setOnClickListener(ClearSearchClickListener(this))

        searchOnMap.setOnClickListener(CitySearchClickListener(this))

        // React to typed text only after the user pauses for a moment
        searchDisposable = FileDownloader.textChanges(et_search)
            .debounce(400, TimeUnit.MILLISECONDS)
            .filter(NonEmptyTextPredicate.INSTANCE)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CitySearchTextConsumer(this))

        et_search.addTextChangedListener(CitySearchTextWatcher(this))
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending debounced values from reaching a
        // destroyed activity. Clearing the field drops the reference.
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }
}
