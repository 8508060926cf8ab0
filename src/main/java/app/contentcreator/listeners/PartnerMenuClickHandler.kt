/*
 * Routes taps on the partner content-creator home menu to the matching screen. onMenuClick takes
 * the tapped item's homeMenuName and tests it against a chain of string resources read from the
 * hosting activity. The first equal one decides which activity starts and which extras it gets,
 * and a name matching none of them is ignored. The two create entries start their screen for a
 * result under the activity's adminRequestCode, while every other entry is a plain launch.
 */
package app.contentcreator.listeners

import android.content.Intent
import android.os.Bundle
import app.ui.adapter2.HomeMenuAdminAdapter
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity
import com.alvovan.adbanao.admin.activities.AdminMerchandiseProductActivity
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity
import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity
import com.alvovan.adbanao.admin.model.HomeMenuAdminModel
import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity
import com.alvovan.adbanao.content_creator.activites.DateWiseEarningActivity
import com.alvovan.adbanao.content_creator.activites.GuidelineTitleListActivity
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity
import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.content_creator.activites.PosterWiseEarningActivity
import com.alvovan.adbanao.content_creator.activites.SettlementActivity
import com.alvovan.adbanao.content_creator.activites.TrendsActivity
import com.alvovan.adbanao.content_creator.activites.UserTemplateActivity
import com.adbanao.R

/**
 * The activity and list are kept for onMenuClick as well as passed to HomeMenuAdminAdapter. The
 * position given to onMenuClick indexes this list, so it must be within its bounds.
 */
class PartnerMenuClickHandler(private val activity: HomeMenuContentCreatorActivity, private val menuItems: ArrayList<HomeMenuAdminModel>) : HomeMenuAdminAdapter(activity, menuItems) {

    override fun onMenuClick(position: Int) {
        // Matching is by displayed text against localized resources, so menu names must come from
        // the same resources. If two resources resolved to the same text, the earlier branch would
        // win.
        val menu = menuItems[position].homeMenuName
        if (menu == activity.getString(R.string.create_template)) {
            // Started for a result, so the outcome is delivered back to the home activity's
            // onActivityResult with adminRequestCode as the request code.
            activity.startActivityForResult(
                Intent(activity, PartnerCcTemplatePrerequisiteActivity::class.java),
                activity.adminRequestCode
            )
        } else if (menu == activity.getString(R.string.create_slide_show)) {
            val intent = Intent(
                activity,
                PartnerCcTemplatePrerequisiteActivity::class.java
            )
            // This opens the same prerequisite screen as the create template entry; the only
            // difference from that launch is this slide_show_create flag set to true.
            intent.putExtra("slide_show_create", true)
            activity.startActivityForResult(intent, activity.adminRequestCode)
        } else if (menu == activity.getString(R.string.approved_template)) {
            val intent = Intent(
                activity,
                PartnerCCApprovedTemplateActivity::class.java
            )
            // The four template-list entries share PartnerCCApprovedTemplateActivity and differ in
            // status (approve, disapprove, pending, reject) and in show_delete_button, which is
            // true only for disapprove and pending.
            intent.putExtra("status", "approve")
            intent.putExtra("show_delete_button", false)
            // The title is read from menuItems again, which holds the same value as menu, so the
            // screen title matches the text the user tapped.
            intent.putExtra("title", menuItems[position].homeMenuName)
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.upload_logo)) {
            val intent = Intent(activity, AdminManageLogoActivity::class.java)
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.frame)) {
            val intent = Intent(
                activity,
                FrameContentAdminActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.disapproved_template)) {
            val intent = Intent(
                activity,
                PartnerCCApprovedTemplateActivity::class.java
            )
            intent.putExtra("status", "disapprove")
            intent.putExtra("show_delete_button", true)
            intent.putExtra("title", menuItems[position].homeMenuName)
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.layout)) {
            val bundle = Bundle()
            bundle.putString("spinner_hint", "Select Layout")
            val intent = Intent(
                activity,
                LayoutAdminActivity::class.java
            )
            // from is set to template here, whereas the cartoon menu's layout entry opens the same
            // screen with from set to cartoon.
            intent.putExtra("from", "template")
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.pending_template)) {
            val intent = Intent(
                activity,
                PartnerCCApprovedTemplateActivity::class.java
            )
            intent.putExtra("status", "pending")
            intent.putExtra("show_delete_button", true)
            intent.putExtra("title", menuItems[position].homeMenuName)
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.rejected_template)) {
            val intent = Intent(
                activity,
                PartnerCCApprovedTemplateActivity::class.java
            )
            intent.putExtra("status", "reject")
            intent.putExtra("show_delete_button", false)
            intent.putExtra("title", menuItems[position].homeMenuName)
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.creator_guideline)) {
            val intent = Intent(
                activity,
                GuidelineTitleListActivity::class.java
            )
            intent.putExtra("user_type", "creator")
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.trends)) {
            // From here to the end, each entry is a plain launch with no extras. Adding an entry
            // means adding a resource string and a branch to this chain.
            val intent = Intent(activity, TrendsActivity::class.java)
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.text_theme)) {
            val intent = Intent(
                activity,
                TextThemeAdminActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.poster_wise_earning)) {
            val intent = Intent(
                activity,
                PosterWiseEarningActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.day_wise_earning)) {
            val intent = Intent(
                activity,
                DateWiseEarningActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.settlement)) {
            val intent = Intent(
                activity,
                SettlementActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.print_media)) {
            val intent = Intent(
                activity,
                AdminMerchandiseProductActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.whatsapp_sticker)) {
            val intent = Intent(
                activity,
                AdminWhatsappStickerActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.lottie_videos)) {
            val intent = Intent(
                activity,
                AdminLottieVideoAnimationActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.user_template)) {
            val intent = Intent(
                activity,
                UserTemplateActivity::class.java
            )
            activity.startActivity(intent)
        } else if (menu == activity.getString(R.string.ai_image)) {
            // ai_image is the last test, and nothing runs after the chain, so an unmatched tap
            // leaves the screen unchanged.
            val intent = Intent(
                activity,
                AiImageMakerActivity::class.java
            )
            activity.startActivity(intent)
        }
    }
}
