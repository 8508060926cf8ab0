/*
 * Shows the contact screen and wires its views to actions: the back arrow, the tv_letsConnect text
 * and two rows. Each view is handled by a listener that receives the activity. The screen starts
 * no requests and keeps no state. Its only conditional step is the insets listener, installed from
 * API 35 on.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.listeners.BaseImageActivity
import app.listeners.DialContactClickListener
import app.listeners.HelpCenterBackClickListener
import app.listeners.HelpCenterInsetsPaddingListener
import app.listeners.SendEmailClickListener
import app.listeners.WhatsAppShareClickListener
import com.alvovan.adbanao.R

class HelpCenterActivity : BaseImageActivity() {
    companion object {
        const val defaultZero = 0
    }

    /**
     * Silences the lint check against passing a color resource id where a color value is expected.
     * The call below resolves the id through ContextCompat.getColor, so a real color value is what
     * gets passed.
     */
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contct_us)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.rootView), HelpCenterInsetsPaddingListener.INSTANCE)
        }

        // Sets only the color used for link spans inside the text; the plain text color is left as
        // the layout defines it.
        findViewById<TextView>(R.id.tv_letsConnect).setLinkTextColor(ContextCompat.getColor(this, R.color.textBlue))

        findViewById<ImageView>(R.id.iv_helpCenter_back).setOnClickListener(
            HelpCenterBackClickListener(this)
        )

        findViewById<TextView>(R.id.tv_letsConnect).setOnClickListener(
            DialContactClickListener(this)
        )

        findViewById<LinearLayout>(R.id.linear_watsapp).setOnClickListener(
            WhatsAppShareClickListener(this)
        )

        findViewById<LinearLayout>(R.id.linear_mail).setOnClickListener(
            SendEmailClickListener(this)
        )

    }
}
