/*
 * Turns taps on the cartoon section of the content-creator home menu into screen launches.
 * onMenuClick reads the tapped item's homeMenuName and compares it, in order, with string
 * resources fetched from the hosting activity. The first match picks the screen and its extras,
 * and the activity starts it. Four branches open the same template list and differ only in the
 * status extra.
 */
package app.contentcreator.listeners

import android.content.Intent
import android.os.Bundle
import app.ui.adapter2.HomeMenuAdminAdapter
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.admin.model.HomeMenuAdminModel
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity
import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import com.alvovan.adbanao.content_creator.cartoon.script_templates_statuswise.CartoonTemplatesActivity
import com.adbanao.R

/**
 * Both constructor values are kept as private properties as well as handed to
 * HomeMenuAdminAdapter, so onMenuClick can index menuItems directly.
 */
class CartoonMenuClickHandler(private val activity: HomeMenuContentCreatorActivity, private val menuItems : ArrayList<HomeMenuAdminModel>) : HomeMenuAdminAdapter(activity, menuItems) {

    override fun onMenuClick(position: Int) {
        // position must be a valid index into menuItems, or the lookup throws. Matching is on the
        // displayed text, so a menu name that equals none of the resources below does nothing.
        val menu = menuItems[position].homeMenuName
        if (menu == activity.getString(R.string.character_master)) {
            val intent = Intent(this@CartoonMenuClickHandler.activity, AdminCharacterMasterActivity::class.java)
            this@CartoonMenuClickHandler.activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.create_script)) {
            val intent = Intent(this@CartoonMenuClickHandler.activity, CreateScriptDetailsActivity::class.java)
            this@CartoonMenuClickHandler.activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.ready_script)) {
            val intent = Intent(this@CartoonMenuClickHandler.activity, CartoonTemplatesActivity::class.java)
            // CartoonTemplatesActivity receives one of Ready, Pending, Approved or Disapproved
            // under the status key; for example, a tap on the pending_script item sends Pending.
            intent.putExtra("status", "Ready")
            this@CartoonMenuClickHandler.activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.pending_script)) {
            val intent = Intent(this@CartoonMenuClickHandler.activity, CartoonTemplatesActivity::class.java)
            intent.putExtra("status", "Pending")
            this@CartoonMenuClickHandler.activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.approved_script)) {
            val intent = Intent(this@CartoonMenuClickHandler.activity, CartoonTemplatesActivity::class.java)
            intent.putExtra("status", "Approved")
            this@CartoonMenuClickHandler.activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.disapproved_script)) {
            val intent = Intent(this@CartoonMenuClickHandler.activity, CartoonTemplatesActivity::class.java)
            intent.putExtra("status", "Disapproved")
            this@CartoonMenuClickHandler.activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.cartoon_layout)) {
            // The spinner hint travels in a Bundle that putExtras merges into the intent, next to
            // the from extra set to cartoon, so LayoutAdminActivity gets both keys.
            val bundle = Bundle()
            bundle.putString("spinner_hint", "Select Layout")
            val intent = Intent(this@CartoonMenuClickHandler.activity, LayoutAdminActivity::class.java)
            intent.putExtra("from", "cartoon")
            intent.putExtras(bundle)
            this@CartoonMenuClickHandler.activity.startActivity(intent)
        }
    }
}
