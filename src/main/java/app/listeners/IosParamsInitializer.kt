package app.listeners

import com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder

object IosParamsInitializer : (Builder) -> Unit {
    /**
     * Puts a fixed string under the "isi" key of p1.a. Nothing else is set.
     */
    override fun invoke(p1: Builder) {
        p1.setAppStoreId("YOUR_APP_STORE_ID")
    }
}
