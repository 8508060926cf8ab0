/*
 * Hosts a single brand-profile fragment in the frameBrandInfo container, chosen from the stored
 * "ProfileType" value. "Business", or no stored type, gives LogoFragment2 in inline mode, and any
 * other type gives UploadPoliticsBrandFragment in embedded mode. When the activity is started with
 * "is_new_account", that flag and the sub-industry id and name are passed on as fragment
 * arguments.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.listeners.WindowInsetsListener
import app.ui.RefreshListener
import app.ui.LogoFragment2
import app.ui.UploadPoliticsBrandFragment
import app.util.getStringValue
import app.util.saveString
import com.alvovan.adbanao.R

class BrandInfoActivity : AppCompatActivity(), RefreshListener {
    /**
     * Assigned on every branch of onCreate before it is used.
     */
    private lateinit var brandProfileFragment: Fragment

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_brand_info)
            // Window insets are only handled on the container from API 35 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(findViewById<FrameLayout>(R.id.frameBrandInfo), WindowInsetsListener.instance)

            }


            if (!getStringValue("ProfileType").isBlank()) {
                // The entry point is recorded only when a profile type is already stored.
                saveString("EntryToProfile","DashBoard");
                if(getStringValue("ProfileType") == "Business"){
                    brandProfileFragment = LogoFragment2().apply {
                        isInline=true
                    }
                } else {
                    brandProfileFragment = UploadPoliticsBrandFragment().apply {
                        isEmbedded = true
                    }
                }
            } else {
                brandProfileFragment = LogoFragment2().apply {
                    isInline=true
                }
            }
            // Arguments are attached before the transaction commits, while the fragment is not yet
            // added.
            if(intent.hasExtra("is_new_account")) {
                brandProfileFragment.arguments = Bundle().apply {
                    putBoolean("is_new_account", true)
                    putString("sub_industry_id", intent.getStringExtra("sub_industry_id"))
                    putString("sub_industry_name", intent.getStringExtra("sub_industry_name"))
                }
            }

            // Show the fragment if it is already attached, otherwise add it
            if (brandProfileFragment.isAdded) {
                supportFragmentManager.beginTransaction()
                    .show(brandProfileFragment)
                    .commit()
            } else {
                // Places the chosen fragment in the brand info container.
                supportFragmentManager.beginTransaction()
                    .add(com.adbanao.R.id.frameBrandInfo, brandProfileFragment)
                    .commit()
            }

        }

    /**
     * Nothing is reloaded here when a refresh is requested.
     */
    override fun refresh() {

    }
}
