/*
 * Called with a picked country's code, name and image, this returns the code and image as a
 * RESULT_OK result and closes CountryActivity. The name is dropped.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import com.alvovan.adbanao.activities.CountryActivity

internal class CountrySelectedCallback(
    private val activity: CountryActivity
) : (String, String, String) -> Unit {

    override fun invoke(code: String, name: String, image: String) {
        val intent = Intent()
        intent.putExtra("countryCode", code)
        intent.putExtra("countryImage", image)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
