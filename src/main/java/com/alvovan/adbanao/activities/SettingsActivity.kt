/*
 * Hosts the settings screen: it restores the notification and theme switches from stored state,
 * then attaches listeners that react to later toggles, plus a back button and a language-change
 * row. Each switch gets its starting checked value before its listener is attached, so that setup
 * step does not itself count as a toggle. The userDetails property reads a stored JSON string and
 * parses it with Gson on every access.
 */
package com.alvovan.adbanao.activities

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import app.listeners.BaseImageActivity
import app.listeners.LanguageChangeClickListener
import app.listeners.NotificationToggleListener
import app.listeners.SettingsInsetsListener
import app.listeners.ThemeSwitchListener
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson

class SettingsActivity : BaseImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Inset handling is registered only on API 35 and above; older versions keep the layout's
        // default insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<RelativeLayout>(R.id.rootView),
                SettingsInsetsListener.INSTANCE
            )
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener { handleBackClick(it) }
        // The preferences file is named after the app_name string, and a missing
        // is_notification_on key reads as false, which leaves the switch off.
        findViewById<SwitchMaterial>(R.id.switchNotification).isChecked =
            AppController.getInstance().appContext.getSharedPreferences(
                AppController.getInstance().appContext.getString(
                    R.string.app_name
                ), MODE_PRIVATE
            ).getBoolean("is_notification_on", false)
        findViewById<SwitchMaterial>(R.id.switchNotification).setOnCheckedChangeListener(
            NotificationToggleListener(
                this
            )
        )
        // Masking uiMode keeps only the night bits; if they are UI_MODE_NIGHT_UNDEFINED, neither
        // branch runs and the switch keeps its layout state.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                findViewById<SwitchMaterial>(R.id.appThemeSwitch).isChecked = true
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                // Night mode is not active
                findViewById<SwitchMaterial>(R.id.appThemeSwitch).isChecked = false
            }
        }

        findViewById<SwitchMaterial>(R.id.appThemeSwitch).setOnCheckedChangeListener(
            ThemeSwitchListener(
                this
            )
        )
        findViewById<RelativeLayout>(R.id.changeAppLanguage).setOnClickListener(
            LanguageChangeClickListener(
                this
            )
        )
    }

    // Parses the stored user profile
    val userDetails: UploadBrandDetailsModel
        get() {
            // Each read parses the string again, so a change to the stored value shows up on the
            // next access.
            val userData = getStringValue("UserData")
            return Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
        }

    fun handleBackClick(view: View?) {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        const val initialValue = 0
    }
}
