/*
 * Handles the saved business card response on EvriTiaPreviewActivity by opening
 * EvriTiaBusinessDetailsActivity with the chosen template, a card and the from extra. When the
 * server returns no card, one is built from the brand profile stored as JSON under UserData and
 * from the stored UserId. The two numeric fields of that card are 0.0 and most of the others are
 * null. The error callbacks do nothing.
 */
package app.evritia.listeners

import android.content.Intent
import app.evritia.model.EvriTiaTemplate
import app.evritia.model.DigitalBusinessCardDetails
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.evritia.activity.EvriTiaPreviewActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

class EvriTiaPreviewResponseCallback (private val activity: EvriTiaPreviewActivity, private val evriTia: EvriTiaTemplate) : ApiCallback<SuperResponse<DigitalBusinessCardDetails>>() {

    override fun onSuccess(result: SuperResponse<DigitalBusinessCardDetails>?) {
        result as SuperResponse<DigitalBusinessCardDetails>?
        val intent = Intent(activity, EvriTiaBusinessDetailsActivity::class.java)
        intent.putExtra("digi_card", evriTia)
        // The result is asserted non-null, so a null result throws before any navigation.
        val card = if(result!!.response!=null){
            result.response
        }else{
            // No saved card details yet: build them from the stored brand profile
            val userDataString = getStringValue("UserData")
            // If UserData parses to null, reading the model fields below throws.
            val model = Gson().fromJson(userDataString, UploadBrandDetailsModel::class.java)

            DigitalBusinessCardDetails(
                "",
                getStringValue("UserId"),
                null,
                model.address,
                model.logo,
                null,
                model.name,
                model.slogan,
                model.products_services,
                model.mobile_number,
                model.email_id,
                model.mobile_number,
                0.0,
                0.0,
                model.website,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                activity.intent.getStringExtra("from")
            )
        }
        // The id is blanked on both paths, so the details screen always receives the card with an
        // empty id.
        card?.id= ""
        intent.putExtra("DigitalBusinessCardDetails", card)
        // The from extra is forwarded unchanged; the fallback card also receives it as its last
        // argument.
        intent.putExtra("from", activity.intent.getStringExtra("from"))
        activity.startActivity(intent)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }
}
