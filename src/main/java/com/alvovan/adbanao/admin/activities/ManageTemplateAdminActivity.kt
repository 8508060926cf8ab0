/*
 * Hosts a CategoryFragment fixed to the "Politician" business type with its title hidden. The back
 * button finishes the activity, and the search icon opens MasterAdminSearchActivity for a result
 * under defaultCode (0).
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.listeners.BaseImageActivity
import app.ui.CategoryFragment
import com.alvovan.adbanao.R

class ManageTemplateAdminActivity : BaseImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_template_admin)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.imageView).setOnClickListener {
            val intent = Intent(this, MasterAdminSearchActivity::class.java)
            startActivityForResult(intent, defaultCode)
        }
        addFragment(CategoryFragment().apply {
            arguments = bundleOf("business_type" to "Politician", "hide_title" to true)
        }, "CategoryNewFragment")
    }

    companion object {
        const val defaultCode = 0
    }

}
