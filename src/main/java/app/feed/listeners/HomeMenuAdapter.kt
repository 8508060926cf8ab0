/*
 * Opens the screen for the tapped home menu item. The item's name is compared with three localized
 * strings: create feed, view my feed and update profile.
 */
package app.feed.listeners

import android.content.Intent
import app.ui.adapter2.HomeMenuAdminAdapter
import com.alvovan.adbanao.admin.model.HomeMenuAdminModel
import com.alvovan.adbanao.feed.CreateFeedActivity
import com.alvovan.adbanao.feed.CreativeDesignerActivity
import com.alvovan.adbanao.feed.UpdateMyProfileActivity
import com.alvovan.adbanao.feed.ViewFeedActivity
import com.adbanao.R

class HomeMenuAdapter(private val activity: CreativeDesignerActivity, private val menuItems: ArrayList<HomeMenuAdminModel>) : HomeMenuAdminAdapter(activity, menuItems) {

    override fun onMenuClick(position: Int) {
        val menuName = menuItems[position].homeMenuName
        // The name must exactly equal the string in the current locale. A name that matches none
        // of the three opens nothing.
        if (menuName == activity.getString(R.string.create_feed)) {
            val intent = Intent(activity, CreateFeedActivity::class.java)
            activity.startActivity(intent)
        } else if (menuName == activity.getString(R.string.view_my_feed)) {
            val intent = Intent(activity, ViewFeedActivity::class.java)
            activity.startActivity(intent)
        } else if (menuName == activity.getString(R.string.update_my_feed_profile)) {
            val intent = Intent(activity, UpdateMyProfileActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
