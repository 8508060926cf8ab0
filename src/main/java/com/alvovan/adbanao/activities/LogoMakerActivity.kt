/*
 * Hosts `LogoFragment` as this screen's content. It installs an insets listener on API 35 and
 * above and wires the back icon. It reads the brand name from the stored "UserData" JSON parsed as
 * `UploadBrandDetailsModel`, then passes that name and two flags as the fragment's arguments
 * before adding it.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import app.listeners.BaseImageActivity
import app.listeners.LogoMakerCloseClickListener
import app.listeners.LogoMakerInsetsListener
import app.ui.LogoFragment
import app.util.getStringValue
import app.util2.AppUtils
import androidx.core.view.ViewCompat
import com.google.gson.internal.Primitives

class LogoMakerActivity : BaseImageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logo_maker)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val mainView: LinearLayout = findViewById(R.id.rootview)
            ViewCompat.setOnApplyWindowInsetsListener(mainView, LogoMakerInsetsListener.INSTANCE)
        }
        val backButton=findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener(LogoMakerCloseClickListener(this))
        val frag1: Fragment = LogoFragment()
        val parsedObject=AppUtils.parseJsonValue(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
        // `Primitives.wrap` returns a non-primitive class unchanged, so this line is a checked
        // cast of the parsed object to `UploadBrandDetailsModel`.
        val responseObject=Primitives.wrap(UploadBrandDetailsModel::class.java).cast(parsedObject)
        val b1 = Bundle()
        b1.putBoolean("show_full_screen", true)
        b1.putBoolean("from_logo_maker", true)
        b1.putString("company_name",responseObject.name)
        // Arguments are set before `addFragment` so the fragment can read them once it is
        // attached.
        frag1.arguments = b1
        // The fragment is added under the tag "CategoryNewFragment".
        addFragment(frag1, "CategoryNewFragment")
    }
}
