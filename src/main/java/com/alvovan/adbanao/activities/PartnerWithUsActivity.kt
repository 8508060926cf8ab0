package com.alvovan.adbanao.activities

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import app.listeners.BaseImageActivity
import app.listeners.OpenContentCreatorClickListener
import app.listeners.PartnerBackListener
import app.listeners.PartnerContactClickListener
import com.alvovan.adbanao.R

/**
 * Partner options screen with content creator and product dealer buttons plus back, each handled
 * by a listener bound to this activity.
 */
class PartnerWithUsActivity : BaseImageActivity() {
    companion object {
        const val NO_FLAG: Int = 0
    }

    // Activity lifecycle method called when the activity is first created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_with_us)

        // Set up click listeners for different partner options
        findViewById<Button>(R.id.bt_contentCreator)  // Content creator partnership option
            .setOnClickListener(OpenContentCreatorClickListener(this@PartnerWithUsActivity))

        findViewById<Button>(R.id.bt_productDealer)   // Product dealer partnership option
            .setOnClickListener(
                PartnerContactClickListener(
                    this@PartnerWithUsActivity
                )
            )

        // Back button listener
        findViewById<ImageView>(R.id.iv_partner_back)
            .setOnClickListener(PartnerBackListener(this@PartnerWithUsActivity))
    }
}
