/*
 * Lists frame templates for an admin in a paged, vertically scrolling RecyclerView, and lets each
 * row be re-tagged, edited, deleted or switched between active and inactive. Each page is fetched
 * by taking the signed-in Firebase user's ID token and handing it, with the page number and a
 * pending flag, to a token-complete listener. FrameLoadMoreListener asks for more pages as the
 * list scrolls, up to maxPage. Editing goes through openEditor, which starts EditActivity for a
 * result. onActivityResult then either patches the edited row in place or clears the list and
 * reloads from page 1, depending on selectedIndex.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.TemplateAdapter
import app.admin.callbacks.FrameActivatedClickListener
import app.admin.callbacks.FrameContentFinishClickListener
import app.admin.callbacks.FrameContentNoOpDialogListener
import app.admin.callbacks.FrameDeactivateClickListener
import app.admin.callbacks.FrameStatusTokenCompleteListener
import app.admin.callbacks.FrameTemplateConfirmListener
import app.admin.callbacks.IndustryDialogClickListener
import app.admin.callbacks.AddFrameIndustryClickListener
import app.admin.callbacks.IndustrySelectionCallback
import app.admin.callbacks.NoOpDialogClickListener
import app.admin.callbacks.PartyFetchListener
import app.admin.callbacks.FrameSubIndustryFetchListener
import app.admin.callbacks.TemplateRetryDialogListener
import app.slideshow.IndustryTypeDialog
import app.ui.dialog.IndustrySelectDialog
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.Party
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_frame_content_admin.*

class FrameContentAdminActivity : AppCompatActivity() {
    companion object {
        /**
         * Because this is an extension on the activity, it can read the instance's aspectRatio and
         * requestCode and call startActivityForResult, so the reply comes back to onActivityResult
         * under code 128. The extras put EditActivity in admin frame-save mode on a predefined
         * template with its save button hidden. They carry the template's industry, sub-industry
         * ids, party id and all-industry flag, and the user id read with getStringValue under
         * "UserId".
         */
        @JvmStatic
        fun FrameContentAdminActivity.openEditor(
            template: GetTemplatesModel?, industryType: String, isAllSubIndustry: Boolean?,
            subIndustryIds: ArrayList<String>?, partyId: String?
        ) {
            val intent = Intent(this, EditActivity::class.java).apply {
                putExtra("is_admin", true)
                putExtra("cc_user_id", getStringValue("UserId"))
                putExtra("template", template)
                putExtra("is_frame_save", true)
                putExtra("all_industry_selected", isAllSubIndustry)
                putExtra("premium_design", false)
                putExtra("is_using_predefine_template", true)
                putExtra("industry", industryType)
                putExtra("hide_save_button", true)
                putExtra("aspect_ratio", aspectRatio)
                putStringArrayListExtra("sub_industry_type", subIndustryIds)
                putExtra("party_id", partyId)
            }
            startActivityForResult(intent, requestCode)
        }
    }

    // This is the request code shared by openEditor and onActivityResult; a result under any other
    // code is ignored.
    val requestCode = 128
    val pageSize = 4
    // This is the highest page onLoadMore will request. At the initial value of 1, a call such as
    // onLoadMore(2) does nothing, so only page 1 loads until this is raised.
    var maxPage = 1
    // Sent to the editor as the aspect_ratio extra.
    var aspectRatio = "2400:2400"
    // These are the rows shown by frameAdapter; each change to this list below is followed by a
    // notify call on the adapter.
    var templates = ArrayList<GetTemplatesModel>()
    var frameAdapter: TemplateAdapter? = null
    var scrollListener: ResettableEndlessScrollListener? = null
    // Holds the position of the row last sent to the editor, or -1; onActivityResult treats -1 as
    // "reload everything" rather than "patch one row".
    var selectedIndex = -1
    @JvmField
    var industry = "Business"
    @JvmField
    var isPending = true
    // Every loadFrames call in this class passes this value as its isPending argument, including
    // the paged loads.
    @JvmField
    var isRefresh: Boolean = true
    var parties: ArrayList<Party> = ArrayList()
    @JvmField
    var lastSelectedId: Int? = null
    @JvmField
    var previousSelectedId: Int? = null

    // The base scroll listener calls onLoadMore with the next page number. This forwards that page
    // to loadFrames only while it is within maxPage, passing the activity's current isRefresh
    // flag.
    class FrameLoadMoreListener(
        layoutManager: LinearLayoutManager, private val activity: FrameContentAdminActivity, pageSize: Int,
    ) :
        ResettableEndlessScrollListener(layoutManager, pageSize) {
        override fun onLoadMore(page: Int) {
            Log.e("frameContentAdamin", "here is load paginated frame activate $page ${activity.maxPage}")
            if (page <= activity.maxPage) {
                activity.loadFrames(page, activity.isRefresh)
            }
        }
    }

    // Shows the loading animation and requests the current user's ID token without forcing a
    // refresh; FrameStatusTokenCompleteListener receives the task with currentPage and isPending.
    // Offline, the animation is hidden and a no-internet snackbar appears on frameRelative
    // instead. With no signed-in user, no request is made.
    fun loadFrames(currentPage: Int, isPending: Boolean) {
        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(FrameStatusTokenCompleteListener(isPending, this, currentPage))
        } else {
            loadingAnimation.visibility = View.GONE
            frameRelative.showSnackbar(getString(R.string.no_internet_error))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the editor's request code are handled.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // At -1, the list is emptied, the scroll listener's page count is reset and the
                // adapter is told before page 1 is fetched again, so paging restarts cleanly.
                // Otherwise the returned template replaces the row at selectedIndex but keeps that
                // row's status and contentCreatorName. For example, after editing row 3 with
                // status "activate", templates[3] becomes the returned object, still "activate",
                // and only row 3 is redrawn.
                if (selectedIndex == -1) {
                    templates.clear()
                    scrollListener?.resetState()
                    frameAdapter?.notifyDataSetChanged()
                    loadFrames(1, isRefresh)
                } else {
                    // If the editor returned no template extra, the row stays as it was.
                    val designData = data?.getParcelableExtra<GetTemplatesModel>("template")
                    designData?.let {
                        designData.status = templates[selectedIndex].status
                        designData.contentCreatorName = templates[selectedIndex].contentCreatorName
                        templates[selectedIndex] = designData
                        frameAdapter?.notifyItemChanged(selectedIndex)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_content_admin)

        txtActivated.setOnClickListener(FrameActivatedClickListener(this))
        txtDeactivated.setOnClickListener(FrameDeactivateClickListener(this))
        // On API 23 and above, the device counts as online when the active network has a Wi-Fi,
        // cellular or Ethernet transport; older versions fall back to
        // activeNetworkInfo.isConnected. A null network or null capabilities counts as offline.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork?.isConnected == true
        }

        // When online, the token task goes to PartyFetchListener; without a signed-in user,
        // nothing is fetched.
        if (isConnected) {
            val user = FirebaseAuth.getInstance().currentUser
            val tokenTask = user?.getIdToken(false)
            tokenTask?.addOnCompleteListener(PartyFetchListener(this))
        }

        // The same connectivity test is repeated before sub-industries are requested through
        // FrameSubIndustryFetchListener.
        val connectivityManager2 = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected2 = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val network = connectivityManager2.activeNetwork
            val capabilities = connectivityManager2.getNetworkCapabilities(network)
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork = connectivityManager2.activeNetworkInfo
            activeNetwork?.isConnected == true
        }

        if (isConnected2) {
            val user = FirebaseAuth.getInstance().currentUser
            val tokenTask = user?.getIdToken(false)
            tokenTask?.addOnCompleteListener(FrameSubIndustryFetchListener(this))
        }

        // The first page is requested before the adapter and the scroll listener are attached
        // further down.
        loadFrames(1, isRefresh)
        val dialogFragmentLocal = IndustrySelectDialog()
        val spinnerDataLocal = ArrayList<String>().apply {
            add("Personal")
            add("Business")
        }

        // The add button receives a Personal/Business list and a fresh IndustrySelectDialog to
        // show.
        addFrameButton.setOnClickListener(
            AddFrameIndustryClickListener(spinnerDataLocal,
                dialogFragmentLocal,
                this
            )
        )

        filterImageView.setOnClickListener(
            IndustryDialogClickListener(this)
        )

        iv_adminCat_back.setOnClickListener(
            FrameContentFinishClickListener(this)
        )

        frameRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // This listener is created here and attached to the RecyclerView at the end of onCreate,
        // which is why the non-null assertion there holds.
        scrollListener = FrameLoadMoreListener(layoutManager, this, pageSize)

        frameAdapter = TemplateAdapter(templates, "frame", object : TemplateAdapter.TemplateCallback {
            // Opens the industry dialog prefilled from the tapped template with its industry,
            // party, sub-industry ids, all-selected flag and aspect ratio, and shows the
            // aspect-ratio choice. IndustrySelectionCallback receives the selection in "edit" mode
            // for this template.
            override fun onTemplateClick(template: GetTemplatesModel) {
                this@FrameContentAdminActivity.apply {
                    val dialogFragment = IndustrySelectDialog()
                    val spinnerData = ArrayList<String>().apply {
                        add("Personal")
                        add("Business")
                    }
                    val subIndustryIds = ArrayList<String>().apply {
                        template.subIndustryIdList?.let { addAll(it) }
                    }
                    val bundle = Bundle().apply {
                        putStringArrayList("spinner_data", spinnerData)
                        putString("spinner_hint", "Select Industry")
                        putString(
                            "selected_industry",
                            template.industry
                        )
                        putString(
                            "selected_party",
                            template.partyId
                        )
                        putStringArrayList("selected_subindustry_ids", subIndustryIds)
                        // The template must carry allIndustrySelected, because the value is forced
                        // non-null here.
                        putBoolean("is_all_selected", template.allIndustrySelected!!)
                        putString("aspect_ratio", template.aspect_ratio)
                        putBoolean("show_aspect_ratio", true)
                    }
                    dialogFragment.arguments = bundle

                    dialogFragment.listener = IndustrySelectionCallback(
                        "edit", template,

                        this)
                    dialogFragment.show(supportFragmentManager, IndustryTypeDialog::class.java.simpleName)
                }
            }

            // Asks whether to delete the image; FrameTemplateConfirmListener acts on Yes, and No
            // uses a shared listener instance.
            override fun onTemplateEdit(template: GetTemplatesModel) {
                this@FrameContentAdminActivity.apply {
                    AlertDialog.Builder(this)
                        .setTitle("Delete Image")
                        .setMessage("Do you want to delete this image?")
                        .setPositiveButton("Yes", FrameTemplateConfirmListener(this, template))
                        .setNegativeButton("No",
                            FrameContentNoOpDialogListener.INSTANCE
                        )
                        .setIcon(R.drawable.ic_delete_icon)
                        .show()
                }
            }

            // Offers the opposite of the current status: "activate" produces a Deactivate prompt,
            // and any other status, including null, produces Activate. TemplateRetryDialogListener
            // handles Yes.
            override fun onTemplateDelete(template: GetTemplatesModel) {
                this@FrameContentAdminActivity.apply {
                    AlertDialog.Builder(this)
                        .setTitle((if (template.status == "activate") "Deactivate" else "Activate") + " Image")
                        .setMessage("Do you want to " + (if (template.status == "activate") "Deactivate" else "Activate") + " this image?")
                        .setPositiveButton("Yes", TemplateRetryDialogListener(this, template))
                        .setNegativeButton("No", NoOpDialogClickListener.INSTANCE)
                        .show()
                }
            }

            // Remembers the position so onActivityResult can patch this row. It then opens the
            // editor with a copy of the template's sub-industry ids, which is empty when the
            // template has none.
            override fun onTemplateActionAt(template: GetTemplatesModel, position: Int) {
                selectedIndex = position

                val subIndustryIds = ArrayList<String>().apply {
                    template.subIndustryIdList?.let { addAll(it) }
                }

                this@FrameContentAdminActivity.openEditor(
                    template,
                    template.industry.toString(),
                    template.allIndustrySelected,
                    subIndustryIds,
                    template.partyId,
                )
            }
        })
        // Setup RecyclerView
        frameRecyclerView.setLayoutManager(layoutManager)
        frameRecyclerView.adapter = frameAdapter
        frameRecyclerView.addOnScrollListener(scrollListener!!)
    }
}
