/*
 * Admin category screen that starts its load through a Firebase ID token handed to
 * CategoryTokenListener. When a screen started with categoryRequestCode returns RESULT_OK, the
 * activity reports RESULT_OK to its own caller and closes.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.admin.callbacks.CategoryBackClickListener
import app.admin.callbacks.CategoryTokenListener

class CategoryAdminActivity: AppCompatActivity() {
    val categoryRequestCode = 123

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_category)
        findViewById<ImageView>(R.id.iv_adminCat_back).setOnClickListener(CategoryBackClickListener(this))

        // Offline, only a snackbar is shown, and no later retry is scheduled.
        if(isNetworkAvailable()){
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(CategoryTokenListener(this))
        }
        else{
            findViewById<RelativeLayout>(R.id.rootView).showSnackbar(
                getString(R.string.no_internet_connection))
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == categoryRequestCode && resultCode == RESULT_OK) {
            // The result is set before finish so that the caller receives RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }
    companion object{
        const val NO_CODE = 0
    }
}
