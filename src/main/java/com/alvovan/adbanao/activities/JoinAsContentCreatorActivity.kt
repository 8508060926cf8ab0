/*
 * Static screen that wires three taps to listeners, each given this activity: the back icon to
 * `JoinCreatorCloseListener`, the join button to `JoinCreatorClickListener`, and the terms text to
 * `PrivacyPolicyClickListener`.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alvovan.adbanao.R
import app.listeners.JoinCreatorClickListener
import app.listeners.PrivacyPolicyClickListener
import app.listeners.JoinCreatorCloseListener
import androidx.appcompat.app.AppCompatActivity

class JoinAsContentCreatorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_as_content_creator)
        findViewById<ImageView>(R.id.iv_partner_back).setOnClickListener(
            JoinCreatorCloseListener(this)
        )
        findViewById<Button>(R.id.joinButton).setOnClickListener(
            JoinCreatorClickListener(this)

        )
        // The terms-and-conditions text opens through the privacy-policy listener.
        findViewById<TextView>(R.id.termsAndCondition).setOnClickListener(
            PrivacyPolicyClickListener(this)
        )
    }
}
