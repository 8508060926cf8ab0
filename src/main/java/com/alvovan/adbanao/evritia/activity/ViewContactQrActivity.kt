/*
 * Displays the contact QR view layout; no data or listeners are bound here.
 */
package com.alvovan.adbanao.evritia.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvovan.adbanao.R

class ViewContactQrActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_contact_qr)

    }
}
