/*
 * Takes a chosen city, returns it to the launching screen with RESULT_OK, and closes the search
 * activity.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import com.alvovan.adbanao.activities.CitySearchActivity
import com.alvovan.adbanao.model.CityInfo

class CitySelectedHandler(
    private val activity: CitySearchActivity
) : (CityInfo) -> Unit {
    
    override fun invoke(city: CityInfo) {
        // The country is set to "India" before the city is returned, overwriting any value it
        // carried.
        city.country = "India"
        val intent = Intent()
        intent.putExtra("city_info", city)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
