/*
 * Shows a back button and a three-column grid of three feed menu tiles, each built from a label
 * string and an icon, with HomeMenuAdapter rendering them.
 */
package com.alvovan.adbanao.feed

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.HomeMenuAdminModel

import kotlinx.android.synthetic.main.activity_creative_designer.*

import app.feed.listeners.CreativeDesignerFinishListener
import app.feed.listeners.HomeMenuAdapter

class CreativeDesignerActivity : AppCompatActivity() {

    companion object{
        /**
         * Not read in this file.
         */
        private val NO_REQUEST = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_creative_designer)

        // The list order is the on-screen order, and the three entries fill exactly one row of the
        // three-column grid.
        val list = ArrayList<HomeMenuAdminModel>()
        val business = getString(R.string.create_feed)
        val report = getString(R.string.view_my_feed)
        val reviews = getString(R.string.update_my_feed_profile)
        list.addAll(
            listOf(
                HomeMenuAdminModel(business, R.drawable.ic_create_feed),
                HomeMenuAdminModel(report, R.drawable.ic_view_my_feed),
                HomeMenuAdminModel(reviews, R.drawable.ic_update_feed_profile)
            )
        )

        // The item count never changes after setup, so a fixed size lets RecyclerView skip
        // re-measuring itself.
        rv_create_designer.setHasFixedSize(true)
        rv_create_designer.layoutManager = GridLayoutManager(this, 3)
        rv_create_designer.adapter = HomeMenuAdapter(this, list)

        // The finish listener receives the activity so it can close this screen.
        iv_creativeDesigner_back.setOnClickListener(CreativeDesignerFinishListener(this))
    }
}
