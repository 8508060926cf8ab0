/*
 * Shows an admin form for a logo read from the "logo" extra, prefilling the premium and select-all
 * checkboxes from it. It also fetches the user's ID token for a sub-industry listener and fills a
 * poster-size spinner. Saving is delegated to UploadLogoEditClickListener. When a screen launched
 * under requestCode returns RESULT_OK, this activity passes RESULT_OK back to its own caller and
 * finishes.
 */
package com.alvovan.adbanao.admin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import app.admin.callbacks.PosterSizeSelectRunnable
import app.admin.callbacks.UploadLogoCloseListener
import app.admin.callbacks.UploadLogoEditClickListener
import app.admin.callbacks.UploadLogoSelectAllListener
import app.admin.callbacks.UploadLogoSubIndustryCompleteListener
import app.ui.adapter2.IndustrySelectAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_upload_logo_details.*

class UploadLogoDetailsActivity : AppCompatActivity() {
    // Null when the intent carries no "logo" extra; both checkboxes then keep their layout
    // defaults.
    @JvmField
    var logo: GetTemplatesModel? = null
    @JvmField
    var posterSizeAdapter: IndustrySelectAdapter? = null

    // The requestCode parameter of onActivityResult shadows this field, so the comparison there
    // must use this.requestCode.
    val requestCode = 128
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_logo_details)
        logo = intent.getParcelableExtra<GetTemplatesModel>("logo")
        logo?.let {
            // Null flags are skipped, so only values that are set override the checkbox states.
            it.is_preminum_design?.let { designType ->
                premiumDesign.isChecked = designType
            }
            it.allIndustrySelected?.let { selected ->
                selectAll.isChecked = selected
            }
        }

        iv_adminSubCat_back.setOnClickListener(
            UploadLogoCloseListener(
                this
            )
        )

        selectAll.setOnCheckedChangeListener(UploadLogoSelectAllListener(this))

        // No token is requested when no user is signed in.
        FirebaseAuth.getInstance().currentUser?.let {
            it.getIdToken(false)?.addOnCompleteListener(
                UploadLogoSubIndustryCompleteListener(
                    this
                )
            )
        }

        // The same list backs the spinner adapter and is handed to PosterSizeSelectRunnable, so
        // spinner positions match its indices.
        val sizes = arrayListOf(
            "2400*2400", "750*1334", "400*600", "600:300",
            "812*312", "500*600", "600*500", "1200*1200"
        )

        val sizeAdapter =
            ArrayAdapter(
                this,
                R.layout.adapter_subcategory_admin, sizes
            )

        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        posterSizeSpinner.adapter = sizeAdapter

        posterSizeSpinner.run {
            // The runnable is posted to the spinner's queue to run 500 ms later, after the adapter
            // above has been set.
            postDelayed(
                PosterSizeSelectRunnable(
                    this@UploadLogoDetailsActivity,
                    sizes
                ), 500
            )
        }

        saveButton.setOnClickListener(UploadLogoEditClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
