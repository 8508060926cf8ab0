/*
 * Wraps one shared Firebase Remote Config instance that is configured, given in-app defaults and
 * told to fetch and activate when the object is first used. The getters read whatever values are
 * active, so before activation they return the defaults from the XML resource.
 */
package app.glide

import com.alvovan.adbanao.pro_upgrade.model.TestimonialModel
import com.adbanao.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

object RemoteConfigHelper {
    private const val TESTIMONIAL_LIST = "testimonial_list"
    private const val SHOW_DIGI_CARD_CAROUSEL = "show_digi_card_carousel"
    private const val BG_REMOVE_TEMPLATE_CATEGORY = "bg_remove_template_category"
    private const val INSTAGRAM_GRID_ID = "instagram_grid_id"
    private const val SHOW_BRAND_MODULE = "show_brand_module"
    private const val SHOW_LEARN = "show_learn"

    /**
     * Fetched values are reused for at least 3600 seconds before another fetch goes to the server.
     */
    private val settings = FirebaseRemoteConfigSettings.Builder().apply {
        setMinimumFetchIntervalInSeconds(3600)
    }.build()

    @JvmField val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * The three calls return tasks that are not awaited, so reads made right after init see
     * whichever values are active at that moment.
     */
    init {
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
    }

    /**
     * Parses the testimonial_list string as a JSON array; TestimonialListType keeps the generic
     * element type for Gson.
     */
    fun getTestimonialList(): ArrayList<TestimonialModel> {
        val response = remoteConfig.getString(TESTIMONIAL_LIST)
        return Gson().fromJson<ArrayList<TestimonialModel>>(response, TestimonialListType().type)
    }

    fun isShowEvriTiaCarousel() = remoteConfig.getBoolean(SHOW_DIGI_CARD_CAROUSEL)
    fun getBgRemoveTemplateCategory() = remoteConfig.getLong(BG_REMOVE_TEMPLATE_CATEGORY)
    fun getInstagramGridId() = remoteConfig.getLong(INSTAGRAM_GRID_ID)
    fun isShowBrandModule() = remoteConfig.getBoolean(SHOW_BRAND_MODULE)
    fun isShowLearn() = remoteConfig.getBoolean(SHOW_LEARN)
}
