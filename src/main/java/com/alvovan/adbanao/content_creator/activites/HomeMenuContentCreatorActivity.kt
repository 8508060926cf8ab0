/*
 * Builds the content creator's home screen: a back button, two three-column grids of menu tiles
 * and a report request for the current date. The general tiles go to PartnerMenuClickHandler and
 * the cartoon and script tiles go to CartoonMenuClickHandler. Both tile lists are fixed in code,
 * so the order they are added in is the order the grids show. refreshDates runs once at the end of
 * onCreate. It runs again from onActivityResult whenever a result for adminRequestCode comes back
 * with RESULT_OK, and each run hands a fresh Firebase ID token request to
 * HomeMenuReportTokenListener.
 */
package com.alvovan.adbanao.content_creator.activites

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.contentcreator.listeners.CartoonMenuClickHandler
import app.contentcreator.listeners.HomeMenuCloseListener
import app.contentcreator.listeners.HomeMenuReportTokenListener
import app.contentcreator.listeners.PartnerMenuClickHandler
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.HomeMenuAdminModel
import com.google.firebase.auth.FirebaseAuth
import java.util.Date
import androidx.appcompat.app.AppCompatActivity

class HomeMenuContentCreatorActivity : AppCompatActivity() {
    companion object{
        const val  noResult = 0
    }

    /**
     * Request code checked in onActivityResult; a result refreshes the report only when it carries
     * this code and RESULT_OK.
     */
    val adminRequestCode = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_menu_content_creator)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            HomeMenuCloseListener(this))
        // Tiles are added in display order, and menuList receives the same elements once they are
        // all built.
        val menuList = ArrayList<HomeMenuAdminModel>()
        val elements = ArrayList<HomeMenuAdminModel>()
        // There are 20 general tiles in all; with 3 columns they fill 7 rows, and the last row
        // holds 2 tiles.
        elements.add(HomeMenuAdminModel(getString(R.string.create_template), R.drawable.create_template))
        elements.add(HomeMenuAdminModel(getString(R.string.create_slide_show), R.drawable.create_template))
        elements.add(HomeMenuAdminModel(getString(R.string.upload_logo), R.drawable.ic_create_logo))
        elements.add(HomeMenuAdminModel(getString(R.string.approved_template), R.drawable.approved_template))
        elements.add(HomeMenuAdminModel(getString(R.string.disapproved_template), R.drawable.not_approved_template))
        elements.add(HomeMenuAdminModel(getString(R.string.pending_template), R.drawable.pending_template))
        elements.add(HomeMenuAdminModel(getString(R.string.rejected_template), R.drawable.rejected_template))
        // Many tiles reuse ic_admin_frame or approved_template as their icon, so often only the
        // title string tells them apart.
        elements.add(HomeMenuAdminModel(getString(R.string.frame), R.drawable.ic_admin_frame))
        elements.add(
            HomeMenuAdminModel(
                getString(R.string.layout),
                R.drawable.ic_admin_frame
            )
        )
        elements.add(
            HomeMenuAdminModel(
                getString(R.string.text_theme),
                R.drawable.ic_admin_frame
            )
        )
        elements.add(
            HomeMenuAdminModel(
                getString(R.string.print_media),
                R.drawable.ic_admin_frame
            )
        )
        elements.add(
            HomeMenuAdminModel(
                getString(R.string.whatsapp_sticker),
                R.drawable.ic_admin_frame
            )
        )
        elements.add(
            HomeMenuAdminModel(
                getString(R.string.lottie_videos),
                R.drawable.ic_admin_frame
            )
        )
        elements.add(HomeMenuAdminModel(getString(R.string.user_template), R.drawable.approved_template))
        elements.add(HomeMenuAdminModel(getString(R.string.ai_image), R.drawable.approved_template))
        elements.add(HomeMenuAdminModel(getString(R.string.creator_guideline), R.drawable.ic_admin_frame))
        elements.add(HomeMenuAdminModel(getString(R.string.trends), R.drawable.ic_admin_frame))
        elements.add(HomeMenuAdminModel(getString(R.string.poster_wise_earning), R.drawable.ic_admin_frame))
        elements.add(HomeMenuAdminModel(getString(R.string.day_wise_earning), R.drawable.ic_admin_frame))
        elements.add(HomeMenuAdminModel(getString(R.string.settlement), R.drawable.ic_admin_frame))
        menuList.addAll(elements)
        // setHasFixedSize tells the RecyclerView that adapter changes won't alter its own size;
        // the fixed tile list fits that.
        findViewById<RecyclerView>(R.id.rv_home_admin).setHasFixedSize(true)
        // GridLayoutManager defaults to vertical orientation, so the 3 is the number of columns.
        findViewById<RecyclerView>(R.id.rv_home_admin).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_home_admin).adapter = PartnerMenuClickHandler(this, menuList)

        // There are 7 cartoon and script tiles, which fill 3 rows of 3 with a single tile on the
        // last row.
        val cartoonList = ArrayList<HomeMenuAdminModel>()
        val elementsList = ArrayList<HomeMenuAdminModel>()
        elementsList.add(HomeMenuAdminModel(getString(R.string.character_master), R.drawable.create_template))
        elementsList.add(HomeMenuAdminModel(getString(R.string.create_script), R.drawable.ic_admin_frame))
        elementsList.add(HomeMenuAdminModel(getString(R.string.ready_script), R.drawable.ic_admin_frame))
        elementsList.add(HomeMenuAdminModel(getString(R.string.pending_script), R.drawable.ic_admin_frame))
        elementsList.add(HomeMenuAdminModel(getString(R.string.approved_script), R.drawable.ic_admin_frame))
        elementsList.add(HomeMenuAdminModel(getString(R.string.disapproved_script), R.drawable.ic_admin_frame))
        elementsList.add(HomeMenuAdminModel(getString(R.string.cartoon_layout), R.drawable.ic_admin_frame))
        cartoonList.addAll(elementsList)
        findViewById<RecyclerView>(R.id.rvHomeCartoon).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvHomeCartoon).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvHomeCartoon).adapter = CartoonMenuClickHandler(this, cartoonList)

        // Called only after both grids are set up, so the report request starts once the screen is
        // built.
        refreshDates()
    }

    /**
     * Both bounds come from separate new Date() calls made moments apart, each formatted by
     * FileDownloader.formatDate, so the range is built around the current time. The listener
     * receives both strings and this activity.
     */
    fun refreshDates() {
        val start = FileDownloader.formatDate(Date())
        val end = FileDownloader.formatDate(Date())
        Log.e("dates", "Dates $start $end")
        // Offline, only the snackbar is shown. When online but signed out, the safe-call chain
        // means no request is made and no message appears.
        if(isNetworkAvailable(this)){
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener( HomeMenuReportTokenListener(start,end, this))
        }else{
            findViewById<RelativeLayout>(R.id.ccHomeRootView).showSnackbar(getString(R.string.no_internet_error))
        }
    }



    /**
     * Other request codes, or a cancelled result, change nothing here beyond the superclass
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == adminRequestCode && resultCode == RESULT_OK)
            refreshDates()
    }
}
