/*
 * Used as a dynamic-link builder lambda that sets the iOS App Store ID.
 */
package app.listeners

import com.google.firebase.dynamiclinks.DynamicLink

object IosParametersInitializer : (DynamicLink.IosParameters.Builder) -> Unit {
    override fun invoke(iosParameters: DynamicLink.IosParameters.Builder) {
        iosParameters.setAppStoreId("APP_STORE_ID")
    }
}
