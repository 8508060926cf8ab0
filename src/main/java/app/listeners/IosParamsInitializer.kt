package app.listeners

import com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder

object IosParamsInitializer : (Builder) -> Unit {
    /**
     * Puts a fixed string under the "isi" key of builder.a. Nothing else is set.
     */
    override fun invoke(builder: Builder) {
        builder.setAppStoreId("YOUR_APP_STORE_ID")
    }
}
