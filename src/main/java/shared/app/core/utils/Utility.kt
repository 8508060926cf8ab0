package shared.app.core.utils

import android.content.Context
import com.alvovan.adbanao.app.AppController

object Utility {

    /**
     * The app language code the user picked, as stored by the language dialog; null until one is
     * picked.
     */
    @JvmStatic
    fun getAppLanguage(): String? =
        AppController.getInstance().getAppContext()
            .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE).getString("app_language", null)
}
