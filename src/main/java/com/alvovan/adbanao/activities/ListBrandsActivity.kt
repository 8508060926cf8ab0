/*
 * Lists either brands or politicians, chosen by the "from" extra, and sets the title and search
 * icon to match. Both loaders check the network, show the loader view, and hand the current user's
 * ID token to a token listener that receives this activity. When offline, they show a snackbar
 * instead. A child result carrying the refresh flag reloads politicians, and when
 * `refreshRequired` is set, going back returns that same flag to the caller.
 */
package com.alvovan.adbanao.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Party
import com.google.firebase.auth.FirebaseAuth
import app.listeners.ListBrandsCloseClickListener
import app.listeners.ListBrandsTokenListener
import app.listeners.BrandsByIndustryTokenListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import androidx.appcompat.app.AppCompatActivity

class ListBrandsActivity : AppCompatActivity() {
    companion object {
        const val defaultValue = 0
    }

    @JvmField val requestCode = 236
    /**
     * Read only by `onBackPressed`; while false, back behaves normally and no result is set.
     */
    var refreshRequired = false
    @JvmField val parties = ArrayList<Party>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_brands)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(ListBrandsCloseClickListener(this))
        val from = intent.getStringExtra("from")
        // Kotlin's `equals` on a nullable String returns false for null, so a missing "from"
        // extra, or any value other than "brand", takes the politician branch with search visible.
        if (from.equals("brand")) {
            findViewById<TextView>(R.id.label_myProfile).setText(resources.getString(R.string.all_brands))
                findViewById<ImageView>(R.id.img_search).visibility = View.GONE
            this.loadBrands()
        } else {
            findViewById<TextView>(R.id.label_myProfile).setText(resources.getString(R.string.txt_all_politician))
                findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE
            this.loadPoliticians()
        }

    }
    fun loadBrands() {
        val isInternet = isNetworkAvailable(this)
        if (isInternet) {
            findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            // Nothing is requested when no user is signed in; the token is fetched without a
            // forced refresh.
            firebaseUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    BrandsByIndustryTokenListener(this)
                )
        } else {
            val mainView = findViewById<ConstraintLayout>(R.id.rootView)
            val errorText = getString(R.string.no_internet_connection)
            showSnackbar(mainView, errorText)
            findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        }
    }
    fun loadPoliticians() {
        val isInternet = isNetworkAvailable(this)
        if (isInternet) {
            findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            firebaseUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    ListBrandsTokenListener(this)
                )
        } else {
            val mainView = findViewById<ConstraintLayout>(R.id.rootView)
            val errorText = getString(R.string.no_internet_connection)
            showSnackbar(mainView, errorText)
            findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        }
    }
    /**
     * The request code is not checked: any OK result carrying `politician_data_refresh_required`
     * true reloads politicians, whichever list is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ListPoliticianActivity", "here is resues code ")
        if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra(
                "politician_data_refresh_required",
                false
            ) == true
        ) {
            loadPoliticians()
        }
    }
    /**
     * With a pending refresh, finishes with RESULT_OK and the same extra this class's
     * `onActivityResult` looks for, so a caller of the same kind reloads its list.
     */
    override fun onBackPressed() {
        if (refreshRequired) {
            val resultIntent = Intent()
            resultIntent.putExtra("politician_data_refresh_required", true)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
