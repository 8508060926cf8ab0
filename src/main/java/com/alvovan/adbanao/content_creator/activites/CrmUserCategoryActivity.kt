/*
 * Shows the category screen for a CRM user, but only when the launching intent's auth_key extra
 * equals the expected constant. Any other value, or none, shows an error toast and closes the
 * activity.
 */
package com.alvovan.adbanao.content_creator.activites

import android.os.Bundle
import android.widget.Toast

import com.alvovan.adbanao.R

import app.listeners.BaseImageActivity
import app.ui.CategoryFragment
class CrmUserCategoryActivity : BaseImageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crm_user_category)

        if(intent.getStringExtra("auth_key") == "YOUR_CRM_AUTH_KEY") {
            val dataBundle = Bundle()
            // CategoryFragment gets a CRM flag plus the user_obj string, passed through unchanged
            // from the intent.
            dataBundle.putBoolean("is_crm_user", true)
            dataBundle.putString("user_obj", intent.getStringExtra("user_obj"))
            val fragment = CategoryFragment().also {
                it.arguments = dataBundle
            }
            addFragment(fragment, "category_new")

        } else {
            Toast.makeText(this, "Error loading the data", Toast.LENGTH_LONG).show()
            finish()
        }
    }

}
