/*
 * Admin screen for merchandise products. fetchProducts shows the loader and passes the signed-in
 * user's ID token result to MerchandiseProductTokenListener, which holds this activity. onCreate
 * wires the back button and fetches once. Any RESULT_OK delivered to onActivityResult fetches
 * again.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.admin.callbacks.AdminMerchandiseCloseListener
import app.admin.callbacks.MerchandiseProductTokenListener
import androidx.appcompat.app.AppCompatActivity

class AdminMerchandiseProductActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    fun fetchProducts() {
        val loader = findViewById<LottieAnimationView>(R.id.loader)
        loader.visibility = View.VISIBLE
        // With no signed-in user, the token request is skipped and the loader stays visible.
        val user = FirebaseAuth.getInstance().currentUser
        user?.getIdToken(false)?.addOnCompleteListener(MerchandiseProductTokenListener(this))
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("AdminMerchant", "print media result code")
        // The request code is not checked, so every child activity that returns RESULT_OK triggers
        // a full reload.
        if (resultCode == RESULT_OK) {
            fetchProducts()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_admin_merchandise_product)

        val accessImageView = findViewById<ImageView>(R.id.backButton)
        accessImageView.setOnClickListener(AdminMerchandiseCloseListener(this))

        fetchProducts()
    }
}
