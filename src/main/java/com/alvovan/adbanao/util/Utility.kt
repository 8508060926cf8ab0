package com.alvovan.adbanao.util

import android.content.Context
import com.alvovan.adbanao.app.AppController

object Utility {

    /**
     * The app language code chosen by the user, kept under "app_language" in "app_language_pref";
     * null when none was ever chosen.
     */
    @JvmStatic
    fun getAppLanguage(): String? =
        AppController.getInstance().appContext
            .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
            .getString("app_language", null)
}
