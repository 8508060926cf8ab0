package app.evritia.listeners

import app.evritia.model.DigitalBusinessCardDetails
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity

/** Reply to updating a saved card's details: handled as an upload's reply (UploadCardCallback). */
class UpdateEvriTiaCallback(
    activity: EvriTiaBusinessDetailsActivity,
    @Suppress("UNUSED_PARAMETER") details: DigitalBusinessCardDetails
) : UploadCardCallback(activity)
