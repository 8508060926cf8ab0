/*
 * Lets the user mark a businessman or a politician profile. Two public flags hold the choices, the
 * click listeners attached in onCreate receive this activity, and updateProfileSelectionState
 * repaints both option cards from those flags. Opening the screen logs industry_page_open and
 * paints the initial unselected state before any listener is attached.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.listeners.BaseImageActivity
import app.listeners.ProfileSelectClickListener
import app.listeners.ProfileSelectClickListener2
import app.listeners.SelectProfileClickListener
import app.listeners.BusinessmanProfileClickListener
import app.listeners.PoliticianProfileClickListener
import com.alvovan.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics

class SelectProfileActivity : BaseImageActivity() {

    companion object {
        const val DEFAULT_PROFILE_TYPE = 0
    }

    /**
     * The two flags are separate fields, and updateProfileSelectionState reads each one on its
     * own, so the screen shows whatever both currently hold.
     */
    @JvmField var businessmanSelected = false
    @JvmField var politicianSelected = false

    /**
     * Repaints the icon background, label colour and card background of each option from its flag.
     * It only reads state, so it must run again after either flag changes for the screen to match.
     */
    fun updateProfileSelectionState() {
        // Update businessman selection state
            if (businessmanSelected) {
                findViewById<RelativeLayout>(R.id.rl_businessman_icon).background = ContextCompat.getDrawable(this, R.drawable.yellow_full_rounded_corner)
                findViewById<TextView>(R.id.tv_businessman).setTextColor(ContextCompat.getColor(this, R.color.yellow_color))
                findViewById<RelativeLayout>(R.id.rl_businessman).background = ContextCompat.getDrawable(this, R.drawable.ic_rectangle_5)

        } else {

                findViewById<RelativeLayout>(R.id.rl_businessman_icon).background = ContextCompat.getDrawable(this, R.drawable.white_full_rounded_without_stroke)
                findViewById<TextView>(R.id.tv_businessman).setTextColor(ContextCompat.getColor(this, R.color.white1))
                findViewById<RelativeLayout>(R.id.rl_businessman).background = ContextCompat.getDrawable(this, R.drawable.business_white_background)

        }

        // Update politician selection state
        if (politicianSelected) {
                findViewById<RelativeLayout>(R.id.rl_politician_icon).background =ContextCompat.getDrawable(this, R.drawable.yellow_full_rounded_corner)
                findViewById<TextView>(R.id.tv_politician).setTextColor(ContextCompat.getColor(this, R.color.yellow_color))
                findViewById<RelativeLayout>(R.id.rl_politician).background = ContextCompat.getDrawable(this, R.drawable.politician_yellow_background)

        } else {

                findViewById<RelativeLayout>(R.id.rl_politician_icon).background = ContextCompat.getDrawable(this, R.drawable.white_full_rounded_without_stroke)
                findViewById<TextView>(R.id.tv_politician).setTextColor(ContextCompat.getColor(this, R.color.white1))
                findViewById<RelativeLayout>(R.id.rl_politician).background = ContextCompat.getDrawable(this, R.drawable.ic_rectangle_6)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_profile)
        FirebaseAnalytics.getInstance(this)?.logEvent("industry_page_open",  Bundle())
        // Runs before the listeners are set, so both options start in their unselected look, since
        // both flags default to false.
        updateProfileSelectionState()
        // Each listener receives this activity, which gives it access to the flags and to
        // updateProfileSelectionState.
        findViewById<Button>(R.id.bt_selectProfile).setOnClickListener(ProfileSelectClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_businessman).setOnClickListener(BusinessmanProfileClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_businessman_icon).setOnClickListener(BusinessmanProfileClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_politician).setOnClickListener(PoliticianProfileClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_politician_icon).setOnClickListener(SelectProfileClickListener(this))


    }
}
