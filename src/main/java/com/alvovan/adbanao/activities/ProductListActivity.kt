/*
 * Opens the product list screen and checks for a network. When one is available it shows a loading
 * animation and requests the signed-in user's Firebase ID token, passing the result and this
 * activity to ProductListTokenListener. When none is available it shows a no-internet snackbar.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth

import app.listeners.ProductListCloseClickListener
import app.listeners.ProductListTokenListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import kotlinx.android.synthetic.main.activity_product_list.*

class ProductListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)
        backButton.setOnClickListener(ProductListCloseClickListener(this))

        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE
            // With no signed-in user no request is made, and the loading animation stays visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(ProductListTokenListener(this))
        } else {
            loadingAnimation.visibility = View.GONE
            rootView.showSnackbar(getString(R.string.no_internet_error))
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
