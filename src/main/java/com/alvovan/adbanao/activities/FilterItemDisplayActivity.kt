/*
 * Opens the results screen for one size and language pair taken from the launching intent, and
 * wires the back button. It then requests the signed-in user's Firebase ID token so that
 * FilterItemLoadListener receives both values. If no user is signed in, nothing is requested.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import com.alvovan.adbanao.activities.BaseActivity
import app.main.core.activities.FilterItemBackClickListener
import app.main.core.activities.FilterItemLoadListener
import kotlinx.android.synthetic.main.activity_filter_item_display.*

class FilterItemDisplayActivity : BaseActivity() {


    companion object {
        const val defaultIndex = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_item_display)
        backButton.setOnClickListener(FilterItemBackClickListener(this))

        val size = intent.getStringExtra("size")
        val language = intent.getStringExtra("language")

        FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)?.addOnCompleteListener(FilterItemLoadListener(language, size, this))

    }
}
