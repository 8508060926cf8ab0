/*
 * Shows a full-width dialog listing release notes parsed from the WHATS_NEW argument, with a close
 * button. Each time the view is created, it also records a fixed version code in the app's private
 * preferences.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.ArticleAdapter
import app.util.parseArticle
import com.alvovan.adbanao.app.AppController
import com.adbanao.R
import kotlinx.android.synthetic.main.fragment_whats_new.*

class WhatsNewDialog : DialogFragment() {
    var whatsNewText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If arguments are present but have no WHATS_NEW entry, the !! throws. Without any
            // arguments, the text stays null and is passed to parseArticle as null.
            whatsNewText = it.getString("WHATS_NEW")!!
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_whats_new, container, false)
        return view
    }


    override fun onResume() {

        // The window attributes are set before super.onResume so the dialog appears full width
        // with a height that wraps its content. The transparent background leaves only the
        // inflated layout visible.
        val params = dialog!!.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog!!.window!!.attributes = params

        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        super.onResume()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerViewWhatsNewDetails.layoutManager = LinearLayoutManager(activity)

        Log.e("WhatsnewFragment", "whatsNewString $whatsNewText")
        // The text is turned into article items by parseArticle. Link taps go to
        // ArticleLinkHandler, which holds this dialog.
        recyclerViewWhatsNewDetails.adapter =
            ArticleAdapter(parseArticle(whatsNewText), ArticleLinkHandler(this))



        imageViewCloseWhatNew.setOnClickListener(WhatsNewCloseClickListener(this))

        // The preferences file is named after the app_name string. The same value, 248, is written
        // every time, overwriting any earlier entry.
        val appContext = AppController.getInstance().appContext
        appContext.getSharedPreferences(appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
            .edit()
            .putInt("current_version_code", 248)
            .apply()

    }


}
