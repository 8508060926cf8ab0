/*
 * Admin screen that shows approved templates inside the shared activity_admin_category layout,
 * with the heading taken from the launching intent's "title" extra. The templates are loaded once
 * on creation through a Firebase ID token handed to CCApprovedTemplateListener. They are loaded
 * again whenever a screen started with refreshRequestCode returns RESULT_OK.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.admin.callbacks.CCApprovedCloseClickListener
import app.admin.callbacks.CCApprovedTemplateListener

class CCApprovedTemplateActivity: AppCompatActivity() {
    /**
     * A screen started from here must use this code for its successful result to trigger a reload.
     */
    val refreshRequestCode = 128
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_category)

        findViewById<TextView>(R.id.label_category).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.iv_adminCat_back).setOnClickListener(CCApprovedCloseClickListener(this))

        loadApprovedTemplates()
    }

    /**
     * Online, the loader is shown and the load waits for the token. Offline, the loader is hidden
     * and a snackbar is shown.
     */
    fun loadApprovedTemplates() {
        if(isNetworkAvailable()){
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(CCApprovedTemplateListener(this))
        }
        else{
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rootView).showSnackbar(
                getString(R.string.no_internet_error))
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and other request codes leave the current list unchanged.
        if (requestCode == refreshRequestCode && resultCode == RESULT_OK) {
            loadApprovedTemplates()
        }
    }

    companion object{
        const val NO_CODE = 0
    }
}
