/*
 * Shows the signed-in user's saved poster templates in a two-column staggered grid, loading them
 * page by page. onViewCreated builds the adapter and an endless scroll listener, then requests
 * page 1. loadPosters fetches each page through UserSortTemplatesCallback once the Firebase ID
 * token arrives, and appends it to the shared posters list, which the adapter reads directly.
 * Editing a poster first fetches the full template: slide-show templates ask for images, and other
 * types open DownloadTemplateImageActivity. Deleting asks for confirmation through a dialog.
 */
package app.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing.UserSortTemplatesCallback
import app.billing.SortTemplateRepo
import app.network.ApiCallback
import app.ui.adapter.HomePosterAdapter
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.fragment_my_poster.*
import gun0912.tedimagepicker.builder.TedImagePicker.Builder
import java.lang.ref.WeakReference

class MyPosterFragment2 : TemplateSlideShowFragment() {
    lateinit var endlessRecycleViewScrollListener: ResettableEndlessScrollListener
    var posterAdapter: HomePosterAdapter? = null
    private val pageSize = 4
    /**
     * Highest page number the server has reported, which caps what onLoadMore requests. It starts
     * at 1, so only page 1 can load before the first reply, and each reply overwrites it.
     */
    private var lastPage = 1

    /**
     * Backs the adapter. A page 1 reply clears it and every reply appends to it, so the adapter is
     * notified after each change.
     */
    val posters = mutableListOf<SortTemplateModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_poster, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        posterAdapter =
            HomePosterAdapter(requireContext(), posters, true, object : HomePosterAdapter.HomePosterActionListener {
                override fun onPosterEdit(template: SortTemplateModel) {
                    handleEditPoster(item = template)

                }

                override fun onPosterDelete(template: SortTemplateModel) {
                    deletePoster(template)
                }
            })
        rv_myPoster.apply {
            setHasFixedSize(true)
            val staggeredGridLayoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            endlessRecycleViewScrollListener = object :
                ResettableEndlessScrollListener(staggeredGridLayoutManager, pageSize) {
                override fun onLoadMore(page: Int) {
                    // Pages beyond lastPage are dropped. For example, with lastPage 3 a request
                    // for page 4 does nothing.
                    if (page <= lastPage) {
                        loadPosters(page, getStringValue("UserId"))
                    }
                }
            }
            layoutManager = staggeredGridLayoutManager
            adapter = posterAdapter
            addOnScrollListener(endlessRecycleViewScrollListener)
        }
        // The first page loads directly, and later pages come only from scrolling.
        loadPosters(1, getStringValue("UserId"))
    }

    private fun loadPosters(pageNumber: Int, userId: String) {
        // Without a network, the loader is hidden, a snackbar is shown and no request is made.
        if (requireContext().isNetworkAvailable()) {
            myPosterLoader.visibility = View.VISIBLE

            val callback =
                object : ApiCallback<SuperResponse<PaginatedResponse<*>>>() {
                    override fun onSuccess(result: SuperResponse<PaginatedResponse<*>>?) {
                        result as SuperResponse<PaginatedResponse<*>>?
                        if (context != null) {
                            try {

                                myPosterLoader.visibility = View.GONE
                                if (result != null) {
                                    val response = result.response as PaginatedResponse<*>?
                                    if (response != null) {
                                        // Page 1 replaces the list instead of appending, so a
                                        // reload does not duplicate posters. The no-data view is
                                        // only updated on page 1.
                                        if (pageNumber == 1) {
                                            posters.clear()
                                            noDataFoundView.visibility =
                                                if (response.data.isEmpty()) {
                                                    View.VISIBLE
                                                } else {
                                                    View.GONE
                                                }
                                        }
                                        // For example, a reply with lastPage 5 lets scrolling
                                        // request pages up to 5.
                                        lastPage = response.lastPage
                                        posters.addAll(response.data as List<SortTemplateModel>)
                                        posterAdapter?.notifyDataSetChanged()
                                    }
                                }
                            } catch (e: Exception) {
                                // A failure while applying the page is logged with its page
                                // number, and the loader is hidden.
                                Log.e("MyPosterFragment2", "Could not show posters page $pageNumber", e)
                                myPosterLoader?.visibility = View.GONE
                            }
                        }
                    }

                    override fun showErrorMessage(errorMessage: String) {
                        // Replies that arrive without a context or view are ignored, since the
                        // view lookups below need a live view.
                        if (context == null || view == null) return
                        myPosterLoader.visibility = View.GONE
                        showSnackbar(
                            rootView, getString(R.string.try_again)
                        )
                    }

                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        if (context == null || view == null) return
                        myPosterLoader.visibility = View.GONE
                        showSnackbar(
                            rootView, getString(R.string.try_again)
                        )
                    }
                }
            // The user's templates are requested once the Firebase ID token is available
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(UserSortTemplatesCallback(userId, pageNumber, callback))
        } else {
            myPosterLoader.visibility = View.GONE
            showSnackbar(
                rootView, getString(R.string.no_internet_connection)
            )
        }
    }

    /**
     * Registered as a property so that registration happens before the fragment starts, as the
     * Activity Result API requires. It is used on Android 13 and later, and picking fewer than two
     * images only shows a toast.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (uris.size < 2) {
                Toast.makeText(context, "Select two or more than two image", Toast.LENGTH_SHORT)
                    .show()
            } else {
                processSelectedImages(uris)
            }
        }

    /**
     * Only the item's id is passed on. TemplateLoadCallback2 receives the fetched template and
     * runs the block below with it. The loader is shown here, and nothing in this method hides it.
     */
    private fun handleEditPoster(item: SortTemplateModel) {
        myPosterLoader.visibility = View.VISIBLE
        SortTemplateRepo.getTemplateById(
            item.id,
            TemplateLoadCallback2(this) { it ->
                if (it.templateType == "slide_show") {
                    Toast.makeText(context, "Select image for slide show", Toast.LENGTH_SHORT).show()
                    // The template is set before either picker is launched.
                    setTemplate(it)
                    // Android 13 and later use the system multiple-content picker, whose two-image
                    // minimum is checked in imagePicker's callback. Older versions use
                    // TedImagePicker with limits of 2 to 10 images, reporting to
                    // SlideShowImageListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        imagePicker.launch("image/*")
                    } else {
                        Builder(WeakReference(context!!)).apply {
                            min(2, "Minimum two images is required")
                            max(10, "Maximum 10 images are allowed")
                            showCameraTile(false)
                            startMultiImage(SlideShowImageListener(this@MyPosterFragment2))
                        }
                    }
                } else {
                    // Other template types go straight to DownloadTemplateImageActivity, flagged
                    // as a My Posters item and given the user id.
                    val intent = Intent(
                        context, DownloadTemplateImageActivity::class.java
                    ).apply {
                        putExtra("is_my_poster", true)
                        putExtra("user_id", getStringValue("UserId"))
                        putExtra("template", it)
                        putExtra("is_using_predefine_template", true)
                    }
                    startActivity(intent)
                }
            }
        )
    }




    /**
     * Nothing is deleted in this method. The Yes button hands the template to
     * TemplateDialogClickListener, and No uses the shared NoOpDialogClickListener instance.
     */
    private fun deletePoster(template: SortTemplateModel) {
        val dialogBuilder =
            AlertDialog.Builder(requireContext()).setTitle("Delete Image")
                .setMessage("Do you want to delete this image?")
                .setPositiveButton("Yes",
                    TemplateDialogClickListener(this, template))
                .setNegativeButton("No", NoOpDialogClickListener.INSTANCE)
                .setIcon(R.drawable.ic_delete_icon)
        dialogBuilder.show()
    }


}
