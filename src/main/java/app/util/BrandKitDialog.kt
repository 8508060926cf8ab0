/*
 * Shows a bottom sheet listing brand kit items filtered by the user's brand details, and handles
 * picking a gallery image, uploading it to Firebase Storage and handing its download URL back to a
 * listener. Brand details come either from the "user_obj" argument or from the stored "UserData"
 * JSON. loadBrandKitList then turns BrandKitProvider items into a horizontal RecyclerView. A
 * storage permission grant (request code 2) starts the gallery pick, and the picked image is
 * decoded, saved, scaled and uploaded, then passed to deliverResult, which notifies callback and
 * dismisses the sheet. progressDialog must exist before an image result arrives, and
 * resultListener must be assigned before refresh is called.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.ui.adapter.BrandKitAdapter
import app.util2.AppUtils
import app.video.task.ImageUtil
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.BrandKitModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import java.io.File
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BrandKitDialog : BottomSheetDialogFragment(), Refreshable {
    /**
     * Used both when starting the pick in onRequestPermissionsResult and when matching it in
     * onActivityResult, so the two paths stay tied to this one value.
     */
    val imagePickRequestCode = 1000
    /**
     * Created in onViewCreated and shown for the whole decode-and-upload sequence; both the
     * success and the failure branch of the upload dismiss it.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * Host-side hooks: onImageUploaded receives the download URL, the type "image" and the current
     * imageKey, and onDataLoaded fires at the end of refresh.
     */
    interface BrandKitListener {
        fun onImageUploaded(url: String, type: String, key: String)

        fun onDataLoaded()
    }

    var brandKitAdapter: BrandKitAdapter? = null
    var childManager: FragmentManager? = null
    var fragmentHelper: DialogFragment? = null
    /**
     * Must be set before an image result arrives, because the upload success path force-unwraps it
     * and throws if it is still null.
     */
    var imageKey: String? = null
    var language: String? = null
    /**
     * When non-null it takes precedence in loadBrandKitList: "Business" shows every business item
     * and any other value shows every party item, with no filtering by brand details.
     */
    var industry: String? = null
    var showAdminSuggestion = false
    var callback: BrandKitListener? = null
    /**
     * Assigned from JSON in onActivityCreated or refresh. Stored data may be empty, so
     * loadBrandKitList checks isInitialized before reading it.
     */
    lateinit var brandDetails: UploadBrandDetailsModel

    /**
     * Must be assigned by the host before refresh runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultListener: Refreshable

    /**
     * Re-reads the stored UserData, rebuilds the list, then notifies resultListener and callback
     * in that order. If the stored value is empty, brandDetails keeps whatever it held before.
     */
    override fun refresh() {
        if (!FileDownloader.isEmptyValue(context!!, getStringValue("UserData"))) {
            Gson().fromJson<UploadBrandDetailsModel>(
                getStringValue("UserData"),
                UploadBrandDetailsModel::class.java
            ).apply {
                brandDetails = this
            }
        }
        loadBrandKitList()
        resultListener.refresh();
        callback?.onDataLoaded();
    }


    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            industry = requireArguments().getString("industry")
            language = requireArguments().getString("language")
            showAdminSuggestion =
                requireArguments().getBoolean("show_admin_suggestion")

            // Arguments with is_crm_user set to true hide the edit row, and any other value shows
            // it.
            requireView().findViewById<LinearLayout>(R.id.linearEdit).visibility =
                when (requireArguments().getBoolean("is_crm_user", false)) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
        }

        requireView().findViewById<LinearLayout>(R.id.linearEdit).setOnClickListener(ProfileDialogClickListener(this))

        // Chooses where the brand details come from. A CRM user's details come from the "user_obj"
        // argument JSON, and everyone else's from stored "UserData" when it is not empty. A
        // missing "is_crm_user" key behaves like false.
        if (requireArguments().containsKey("is_crm_user")) {
            when (requireArguments().getBoolean("is_crm_user", false)) {
                true -> {
                    Gson().fromJson<UploadBrandDetailsModel>(requireArguments().getString("user_obj"), UploadBrandDetailsModel::class.java).apply {
                        brandDetails = this
                    }
                }
                false -> {
                    if (!FileDownloader.isEmptyValue(context!!, getStringValue("UserData"))) {
                        Gson().fromJson<UploadBrandDetailsModel>(
                            getStringValue("UserData"),
                            UploadBrandDetailsModel::class.java
                        ).apply {
                            brandDetails = this
                        }
                    }
                }
            }
        } else {
            if (!FileDownloader.isEmptyValue(context!!, getStringValue("UserData"))) {
                Gson().fromJson<UploadBrandDetailsModel>(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                ).apply {
                    brandDetails = this
                }
            }
        }

        // Runs after brandDetails is assigned so the filtered branches of loadBrandKitList can see
        // it.
        loadBrandKitList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //image result
        if (requestCode == imagePickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Shown before decoding so the user stays blocked through decode, save, scale and
                // upload.
                progressDialog.show()
                // Both the result Intent and its Uri are force-unwrapped, so a RESULT_OK without
                // data throws here.
                val uri = data!!.data!!

                val parcelFileDescriptor =
                    activity?.contentResolver?.openFileDescriptor(uri, "r")
                // The full-size bitmap is decoded from the content descriptor, which is closed
                // right after decoding.
                val bitmap: Bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor)
                parcelFileDescriptor?.close()
                // Writes the bitmap as PNG into the app cache directory under a name built by
                // AppUtils.appendTimeMillis with the ".png" suffix. The saved file's path feeds
                // the scaling step.
                val path = ImageUtil.saveBitmap(
                    bitmap,
                    AppUtils.appendTimeMillis(StringBuilder(), ".png"), requireActivity().cacheDir.path,
                    format = Bitmap.CompressFormat.PNG
                ).path


                // The scaled copy at newpath, not the first saved PNG, is the file that gets
                // uploaded.
                val newpath = ImageUtils().scaleAndSaveImage(path, context)
                val imageFile = File(newpath)
                // Success handler: it dismisses the progress dialog, then calls deliverResult with
                // type "image", which also closes this sheet. The download URL is force-unwrapped
                // here.
                val onUploaded: (String?) -> Unit = {
                    progressDialog.dismiss()
                    deliverResult(this, it!!, "image", imageKey!!);
                }

                val firebaseStorage = FirebaseStorage.getInstance()
                // The stored user id becomes a path segment, so each user's uploads are grouped
                // under it.
                val userId = getStringValue("UserId")
                // The storage location must be a plain path, not a full URL
                Preconditions.checkArgument(!TextUtils.isEmpty("my_graphics"), "location must not be null or empty")
                val location = "my_graphics".lowercase()
                if (location.startsWith("gs://") || location.startsWith("https://") || location.startsWith("http://")) {
                    throw IllegalArgumentException("location should not be a full URL.")
                }
                val storageRef = firebaseStorage.reference.child("my_graphics").child(userId)
                    .child("${System.currentTimeMillis()}_${imageFile.name}")
                // continueWithTask asks for the download URL only after putFile finishes. A failed
                // upload rethrows its exception, so the completion listener sees an unsuccessful
                // task instead of a URL.
                storageRef.putFile(Uri.fromFile(imageFile))
                    .continueWithTask { task ->
                        if (!task.isSuccessful) {
                            task.exception?.let { throw it }
                        }
                        storageRef.downloadUrl
                    }
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            onUploaded(task.result?.toString())
                        } else {
                            // Failure path: it dismisses the progress dialog, logs the exception,
                            // and shows a toast only while the fragment still has a context.
                            progressDialog.dismiss()
                            Log.e("BrandKitDialog", "Image upload failed", task.exception)
                            context?.let { Toast.makeText(it, "Upload failed", Toast.LENGTH_SHORT).show() }
                        }
                    }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            com.adbanao.R.layout.bottom_brandkit_dialog, container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 2 starts the gallery pick only when the first permission was granted. A
        // denial or an empty result array does nothing.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                val fromInt = AppUtils.newSendIntent(
                    Intent.ACTION_PICK,
                    "image/*"
                )
                startActivityForResult(fromInt, imagePickRequestCode)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // MATCH_PARENT width and WRAP_CONTENT height. With bottom gravity the dialog
        // spans the screen width along the bottom edge.
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.let { AppUtils.setWindowBackground(0, it) }
        dialog!!.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialised here, before any activity result can arrive, because onActivityResult relies
        // on progressDialog already existing.
        childManager = getChildFragmentManager()
        progressDialog = ProgressDialog(context)
        // Not cancelable, so the user cannot dismiss it while an upload is still running.
        progressDialog.setMessage("Please Wait")
        progressDialog.setCancelable(false)
    }

    /**
     * Builds the item list and always attaches a fresh adapter, so every call replaces whatever
     * the RecyclerView showed before.
     */
    fun loadBrandKitList() {
        val itemList = ArrayList<BrandKitModel>()
        // Case order: an industry argument wins first. Otherwise a stored ProfileType of
        // "Business" or "Politician", combined with initialized brandDetails, selects a filtered
        // list.
        if (industry != null) {
            if (industry == "Business") {
                itemList.addAll(BrandKitProvider.getBusinessBrandKitItems(requireContext()))
            } else {
                itemList.addAll(BrandKitProvider.getPartyBrandKitItems(requireContext()))
            }
        } else {
            // With a blank ProfileType, one that is neither "Business" nor "Politician", or no
            // stored brand details, itemList stays empty and the RecyclerView shows nothing.
            if (getStringValue("ProfileType").isNotBlank() && ::brandDetails.isInitialized) {
                if (getStringValue("ProfileType") == "Business") {
                    // Items keep the provider's order.
                    val allList = ArrayList<BrandKitModel>()
                    allList.addAll(
                        BrandKitProvider.getBusinessBrandKitItems(
                            requireContext()
                        )
                    )
                    // Each provider item is checked against every keyword in turn, and each match
                    // adds it again, so an item whose name contains two matching keywords appears
                    // twice. Matching is a case-sensitive substring test. For example, "Company
                    // Name" matches "Name" when brandDetails.name is non-empty, but "company_logo"
                    // never matches "Logo".
                    for (i in 0 until allList.size) {
                        if (!brandDetails.logo.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Logo"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.name.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Name"
                            )
                        ) {
                            itemList.add(allList[i])
                        }

                        if (!brandDetails.slogan.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Slogan"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.website.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Website"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.contact_no.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Contact"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.email_id.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Email"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.address.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Address"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.products_services.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Products & Services"
                            )
                        ) {
                            itemList.add(allList[i])
                        }

                        // Logs whether socialMediaList is null or empty, once for every provider
                        // item in the loop.
                        Log.e(
                            "social media list ",
                            "uploadBrandDetailsModel.socialMediaList " +
                                    ((brandDetails.socialMediaList == null) || brandDetails.socialMediaList!!.isEmpty())
                        )
                        // Social media items are kept when any of the four flags equals exactly
                        // the string "true" or socialMediaList is non-empty. A flag of "True" does
                        // not count.
                        if ((brandDetails.facebook == "true" || brandDetails.linkedin == "true" || brandDetails.twitter == "true"
                                    || brandDetails.instagram == "true")
                            || (brandDetails.socialMediaList != null && brandDetails.socialMediaList!!.isNotEmpty())
                        ) {
                            if (allList[i].brandKitName.orEmpty().contains("Social Media")) {
                                itemList.add(allList[i])
                            }
                        }
                        if (!brandDetails.extra_element.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Extra Element"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        // Items whose name contains "company_logo" are kept no matter what the
                        // brand details hold.
                        if (allList[i].brandKitName.orEmpty().contains("company_logo")) {
                            itemList.add(allList[i])
                        }
                    }
                } else if (getStringValue("ProfileType") == "Politician") {
                    val allList = ArrayList<BrandKitModel>()
                    allList.addAll(
                        BrandKitProvider.getPartyBrandKitItems(
                            requireContext()
                        )
                    )
                    // Politician branch: the same keyword filtering runs over party items, with
                    // its own field-to-keyword pairs.
                    for (i in 0 until allList.size) {
                        if (!brandDetails.photo.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Photo"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.partylogourl.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Organisation Logo"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.name.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Name"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.designation.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Designation"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.contact_no.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Contact"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        // The "Party" keyword is gated on the organization field rather than a
                        // field with a matching name.
                        if (!brandDetails.organization.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Party"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.website.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Website"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.email_id.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Email"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (!brandDetails.address.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Address"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if ((brandDetails.facebook == "true" || brandDetails.linkedin == "true" || brandDetails.twitter == "true"
                                    || brandDetails.instagram == "true")
                            || (brandDetails.socialMediaList != null && brandDetails.socialMediaList!!.isNotEmpty())
                        ) {
                            if (allList[i].brandKitName.orEmpty().contains("Social Media")) {
                                itemList.add(allList[i])
                            }
                        }
                        if (!brandDetails.header_image.isNullOrEmpty() && allList[i].brandKitName.orEmpty().contains(
                                "Header Image"
                            )
                        ) {
                            itemList.add(allList[i])
                        }
                        if (allList[i].brandKitName.orEmpty().contains("company_logo")) {
                            itemList.add(allList[i])
                        }
                    }

                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_bottom_brandKit).setHasFixedSize(true)
        // Horizontal layout, so the items scroll sideways along the bottom sheet.
        requireView().findViewById<RecyclerView>(R.id.rv_bottom_brandKit).setLayoutManager(
            LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
        )
        // The click handler receives this dialog, so item taps can reach its fields and methods.
        brandKitAdapter = BrandKitAdapter(requireContext(), itemList, BrandKitItemClickHandler(this))
        requireView().findViewById<RecyclerView>(R.id.rv_bottom_brandKit).setAdapter(brandKitAdapter)
    }

    companion object {


        const val UNSET_VALUE = 0

        /**
         * Notifies callback first, then dismisses the sheet. When no callback is set, the upload
         * result is dropped and the sheet still closes.
         */
        @JvmStatic
        fun deliverResult(dialog: BrandKitDialog, url: String, type: String, key: String) {
            dialog.callback?.onImageUploaded(url, type, key)
            dialog.dismiss()
        }
    }
}
