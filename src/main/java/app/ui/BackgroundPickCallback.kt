/*
 * Sends the tapped background choice back to the host activity as an OK result and closes it. The
 * "custom" entry returns only the type "pickup_from_image", and any other entry returns its color
 * code with the type "color".
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.alvovan.adbanao.model.BackgroundColorModel

class BackgroundPickCallback(
    private val host: BackgroundColorFragment
) : (BackgroundColorModel) -> Unit {

    override fun invoke(model: BackgroundColorModel) {

        // Only the exact name "custom" takes this branch. Every other name, including null, is
        // handled as a color.
        if (model.backgroundColorName == "custom") {

            val intent = Intent()
            intent.putExtra(
                "background_type",
                "pickup_from_image"
            )

            host.activity?.setResult(Activity.RESULT_OK, intent)
            host.activity?.finish()

        } else {

            val color = model.backgroundColorCode

            val intent = Intent()
            intent.putExtra(
                "background_color",
                color
            )
            intent.putExtra(
                "background_type",
                "color"
            )

            host.activity?.setResult(Activity.RESULT_OK, intent)
            host.activity?.finish()
        }
    }
}
