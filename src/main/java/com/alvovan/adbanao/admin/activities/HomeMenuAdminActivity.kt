/*
 * Shows the admin home menu as a three-column grid and fetches poster statistics when it opens.
 * The menu depends on the is_content_creator extra. Both variants start with create slide show and
 * end with the same five entries. Content creators also get approved, disapproved and pending
 * template entries, while others get upload logo, brands and frame, so each variant has nine
 * items. refreshData gets the user's ID token for PosterStatisticsTokenListener and runs again
 * whenever a screen started with request code 2 returns RESULT_OK.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.admin.callbacks.HomeMenuAdapter
import app.admin.callbacks.HomeMenuBackClickListener
import app.admin.callbacks.PosterStatisticsTokenListener
import app.glide.BrandKitProvider
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.HomeMenuAdminModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_home_menu_admin.*

class HomeMenuAdminActivity : AppCompatActivity() {
    // Needs a connection and a signed-in user. Offline, it only shows a no-internet snackbar on
    // the root view, and with no user it does nothing.
    fun refreshData() {
        if (isNetworkAvailable(this)) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(PosterStatisticsTokenListener(this))
        } else {
            ccHomeRootView.showSnackbar(getString(R.string.no_internet_error))
        }
    }

    val requestCode = 2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the statistics as they are.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            refreshData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_menu_admin)

        iv_adminHome_back.setOnClickListener(
            HomeMenuBackClickListener(this))

        val menuItems = ArrayList<HomeMenuAdminModel>()
        BrandKitProvider
        // Defaults to false, so a launch without the extra gets the non-creator menu.
        val isContentCreator = intent.getBooleanExtra("is_content_creator", false)

        // Insertion order is grid order, filled left to right in rows of three. For a non-creator,
        // frame lands at position 3, the first cell of the second row.
        val items = ArrayList<HomeMenuAdminModel>().apply {
            add(
                HomeMenuAdminModel(
                    getString(R.string.create_slide_show),
                    R.drawable.create_template))
            if (!isContentCreator) {
                add(
                    HomeMenuAdminModel(
                        getString(R.string.upload_logo),
                        R.drawable.ic_settings_gear
                    )
                )
                add(HomeMenuAdminModel(getString(R.string.brands), R.drawable.brand))
                add(
                    HomeMenuAdminModel(
                        getString(R.string.frame),
                        R.drawable.ic_admin_frame
                    )
                )
            }
            if (isContentCreator) {
                add(
                    HomeMenuAdminModel(
                        getString(R.string.approved_template),
                        R.drawable.approved_template
                    )
                )
                add(
                    HomeMenuAdminModel(
                        getString(R.string.disapproved_template),
                        R.drawable.not_approved_template
                    )
                )
                add(
                    HomeMenuAdminModel(
                        getString(R.string.pending_template),
                        R.drawable.pending_template
                    )
                )
            }
            add(
                HomeMenuAdminModel(
                    getString(R.string.layout),
                    R.drawable.ic_admin_frame
                )
            )
            add(
                HomeMenuAdminModel(
                    getString(R.string.text_theme),
                    R.drawable.ic_admin_frame
                )
            )
            add(
                HomeMenuAdminModel(
                    getString(R.string.print_media),
                    R.drawable.ic_admin_frame
                )
            )
            add(
                HomeMenuAdminModel(
                    getString(R.string.whatsapp_sticker),
                    R.drawable.ic_admin_frame
                )
            )
            add(
                HomeMenuAdminModel(
                    getString(R.string.lottie_videos),
                    R.drawable.ic_admin_frame
                )
            )
        }
        menuItems.addAll(items)
        rv_home_admin.setHasFixedSize(true)
        rv_home_admin.setLayoutManager(GridLayoutManager(this, 3))
        // The adapter is given menuItems, which holds the entries built above in the same order.
        rv_home_admin.setAdapter(HomeMenuAdapter(this, menuItems))
        // Statistics are requested only after the grid has been set up.
        refreshData()
    }
}
