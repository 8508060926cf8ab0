/*
 * Container activity whose onCreate inflates the layout, pads for window insets on newer releases
 * and swaps the fragment into its frame; a back press ends the activity.
 */
package com.alvovan.adbanao.neev.activity

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.ralretro.callback.InsetsPaddingListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment

class NeevDbcActivity : AppCompatActivity() {

    companion object {
        @JvmField val defaultFlag : Int = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Hosts NeevEvriTiaFragment in frameLoadFragment and passes isShowBackButton as true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neev_dbc)
        // The insets listener is attached only on API 35 (VANILLA_ICE_CREAM) and above, where
        // edge-to-edge display is enforced for apps targeting it; older releases keep the default
        // layout.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<FrameLayout>(R.id.frameLoadFragment), InsetsPaddingListener.INSTANCE)
        }
        // replace() swaps out any fragment already in frameLoadFragment, and the transaction is
        // not added to the back stack.
        supportFragmentManager.beginTransaction().apply {
            val fragment = NeevEvriTiaFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isShowBackButton",true)
            }
            replace(R.id.frameLoadFragment, fragment)
        }.commit()
    }
}
