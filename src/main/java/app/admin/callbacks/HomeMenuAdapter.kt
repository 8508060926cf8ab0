/*
 * Routes taps on admin home menu rows to the matching admin screen. The tapped row's name is
 * compared with localized string resources, so a row only matches when its homeMenuName equals the
 * current locale's text for that resource. Template and slideshow creation are started for a
 * result under the host's request code, and every other entry starts a plain activity. Three
 * entries open the same approval list screen and differ only in the status extra, passing the row
 * name on as the title.
 */
package app.admin.callbacks

import android.content.Intent
import app.ui.adapter2.HomeMenuAdminAdapter
import com.alvovan.adbanao.activities.TestActivity
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity
import com.alvovan.adbanao.admin.activities.AdminMerchandiseProductActivity
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.admin.activities.BrandContentAdminActivity
import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity
import com.alvovan.adbanao.admin.activities.CategoryAdminActivity
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.admin.activities.ManageTemplateAdminActivity
import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity
import com.alvovan.adbanao.admin.model.HomeMenuAdminModel
import com.adbanao.R

/**
 * Takes the concrete host activity rather than a plain Context, because the branches read its
 * requestCode and call its activity-starting methods.
 */
class HomeMenuAdapter(val hostActivity: HomeMenuAdminActivity, val menuItems: ArrayList<HomeMenuAdminModel>) : HomeMenuAdminAdapter(hostActivity, menuItems) {
    override fun onMenuClick(position: Int) {
        // Branches are tested top to bottom and the first equal string wins. A name that matches
        // none does nothing, and a position outside menuItems throws.
        when (menuItems[position].homeMenuName) {
            hostActivity.getString(R.string.create_template) -> {
                val intent = Intent(hostActivity, CategoryAdminActivity::class.java)
                // Started for a result so the reply comes back to the host under its own
                // requestCode.
                hostActivity.startActivityForResult(intent, hostActivity.requestCode)
            }
            hostActivity.getString(R.string.create_slide_show) -> {
                val intent = Intent(hostActivity, CategoryAdminActivity::class.java)
                // Opens the same screen as template creation; this boolean extra is the only
                // difference between the two launches.
                intent.putExtra("slide_show_create", true)
                hostActivity.startActivityForResult(intent, hostActivity.requestCode)
            }
            hostActivity.getString(R.string.manage_template) -> {
                val intent = Intent(hostActivity, ManageTemplateAdminActivity::class.java)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.upload_logo) -> {
                val intent = Intent(hostActivity, AdminManageLogoActivity::class.java)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.approved_template) -> {
                val intent = Intent(hostActivity, CCApprovedTemplateActivity::class.java)
                // Status goes as a string code: "1" here, "0" for disapproved and "2" for pending,
                // all to the same screen.
                intent.putExtra("status", "1")
                intent.putExtra("title", menuItems[position].homeMenuName)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.brands) -> {
                val intent = Intent(hostActivity, BrandContentAdminActivity::class.java)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.frame) -> {
                val intent = Intent(hostActivity, FrameContentAdminActivity::class.java)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.layout) -> {
                val intent = Intent(hostActivity, LayoutAdminActivity::class.java)
                // The layout screen is shared with the cartoon entry below, and the "from" extra
                // ("template" or "cartoon") is what tells the two launches apart.
                intent.putExtra("from", "template")
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.cartoon_layout) -> {
                // The same launch written as a chained expression; it behaves like the other
                // plain-start branches.
                Intent(hostActivity, LayoutAdminActivity::class.java).putExtra("from", "cartoon").also {
                    hostActivity.startActivity(it)
                }
            }
            hostActivity.getString(R.string.text_theme) -> {
                val intent = Intent(hostActivity, TextThemeAdminActivity::class.java)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.disapproved_template) -> {
                val intent = Intent(hostActivity, CCApprovedTemplateActivity::class.java)
                intent.putExtra("status", "0")
                intent.putExtra("title", menuItems[position].homeMenuName)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.pending_template) -> {
                val intent = Intent(hostActivity, CCApprovedTemplateActivity::class.java)
                intent.putExtra("status", "2")
                intent.putExtra("title", menuItems[position].homeMenuName)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.print_media) -> {
                val intent = Intent(hostActivity, AdminMerchandiseProductActivity::class.java)
                hostActivity.startActivity(intent)

            }
            hostActivity.getString(R.string.whatsapp_sticker) -> {
                val intent = Intent(hostActivity, AdminWhatsappStickerActivity::class.java)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.lottie_videos) -> {
                val intent = Intent(hostActivity, AdminLottieVideoAnimationActivity::class.java)
                hostActivity.startActivity(intent)
            }
            hostActivity.getString(R.string.scan_create) -> {
                val intent = Intent(hostActivity, TestActivity::class.java)
                hostActivity.startActivity(intent)
            }
        }
    }

}
