/*
 * Lists the languages from BrandKitProvider and keeps the one the user last tapped in
 * selectedLanguage. Saving is left to AppLanguageSaveListener when Continue is pressed. It also
 * requests the messaging registration token and hands the result to FcmTokenRegistrar.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.AppLanguage
import com.google.firebase.messaging.FirebaseMessaging
import app.listeners.BaseImageActivity
import app.listeners.AppLanguageSaveListener
import app.listeners.FcmTokenRegistrar
import app.ui.adapter.AppLanguageAdapter
import app.glide.BrandKitProvider

class AppLanguageActivity : BaseImageActivity() {
    lateinit var selectedLanguage: AppLanguage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_language)

        // first() throws if this list is empty, so the provider must return at least one language.
        val languages = BrandKitProvider.getAppLanguages()
        // languages.first() sets a default before the adapter is attached, so the lateinit is set even
        // if the user never taps an item.
        selectedLanguage = languages.first()
        val recyclerView = findViewById<RecyclerView>(R.id.languageRecycleView)
        // Each tap overwrites selectedLanguage, so the last tapped item wins.
        recyclerView.adapter = AppLanguageAdapter(languages) { language ->
            selectedLanguage=language
        }

        val continueButton = findViewById<AppCompatButton>(R.id.continueButton)
        continueButton.setOnClickListener(AppLanguageSaveListener(this))

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(FcmTokenRegistrar(this))
    }

    override fun onStart() {
        super.onStart()
    }
}
