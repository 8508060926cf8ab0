/*
 * Shows a screen titled "Select Message Template" that hosts a PositionDialog fragment, passing it
 * a fixed category id and a from_audio flag through its arguments, and hands back-button clicks to
 * TemplateChooseCloseClick.
 */
package com.alvovan.adbanao.birthday

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.birthday.TemplateChooseCloseClick
import app.listeners.BaseImageActivity
import app.ui.PositionDialog
import com.alvovan.adbanao.R

class MessageTemplateChooseActivity : BaseImageActivity() {

    companion object{
        val initialValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottie_category_video)
        val titleView = findViewById<TextView>(
            R.id.lottieCategoryName
        )
        titleView.setText("Select Message Template")
        // The arguments are attached before addFragment so that they are already in place when the
        // fragment is added.
        val args = Bundle()
        args.putString("category_id", "105")
        args.putBoolean("from_audio", true)
        val posterListFragment= PositionDialog()
        posterListFragment.arguments = args
        addFragment(posterListFragment, "CategoryNewFragment")

        val backButton = findViewById<ImageView>(
            R.id.backButton
        )

        backButton.setOnClickListener(TemplateChooseCloseClick(this))
    }

}
