/*
 * Shows the forced-update layout and wires only the update button, whose clicks are handled by
 * ForceUpdateListener holding this activity.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.alvovan.adbanao.R
import app.listeners.BaseImageActivity
import app.listeners.ForceUpdateListener

class ApplicationForceUpdateActivity : BaseImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_application_force_update)
        findViewById<AppCompatButton>(R.id.updateButton).setOnClickListener(ForceUpdateListener(this));
    }
}
