/*
 * Edits one business brand profile, either as a full-height bottom sheet or embedded inline,
 * keeping the brand model in `brandDetails`. It loads the model from the stored UserData JSON and
 * fills the form, overlaying any string arguments. Images come from the camera, a picker or a
 * sample-logo dialog. Saving runs `validateInputs` → `saveSelectedSocialMedia` → optional
 * `uploadLogo` → optional `uploadExtraElement` → `saveBrandDetails`, with each network step
 * starting from a Firebase ID token callback, and ends in `onSaveSuccess`. `isInline` must be set
 * before `onCreate`, and the view must exist before `loadBrandDetails` runs, because nearly every
 * method goes through `requireView`.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.CityInfo
import com.alvovan.adbanao.model.SocialMedia
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.ui.adapter.SocialMediaAdapter
import app.ui.dialog.CommonDialog
import app.ui.dialog.UseLogoDialog
import app.ui.dialog.LogoSampleFragment
import app.ui.dialog.MultiAccountDialog
import app.ui.dialog.NoAccessDialog
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.RemoveBackgroundDialog
import app.glide.FileUploadSimpleListener
import app.glide.FileUploadUtils
import app.collage.template.download.FileDownloader
import app.util.DeepLinkHandler
import app.util.ImageUtils
import app.util.Refreshable
import app.util.getIntValue
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveInt
import app.util.saveString
import app.util.showSnackbar
import app.util2.AppUtils
import app.video.task.BitmapFromUriCoroutine
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `onCreate`, `onCreateDialog`, `onStart` and `onViewCreated` all branch on `isInline`, so the
 * caller has to set it before the fragment is added. As the `MultiAccountDialog` listener, the
 * fragment also switches the active brand or starts creating a new account.
 */
class LogoFragment2() : BottomSheetDialogFragment(), MultiAccountDialog.AccountListener {

    companion object {
        /**
         * Used as the preference mode passed to `AppUtils.editPrefs` in `saveSelectedSocialMedia`.
         * Zero is the same value as `Context.MODE_PRIVATE`.
         */
        const val NONE = 0
    }
    /**
     * The file the camera app is asked to write into. `launchCamera` sets it, and the camera and
     * gallery request-code branch of `onActivityResult` reads it back. While it is null, those
     * results are ignored.
     */
    private var capturedImage: File? = null
    /**
     * A logo picked on the device that has not been uploaded yet. When non-null,
     * `saveSelectedSocialMedia` starts with `uploadLogo` for an existing brand, and
     * `validateInputs` no longer offers the sample-logo prompt.
     */
    @JvmField var logoFile: File? = null
    /**
     * An extra-element image waiting for upload. `uploadLogo` checks this field after a logo
     * upload succeeds to decide whether to upload it next or save straight away.
     */
    @JvmField var extraElementFile: File? = null
    /**
     * Refreshed only when a save finishes in bottom-sheet mode, right after the sheet is
     * dismissed.
     */
    var callback: Refreshable? = null
    /**
     * The brand model being edited. `loadBrandDetails` fills it from stored UserData. The save,
     * upload and social-media paths dereference it with `!!`, so it must be loaded before any of
     * them run.
     */
    @JvmField var brandDetails: UploadBrandDetailsModel? = null
    var isInline = false
    /**
     * Indexed directly by the position reported by the account dialog in `onAccountSelected`.
     */
    @JvmField var brandList: ArrayList<UploadBrandDetailsModel>? = null
    private  lateinit var socialMediaAdapter: SocialMediaAdapter
    @JvmField var optionsSheet: RemoveBackgroundDialog? = null
    /**
     * Set to true only by the `is_new_account` branch of `loadBrandDetails`, and reset by
     * `onAccountSelected`. While it is true, `saveSelectedSocialMedia` skips both file uploads.
     */
    var isNewAccount = false
    /**
     * Chooses the success message in `onSaveSuccess` and whether the remaining-brand-account
     * counter is decremented.
     */
    @JvmField var isNewBrand = false
    /**
     * Both this code and `GALLERY_REQUEST_CODE` read the image from `capturedImage`. The camera
     * code targets the logo preview and logo file, while the gallery code targets the
     * extra-element view and file.
     */
    @JvmField val CAMERA_REQUEST_CODE = 101
    @JvmField val GALLERY_REQUEST_CODE = 102
    /**
     * Results for `PICK_IMAGE` and `PICK_DOCUMENT` arrive as a content URI and go through the
     * background-removal dialog instead of `capturedImage`.
     */
    @JvmField val PICK_IMAGE = 1000
    @JvmField val PICK_DOCUMENT = 1001
    /**
     * A result under this code is expected to carry a `CityInfo` parcelable under the extra key
     * `city_info`.
     */
    @JvmField val locateCity = 128

    /**
     * Social media ids kept as strings. The same list instance is passed to `SocialMediaAdapter`,
     * and it can hold duplicates until `saveSelectedSocialMedia` removes them.
     */
    val selectedSocialMedia: ArrayList<String> = arrayListOf()

    /**
     * Used to read and write the UserData preference JSON in `loadBrandDetails` and
     * `saveUserData`.
     */
    private val gsonPrser = Gson()
    /**
     * Hands the camera app a content URI to write into, so the full-size image lands in a file
     * this fragment owns instead of coming back as a thumbnail. The result comes back to this
     * fragment's `onActivityResult` under `requestCode`.
     */
    fun launchCamera(requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Naming the file after the current millisecond gives every capture its own file. If
        // external storage is unavailable, `externalCacheDir` is null and the `!!` throws.
        capturedImage = File(
            requireActivity().externalCacheDir!!.absolutePath + "/" + System.currentTimeMillis() + ".png"
        )

        capturedImage!!.let {
            // `FileProvider` only issues a URI when a provider is declared for the authority built
            // here, the package name plus `.provider`, and its paths cover the external cache
            // directory.
            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                requireActivity().packageName + ".provider",
                it
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }

        // Because `startActivityForResult` is called on the fragment rather than the activity, the
        // result is delivered to this fragment's `onActivityResult`.
        startActivityForResult(intent, requestCode)
    }

    /**
     * Lays out the social media icons in a five-column grid and seeds the selection. The brand's
     * saved ids are used when present; otherwise the first three entries are preselected. For
     * example, for ids 4, 7, 9 and 12 with no saved list, the selection starts as "4", "7", "9".
     * With fewer than three entries, `subList(0, 3)` throws.
     */
    fun bindSocialMedia(socialMediaList: List<SocialMedia>) {

        requireView().findViewById<RecyclerView>(R.id.recyclerSocialMedia).layoutManager =
            GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false)
        // Clearing first keeps a second bind from appending onto an earlier selection.
        selectedSocialMedia.clear()

        if (brandDetails!!.socialMediaList != null) {
            selectedSocialMedia.addAll(brandDetails!!.socialMediaList!!)
        } else {
            selectedSocialMedia.addAll(socialMediaList.subList(0, 3).map { it.id.toString() })

        }
        // The adapter and this fragment share the `selectedSocialMedia` instance, and the callback
        // replaces its contents in place rather than swapping the reference.
        socialMediaAdapter = SocialMediaAdapter(
            socialMediaList,
            selectedSocialMedia,
            // The adapter hands back the whole toggled id list on every tap.
            { newList ->
                selectedSocialMedia.clear()
                selectedSocialMedia.addAll(newList)
            })
        requireView().findViewById<RecyclerView>(R.id.recyclerSocialMedia).adapter =
            socialMediaAdapter

    }

    /**
     * Writes the whole model as JSON under UserData and its profile type under ProfileType. These
     * are the same keys `loadBrandDetails` and `saveSelectedSocialMedia` read back.
     */
    fun saveUserData(userData: UploadBrandDetailsModel) {
        val userDataJson = gsonPrser.toJson(userData)
        saveString("UserData", userDataJson)
        saveString("ProfileType", userData.profile_type)
    }

    /**
     * Runs `onConfirmCallback` only through the positive button. Cancel is wired to a shared no-op
     * listener, so dismissing the dialog does nothing.
     */
    fun showDeleteDialog(onConfirmCallback: () -> Unit) {
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete))
            .setMessage(getString(R.string.delete_image_description))
        alertDialog.setPositiveButton(
            getString(R.string.yes),
            ConfirmClickListener2(onConfirmCallback)
        )
        alertDialog.setNegativeButton(
            getString(R.string.cancel),
            UploadNoOpDialogClickListener.instance
        )
        alertDialog.show()
    }

    /**
     * Checks the name first and the contact number second. Because of the else-if, only the first
     * empty field is flagged and messaged. When both are present, it either asks about a missing
     * logo or goes straight on to save.
     */
    fun validateInputs() {
        val il_businessName: TextInputLayout = requireView().findViewById(R.id.til_businessName_fragment)
        // Errors are switched off before checking, so an error left from an earlier attempt
        // disappears once that field is filled.
        il_businessName.isErrorEnabled = false

        val il_number: TextInputLayout = requireView().findViewById(R.id.til_contactNumber_fragment)
        il_number.isErrorEnabled = false

        var isValidDetails = true

        // Trimming means a name made only of spaces counts as empty.
        if (il_businessName.editText!!.text.toString().trim().isEmpty()) {
            il_businessName.error = getString(R.string.error_enter_name)
            il_businessName.isErrorEnabled = true
            isValidDetails = false

            // Inline mode shows a snackbar on the inline save button; sheet mode shows a toast.
            if (isInline) {
                requireView().findViewById<Button>(R.id.button_save_uploadbrand).showSnackbar(
                    getString(R.string.error_enter_name))
            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.error_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else if (il_number.editText!!.text.toString().trim().isEmpty()) {
            // Reached only when the name is filled, so a missing contact number is reported on a
            // separate attempt.
            il_number.error = getString(R.string.error_enter_mobile_number)
            il_number.isErrorEnabled = true
            isValidDetails = false
            if (isInline) {
                requireView().findViewById<Button>(R.id.button_save_uploadbrand).showSnackbar(
                    getString(R.string.error_enter_mobile_number))
            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.error_enter_mobile_number),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }


        // Only a valid form reaches saving, either directly or through the dialog below.
        if (isValidDetails) {
            // The prompt appears only when there is neither a newly picked logo nor a stored logo
            // URL. Its positive button opens the sample logos without saving; the negative button
            // saves with no logo.
            if(logoFile == null && brandDetails!!.logo.isNullOrEmpty()) {
                val custom = CommonDialog()
                val title =  getString(R.string.dont_have_brand_logo)
                val body =  getString(R.string.dont_worry_use_logo)
                val btnTxtPos =  getString(R.string.explore_loog)
                val btnTxtNeg =  getString(R.string.cancel)

                // These bundle keys (`dialogImage`, `title`, `description` and the two button
                // titles) are the arguments `CommonDialog` receives for its content.
                val b = Bundle()
                b.putInt("dialogImage",R.drawable.ic_premium_image)
                b.putString("title", title)
                b.putString("description", body)
                b.putString("positiveButtonTitle", btnTxtPos)
                b.putString("negativeButtonTitle", btnTxtNeg)

                custom.arguments = b

                custom.listener = object : CommonDialog.CommonDialogListener {
                    override fun onPositiveClick() {
                        showSampleLogo()

                    }

                    override fun onNegativeClick() {
                        saveSelectedSocialMedia()
                    }
                }
                // Using the child fragment manager ties the dialog to this fragment's lifecycle
                // rather than the activity's.
                custom.show(childFragmentManager, "PremiumDialog")

            }else{
                // A logo already exists, stored or picked, so the save starts without prompting.
                saveSelectedSocialMedia()
            }
        }


    }


    /**
     * Sets every form field from the model, clearing any field whose value is null or empty, then
     * lets string arguments override individual fields. Images load through Glide, with a
     * placeholder while they load.
     */
    private fun populateFields(brandDetails: UploadBrandDetailsModel) {

        if (!brandDetails.logo.isNullOrEmpty()) {
            var signatureKey = getStringValue("cache_business_logo")
            if (signatureKey.isNotEmpty()) {
                signatureKey = System.currentTimeMillis().toString()
                saveString("cache_business_logo", signatureKey)
            }
            // The signature becomes part of Glide's cache key. The new millisecond value that
            // `uploadLogo` stores after a successful upload therefore makes Glide fetch the logo
            // again instead of reusing a cached bitmap for the same URL.
            Glide.with(requireContext()).asBitmap().load(brandDetails.logo)
                .signature(ObjectKey(signatureKey))
                .placeholder(R.drawable.progress_amimation)
                .into(requireView().findViewById<ImageView>(R.id.iv_uploadBrandDetails_fragment))
        } else {
            Glide.with(requireContext())
                .load(R.drawable.ic_defualt_picture_placeholder)
                .placeholder(R.drawable.ic_defualt_picture_placeholder)
                .into(requireView().findViewById<ImageView>(R.id.iv_uploadBrandDetails_fragment))
        }

        // The business name also fills the header label. Without a name, the label falls back to
        // the your_business string.
        if (!brandDetails.name.isNullOrEmpty()) {
            FileDownloader.toEditable(brandDetails.name!!).let { brandName ->
                requireView().findViewById<TextInputEditText>(R.id.tie_businessName_fragment)
                    .setText(brandName)
                requireView().findViewById<TextView>(R.id.labelCurrentBusinessName)
                    .setText(brandName)
            }
        } else {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessName_fragment)
                .setText("")

            requireView().findViewById<TextView>(R.id.labelCurrentBusinessName)
                .text = this.resources.getString(R.string.your_business)
        }

        if (!brandDetails.slogan.isNullOrEmpty()) {
            FileDownloader.toEditable(brandDetails.slogan!!).let { brandSlogan ->
                requireView().findViewById<TextInputEditText>(R.id.tie_slogan_fragment)
                    .setText(brandSlogan)
            }
        } else {
            requireView().findViewById<TextInputEditText>(R.id.tie_slogan_fragment).setText("")
        }

        if (!brandDetails.contact_no.isNullOrEmpty()) {
            FileDownloader.toEditable(brandDetails.contact_no!!).let { brandContactNumber ->
                requireView().findViewById<TextInputEditText>(R.id.tie_businessContact_fragment)
                    .setText(brandContactNumber)
            }
        } else {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessContact_fragment).setText("")
        }

        if (!brandDetails.address.isNullOrEmpty()) {
            FileDownloader.toEditable(brandDetails.address!!).let { brandAddress ->
                requireView().findViewById<TextInputEditText>(R.id.tie_businessAddress_fragment)
                    .setText(brandAddress)
                // The counter shows the length against `DeepLinkHandler.maxItems`. For example, a
                // 42-character address with a limit of `L` reads "42/L". This is the same format
                // the address watcher in `onViewCreated` keeps up to date.
                requireView().findViewById<TextView>(R.id.textAddressCounter).text =
                    "${brandAddress.length}/${DeepLinkHandler.maxItems}"
            }
        } else {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessAddress_fragment).setText("")
            requireView().findViewById<TextView>(R.id.textAddressCounter).text = "0/${DeepLinkHandler.maxItems}"
        }

        if (!brandDetails.email_id.isNullOrEmpty()) {
            FileDownloader.toEditable(brandDetails.email_id!!).let { brandEmail ->
                requireView().findViewById<TextInputEditText>(R.id.tie_businessEmail_fragment).setText(
                    brandEmail
                )
            }
        } else {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessEmail_fragment).setText("")
        }

        if (!brandDetails.website.isNullOrEmpty()) {
            FileDownloader.toEditable(brandDetails.website!!).let { brandWebsite ->
                requireView().findViewById<TextInputEditText>(R.id.tie_businessWebsite_fragment)
                    .setText(brandWebsite)
            }
        } else {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessWebsite_fragment)
                .setText("")
        }

        if (!brandDetails.products_services.isNullOrEmpty()) {
            FileDownloader.toEditable(brandDetails.products_services!!).let { brandProducts ->
                requireView().findViewById<TextInputEditText>(R.id.tie_productsAndServices_fragment)
                    .setText(brandProducts)
            }
        } else {
            requireView().findViewById<TextInputEditText>(R.id.tie_productsAndServices_fragment)
                .setText("")
        }

        // Uses its own cache-signature preference, `cache_extra_element`, which
        // `uploadExtraElement` refreshes, so the logo and the extra element are invalidated
        // separately.
        if (!brandDetails.extra_element.isNullOrEmpty()) {
            var signatureKey = getStringValue("cache_extra_element")
            if (signatureKey.isNotEmpty()) {
                signatureKey = System.currentTimeMillis().toString()
                saveString("cache_extra_element", signatureKey)
            }
            Glide.with(requireContext()).load(brandDetails.extra_element)
                .signature(ObjectKey(signatureKey))
                .placeholder(R.drawable.progress_amimation)
                .error(R.drawable.ic_error)
                .into(requireView().findViewById<ImageView>(R.id.extraImageView))
        } else {
            Glide.with(requireContext())
                .load(R.drawable.ic_defualt_picture_placeholder)
                .placeholder(R.drawable.ic_defualt_picture_placeholder)
                .into(requireView().findViewById<ImageView>(R.id.extraImageView))
        }

        // Arguments are applied after the model values, so any key present wins. A present but
        // empty string clears the field.
        arguments?.getString("Name")?.let {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessName_fragment).setText(it)
        }

        arguments?.getString("Slogan")?.let {
            requireView().findViewById<TextInputEditText>(R.id.tie_slogan_fragment).setText(it)
        }

        arguments?.getString("Website")?.let {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessWebsite_fragment).setText(
                it
            )
        }

        arguments?.getString("Contact")?.let {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessContact_fragment).setText(
                it
            )
        }

        arguments?.getString("Email")?.let {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessEmail_fragment).setText(
                it
            )
        }

        // The address counter is recomputed here too, so the counter matches the text taken from
        // the arguments rather than the stored address.
        arguments?.getString("Address")?.let {
            requireView().findViewById<TextInputEditText>(R.id.tie_businessAddress_fragment).setText(
                it
            )
            requireView().findViewById<TextView>(R.id.textAddressCounter).text = "${it.length}/${DeepLinkHandler.maxItems}"
        }

        // The key includes spaces and an ampersand, exactly as written here.
        arguments?.getString("Products & Services")?.let {
            requireView().findViewById<TextInputEditText>(R.id.tie_productsAndServices_fragment).setText(
                it
            )
        }
    }

    /**
     * Copies every text field into `brandDetails`, marks the brand as primary and fills in any
     * uploaded URLs, then requests an ID token. The actual send happens in
     * `BrandUploadTokenListener`. A null URL argument leaves the stored URL untouched. Any
     * exception is only printed, so a failure here shows the user nothing.
     */
    private fun saveBrandDetails(logoUrl: String?, extraElement: String?) {
        try {
            // After the fragment is detached, `context` is null. Checking it first keeps the
            // `requireContext` call below from throwing.
            if (context != null) {
                if (requireContext().isNetworkAvailable()) {

                    if (context != null)
                        // The loader stays visible until a later step hides it; `onSaveSuccess`
                        // and the upload error handlers do this.
                        requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.VISIBLE

                    brandDetails!!.apply {
                        name = requireView().findViewById<TextInputEditText>(R.id.tie_businessName_fragment).text.toString()
                        slogan = requireView().findViewById<TextInputEditText>(R.id.tie_slogan_fragment).text.toString()
                        contact_no = requireView().findViewById<TextInputEditText>(R.id.tie_businessContact_fragment).text.toString()
                        address = requireView().findViewById<TextInputEditText>(R.id.tie_businessAddress_fragment).text.toString()
                        email_id = requireView().findViewById<TextInputEditText>(R.id.tie_businessEmail_fragment).text.toString()
                        website = requireView().findViewById<TextInputEditText>(R.id.tie_businessWebsite_fragment).text.toString()
                        products_services = requireView().findViewById<TextInputEditText>(R.id.tie_productsAndServices_fragment).text.toString()
                        isPrimary = 1
                        // A list holding a single empty string is replaced by null. For example,
                        // `[""]` becomes null, while `["en"]` and `["", "en"]` are kept.
                        if (templatePreferLanguageList?.size == 1 && templatePreferLanguageList?.last()?.isEmpty() == true) {
                            templatePreferLanguageList = null
                        }
                        if (extraElement != null)
                            extra_element = extraElement
                        if (logoUrl != null)
                            logo = logoUrl
                        // This is a string template, so an id of 12 gives "12" and a null id gives
                        // the text "null".
                        brand_id = "$id"
                    }

                    // Passing false lets Firebase return its cached token unless it has expired.
                    // With no signed-in user, `currentUser` is null and no request is made.
                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                        ?.addOnCompleteListener(BrandUploadTokenListener(this))
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(
                        getString(R.string.no_internet_error))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Uploads the logo to `business_logo/brand_<id>.jpg`, for example `business_logo/brand_57.jpg`
     * for id 57. On success it either saves right away or chains the extra-element upload,
     * carrying the logo URL so that the final save records both URLs.
     */
    fun uploadLogo(logoFile: File) {
        if (requireContext().isNetworkAvailable()) {
            getStringValue("UserId")
            requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.VISIBLE

            val logoFirebasePath = "business_logo/brand_${brandDetails!!.id}.jpg"

            val logoCallback = object : FileUploadUtils.UploadCallback {
                override fun onSuccess(logoUrl: String) {
                    // A new millisecond value changes the Glide signature `populateFields` uses,
                    // so the new logo is fetched instead of taken from the cache.
                    saveString("cache_business_logo", System.currentTimeMillis().toString())
                    // This reads the field, so an extra element picked alongside the logo is
                    // uploaded right after it.
                    if (extraElementFile == null)
                        saveBrandDetails(logoUrl, null)
                    else uploadExtraElement(logoUrl, extraElementFile!!)
                }

                // The callback can arrive after the fragment has detached; the context check keeps
                // `requireView` from throwing in that case.
                override fun onError(error: String) {
                    if (context != null) {
                        requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(
                            getString(R.string.try_again))
                    }
                }
            }
            // `FileUploadSimpleListener` gets the storage path, the file and the callback, and
            // runs once the token task completes.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(FileUploadSimpleListener(logoFirebasePath, logoFile,logoCallback))
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(
                getString(R.string.no_internet_error))
        }
    }

    /**
     * Uploads the extra element and then saves. `logoUrl` is passed straight through to
     * `saveBrandDetails`, so a logo uploaded just before is recorded in the same save. The
     * parameter shadows the field with the same name.
     */
    fun uploadExtraElement(logoUrl: String?, extraElementFile: File?) {
        if (context != null) {
            if (requireContext().isNetworkAvailable()) {
                getStringValue("UserId")
                requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.VISIBLE
                if (extraElementFile != null) {

                    // A brand without an id falls back to the current millis, giving a unique name
                    // such as `extra_element/brand_<millis>.jpg`.
                    val extraElementPath = "extra_element/brand_${brandDetails!!.id?: System.currentTimeMillis().toString()}.jpg"

                    val extraElementCallback = object : FileUploadUtils.UploadCallback {
                        override fun onSuccess(extraElement: String) {
                            if (context != null) {
                                // This refreshes the Glide signature for the extra element, just
                                // as `uploadLogo` does for the logo.
                                saveString("cache_extra_element", System.currentTimeMillis().toString())
                                requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.VISIBLE
                                saveBrandDetails(logoUrl, extraElement)
                            }
                        }

                        override fun onError(error: String) {
                            if (context != null) {
                                requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(
                                    R.id.rl_main_uploadBusiness).showSnackbar(
                                    getString(R.string.try_again))
                            }
                        }
                    }

                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                        ?.addOnCompleteListener(FileUploadSimpleListener(extraElementPath, extraElementFile,extraElementCallback))
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(
                    getString(R.string.no_internet_error))
            }
        }

    }

    /**
     * Switches the primary brand. Choosing the brand already being edited does nothing. On the
     * free plan, a non-cancelable `NoAccessDialog` is shown instead. Otherwise the chosen brand is
     * marked primary and sent through `BrandUploadCompleteListener2`.
     */
    override fun onAccountSelected(position: Int) {
        isNewAccount = false
        // A null `brandList` or a position outside its range throws here, before any dialog is
        // shown.
        if (brandList?.get(position)!!.id != brandDetails!!.id) {
            if(DeepLinkHandler.subscribePlan?.membershipType == "free"){
                NoAccessDialog().also {
                    it.arguments = Bundle()
                    it.isCancelable = false
                    it.run {
                        if (!isAdded) {
                            show(this@LogoFragment2.childFragmentManager, "NoAccessMultiAccountDialog")
                        }
                    }
                }
            }else{
                val selectedBrand = brandList?.get(position)!!
                if (requireContext().isNetworkAvailable()) {
                    selectedBrand.apply {
                        // The chosen brand goes through the same preparation as in
                        // `saveBrandDetails`: the id is copied into `brand_id`, it is marked
                        // primary, and a single-empty-string language list is cleared.
                        brand_id = "$id"
                        isPrimary = 1
                        if (templatePreferLanguageList?.size == 1 && templatePreferLanguageList?.last()?.isEmpty() == true) {
                            templatePreferLanguageList = null
                        }
                    }
                    requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.VISIBLE

                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                        ?.addOnCompleteListener(BrandUploadCompleteListener2(selectedBrand,this))

                } else {
                    // When offline, the loader is hidden and the user gets a no-connection
                    // snackbar; no request is made.
                    requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility =  View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(
                        getString(R.string.no_internet_connection))
                }
            }
        }
    }

    /**
     * Finishing the host activity also takes this fragment down, so account creation continues
     * only in the new activity.
     */
    override fun onAddAccount() {
        startActivity(Intent(activity, SubIndustryForNewAccountActivity::class.java))
        requireActivity().finish()
    }

    /**
     * Runs in this order: entry-point-dependent layout, data loading, listeners, then the
     * locate-city prompt. `loadBrandDetails` needs the view, which exists by now because
     * `onCreateView` has already run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout setup runs only when FileDownloader.isEmptyValue returns false for
        // EntryToProfile. Otherwise the views keep their layout defaults.
        if(FileDownloader.isEmptyValue(requireContext(),getStringValue("EntryToProfile")).not()) {
            //region: Initialize views based on isInline value
            if (isInline) {
                requireView().findViewById<Button>(R.id.bt_save_uploadBrandElements_fragment).visibility =
                    View.VISIBLE
                requireView().findViewById<Button>(R.id.button_save_uploadbrand).visibility =
                    View.GONE

                // Only the two entry points named here change the title. Any other value keeps its
                // current visibility.
                if (getStringValue("EntryToProfile") == "DashBoard") {
                    requireView().findViewById<TextView>(R.id.lable_title).visibility =
                        View.GONE
                } else if (getStringValue("EntryToProfile") == "MyProfile") {
                    requireView().findViewById<TextView>(R.id.lable_title).visibility =
                        View.VISIBLE
                }

                requireView().findViewById<NestedScrollView>(R.id.scrollView).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.white_rect)
            } else {
                // The 45-pixel bottom padding is given in raw pixels, so the on-screen size
                // depends on the device density.
                requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness)
                    .setPadding(0, 0, 0, 45)
                requireView().findViewById<Button>(R.id.bt_save_uploadBrandElements_fragment).visibility =
                    View.GONE
                requireView().findViewById<Button>(R.id.button_save_uploadbrand).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.addBrandElementInfo).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_toolbar_upload_brandElement_fragment).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.lable_title).visibility =
                    View.VISIBLE
                // The labels in this list decide which optional rows stay visible, compared as
                // exact strings. For example, `["Logo", "Slogan"]` hides the extra element,
                // address with its counter, email, website, products and services, and social
                // media rows. Without the argument, every row stays visible.
                arguments?.getStringArrayList("template_brand_element_list")?.let { brandElementList ->
                    if (brandElementList.contains("Logo").not())
                        requireView().findViewById<RelativeLayout>(R.id.rl_logo_upload_fragment).visibility =
                            View.GONE
                    if (brandElementList.contains("Extra Element").not())
                        requireView().findViewById<RelativeLayout>(R.id.extraElementView).visibility =
                            View.GONE
                    if (brandElementList.contains("Slogan").not())
                        requireView().findViewById<TextInputLayout>(R.id.til_slogan_fragment).visibility =
                            View.GONE
                    if (brandElementList.contains("Address").not()) {
                        requireView().findViewById<TextInputLayout>(R.id.til_address_fragment).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.textAddressCounter).visibility =
                            View.GONE
                    }
                    if (brandElementList.contains("Email").not())
                        requireView().findViewById<TextInputLayout>(R.id.til_email_fragment).visibility =
                            View.GONE
                    if (brandElementList.contains("Website").not())
                        requireView().findViewById<TextInputLayout>(R.id.til_website_fragment).visibility =
                            View.GONE
                    if (brandElementList.contains("Products & Services").not())
                        requireView().findViewById<TextInputLayout>(R.id.til_productsAndServices_fragment).visibility =
                            View.GONE
                    if (brandElementList.contains("Social Media").not()) {
                        requireView().findViewById<TextView>(R.id.selectSocialMediaPresence).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.socialMediaIcon).visibility =
                            View.GONE
                    }

                }

                // Converts 12 dp to pixels. At density 2.0 this is 24, applied as the left, right
                // and bottom margin of the scroll view.
                val px = (12 * requireContext().resources.displayMetrics.density).toInt()

                // create a new RelativeLayout.LayoutParams object
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                params.setMargins(px, 0, px, px)
                requireView().findViewById<NestedScrollView>(R.id.scrollView).layoutParams =
                    params

                requireView().findViewById<NestedScrollView>(R.id.scrollView).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.round_corner_white_dialog)
            }
        }
        //endregion

        //region loadInitialData
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        // Fills the form and starts the social media fetch before any listener is attached.
        loadBrandDetails()


        //endregion

        //region initialize Listeners
        requireView().findViewById<LinearLayout>(R.id.linearBusiness).setOnClickListener(
            MultiAccountClickListener(this)
        )
        // The "don't have a logo" view gets its own listener, `ViewRefreshClickListener`, which is
        // separate from the logo picker attached below.
        requireView().findViewById<LinearLayout>(R.id.dontHaveLogoView).setOnClickListener(
            ViewRefreshClickListener(this)
        )
        requireView().findViewById<Button>(R.id.button_save_uploadbrand).setOnClickListener(UploadBrandSaveClickListener(this))

        requireView().findViewById<Button>(R.id.bt_save_uploadBrandElements_fragment).setOnClickListener(BrandElementsSaveClickListener(this))

        // Tapping the logo area goes to `LogoPickClickListener`; tapping the extra-element image
        // goes to `LogoOptionsClickListener`.
        requireView().findViewById<RelativeLayout>(R.id.rl_logo_upload_fragment).setOnClickListener(LogoPickClickListener(this))

        requireView().findViewById<ImageView>(R.id.extraImageView).setOnClickListener(LogoOptionsClickListener(this))

        // Requests a token for `UploadBrandTokenListener` once, when the screen is set up.
        // `onSaveSuccess` requests it again after each save.
        refreshToken()

        requireView().findViewById<ImageView>(R.id.citySelectImageView)
            .setOnClickListener(CitySearchClickListener2(this))

        requireView().findViewById<ImageView>(R.id.citySelectImageView)
            .setOnClickListener(CitySearchClickListener(this))

        requireView().findViewById<ImageView>(R.id.butttonSelectCityCancel)
            .setOnClickListener(LocateCityCancelListener(this))

        // The locate-city prompt can appear only when the fragment has no arguments. It then
        // follows the `isShowLocateCityCta` flag in the preferences named after the app, which
        // defaults to shown.
        if(arguments == null) {
            requireView().findViewById<ConstraintLayout>(R.id.constraintLocateCity).visibility =
                if (
                    AppController.getInstance().appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(R.string.app_name),
                        Context.MODE_PRIVATE
                    ).getBoolean("isShowLocateCityCta", true)
                ) View.VISIBLE
                else View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.constraintLocateCity).visibility = View.GONE
        }
        //endregion

    }
    /**
     * on activity results
     * gallery or camera selection
     * city selection
     * */
    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is logged with its request and result codes before any branch runs.
        Log.e(
            "UploadBusinessElements",
            "onActivityResult called $requestCode $resultCode"
        )

        // Picker results are decoded into a bitmap off the main thread, with a progress dialog
        // shown and dismissed on the UI thread. The bitmap then goes to `RemoveBackgroundDialog`,
        // whose `BitmapSaveCallback` gets the request code to tell the two picker types apart. A
        // result other than OK is ignored.
        if (requestCode == PICK_IMAGE || requestCode == PICK_DOCUMENT) {
            if (resultCode == Activity.RESULT_OK) {

                CoroutineScope(Dispatchers.IO).launch {
                    val progressDialog = ProgressDialog2()
                    activity?.runOnUiThread { progressDialog.show(
                        childFragmentManager,
                        "show_progress_dialog"
                    ) }
                            // A result with no data URI throws at this `!!`, inside the coroutine.
                            val uri = data!!.data!!
                            val bitmap = withContext(Dispatchers.IO) {
                                BitmapFromUriCoroutine(requireContext(), uri)
                            }
                    activity?.runOnUiThread {
                            progressDialog.dismiss()
                            RemoveBackgroundDialog().also {
                                // The `!!` throws if the URI could not be turned into a bitmap.
                                it.originalBitmap = bitmap!!
                                it.listener = BitmapSaveCallback(this@LogoFragment2, requestCode)
                                it.show(childFragmentManager, "remove_background_dialog")
                            }
                    }
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE || requestCode == GALLERY_REQUEST_CODE) {

            // Both request codes rely on `capturedImage`, which only `launchCamera` sets.
            if (resultCode == Activity.RESULT_OK && capturedImage != null) {

                val imageUtils = ImageUtils()
                // `scaleAndSaveImage` runs twice: once on the captured file to get the preview
                // path, and again on that result to get the file kept for upload.
                val destPath = imageUtils.scaleAndSaveImage(capturedImage!!.absolutePath, context)

                Glide.with(requireContext()).asBitmap()
                    .load(destPath)
                    .placeholder(R.drawable.progress_amimation)
                    .into(requireView().findViewById<ImageView>(if(requestCode == CAMERA_REQUEST_CODE) R.id.iv_uploadBrandDetails_fragment else R.id.extraImageView))

                // The request code decides whether the result becomes the logo or the extra
                // element, matching the view the preview was loaded into above.
                if(requestCode == CAMERA_REQUEST_CODE){
                    logoFile = File(imageUtils.scaleAndSaveImage(destPath, context))
                }else{
                    extraElementFile =  File(imageUtils.scaleAndSaveImage(destPath, context))
                }
            }

        } else if (requestCode == locateCity && resultCode == Activity.RESULT_OK) {
            //region: init
            val cityInfo = data?.getParcelableExtra<CityInfo>("city_info")
            //endregion

            //region: Save data to api
            if (cityInfo != null) {
                // All five location parts go to `LocationSaveCompleteListener` as they are, null
                // or not.
                val subLocality = cityInfo.subLocality
                val talukaName = cityInfo.talukaName
                val cityName = cityInfo.cityName
                val stateName = cityInfo.stateName
                val country = cityInfo.country

                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On API 23 and later, the active network must report Wi-Fi, cellular or Ethernet
                // transport. Older versions only ask whether the active network is connected. When
                // offline, the city is dropped without any message.
                val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(
                        connectivityManager.activeNetwork
                    )
                    networkCapabilities != null && (
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            )
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo != null && networkInfo.isConnected
                }

                if (isConnected) {
                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                        ?.addOnCompleteListener(
                            LocationSaveCompleteListener(
                                subLocality,
                                talukaName,
                                cityName,
                                stateName,
                                country,
                                this
                            )
                        )
                }
            }
            //endregion
        }

    }

    /**
     * The transparent bottom-sheet style is applied only in sheet mode, and it must happen in
     * `onCreate`, before the dialog is built with `theme`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(!isInline)
            setStyle(STYLE_NORMAL, R.style.TransparentBottomDialog)
    }

    /**
     * In sheet mode, stretches the Material bottom sheet to full height and opens it fully
     * expanded when it shows. Inline mode returns a plain `BottomSheetDialog` with no show
     * listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        if(!isInline) {
            dialog.setOnShowListener(DialogInterface.OnShowListener { dialog1 ->
                val d = dialog1 as BottomSheetDialog
                val bottomSheet =
                    d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    val layoutParams = it.layoutParams
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                    // Without the expanded state, the sheet would open at its peek height even
                    // after being stretched to full height.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    // Set bottom margin in pixels
                    val marginBottom = 48
                    val layoutParams1 = (it.layoutParams as ViewGroup.MarginLayoutParams)
                    layoutParams1.setMargins(0, 0, 0, marginBottom)
                    it.layoutParams = layoutParams1
                }
            })
        }
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_upload_business_elements, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * In sheet mode, sizes the window to full width and content height, makes its background
     * transparent and pins it to the bottom. If there is no dialog, `dialog!!` throws and the
     * exception is only printed.
     */
    override fun onStart() {
        super.onStart()
        try{
            if(!isInline) {
                dialog!!.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog!!.window?.setGravity(Gravity.BOTTOM)
            }
        } catch(e : Exception){
            e.printStackTrace()
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow is shown only in inline mode, but its click listener is attached in both
        // modes.
        if(isInline) view.findViewById<ImageView>(R.id.backArrow).visibility = View.VISIBLE
        else view.findViewById<ImageView>(R.id.backArrow).visibility = View.GONE
        view.findViewById<ImageView>(R.id.backArrow).setOnClickListener (
            CloseActivityClickListener(this)
        )

        view.findViewById<TextInputEditText>(R.id.tie_businessAddress_fragment).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Updates the counter on every edit. Going past the limit shows the counter error text
            // and sets an error on the layout; coming back within the limit hides the text and
            // clears the error. For example, at one character over the limit the error shows, and
            // deleting that character clears it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val maxChars = DeepLinkHandler.maxItems
                view.findViewById<TextView>(R.id.textAddressCounter).text = "${s.length}/$maxChars"
                if (s.length > maxChars) {
                    view.findViewById<TextView>(R.id.textAddressCounterError).visibility = View.VISIBLE
                    view.findViewById<TextInputLayout>(R.id.til_address_fragment).error = "dfd"
                }else{
                    view.findViewById<TextView>(R.id.textAddressCounterError).visibility = View.INVISIBLE
                    view.findViewById<TextInputLayout>(R.id.til_address_fragment).error = null
                }
            }


        })

        view.findViewById<TextInputEditText>(R.id.tie_businessName_fragment).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The business-name counter uses `DeepLinkHandler.pageSize` as its limit and works
                // the same way as the address counter above.
                val maxName = DeepLinkHandler.pageSize
                view.findViewById<TextView>(R.id.textNameCounter).text = "${s.length}/$maxName"
                if (s.length > maxName) {
                    view.findViewById<TextView>(R.id.textNameCounterError).visibility = View.VISIBLE
                    view.findViewById<TextInputLayout>(R.id.til_businessName_fragment).error = "dfd"
                } else {
                    view.findViewById<TextView>(R.id.textNameCounterError).visibility = View.INVISIBLE
                    view.findViewById<TextInputLayout>(R.id.til_businessName_fragment).error = null
                }
            }


        })
    }

    /**
     * Runs after a brand save finishes: hides the loader, reports created or updated, and keeps
     * the header name in step with the field. In sheet mode it then dismisses itself and refreshes
     * the caller.
     */
    fun onSaveSuccess() {
        requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
        if (isNewBrand) {
                requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(
                    getString(R.string.brand_info_create_successfully))
            // The stored count is decremented but never goes below zero. For example, 3 becomes 2,
            // while 0 is written back as 0.
            if (getIntValue("remaining_brand_accounts") != 0) {
                saveInt("remaining_brand_accounts", getIntValue("remaining_brand_accounts") - 1)
            } else
                saveInt("remaining_brand_accounts", 0)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(
                getString(R.string.brand_info_updated_successfully))
        }

        refreshToken()

        requireView().findViewById<TextView>(R.id.labelCurrentBusinessName)
            .setText(requireView().findViewById<TextInputEditText>(R.id.tie_businessName_fragment).text.toString())

        // Inline mode stays on screen, so it requests a token and updates the header again instead
        // of dismissing.
        if (!isInline) {
            dismiss()
            callback?.refresh()
        } else {
             refreshToken()
            requireView().findViewById<TextView>(R.id.labelCurrentBusinessName)
                .setText(requireView().findViewById<TextInputEditText>(R.id.tie_businessName_fragment).text.toString())

        }

        // Clears focus from whichever field last had it.
        activity?.window?.decorView?.clearFocus()
    }


    /**
     * Free sample logo for specific sub-industry
     * Saves the selected logo as a variable
     * Sets logo to imageView
     * */
    fun showSampleLogo() {
        // Opens the sample-logo picker only once a business name is entered, passing that name and
        // the `sub_industry_id` argument (null when there are no arguments). Picking a sample only
        // updates the preview and flags `isUsingFreeLogo`; nothing is saved until the next save
        // runs.
        val businessName =
            requireView().findViewById<TextInputEditText>(R.id.tie_businessName_fragment).text.toString()
        if (businessName.isNotEmpty()) {
            val bundle = AppUtils.newBundleOne("company_name", businessName)
            bundle.putString("sub_industry_id", arguments?.getString("sub_industry_id"))
            LogoSampleFragment().apply {
                arguments = bundle
                callback = object : UseLogoDialog.OnLogoSelectedListener {
                    override fun onLogoSelected(logo: String) {
                        logoFile = File(logo)
                        brandDetails?.isUsingFreeLogo = true
                        // Inside `apply` the receiver is the sample fragment, so the context and
                        // view are reached through `this@LogoFragment2`.
                        Glide.with(this@LogoFragment2.requireContext()).asBitmap()
                            .load(File(logo))
                            .placeholder(R.drawable.progress_amimation)
                            .error(R.drawable.ic_error)
                            .into(this@LogoFragment2.requireView().findViewById<ImageView>(R.id.iv_uploadBrandDetails_fragment))
                    }
                }
                // The qualified child fragment manager ties the sample dialog to this fragment and
                // not to the sample fragment itself.
                show(this@LogoFragment2.childFragmentManager, "sample_logo_fragment")
            }
        } else Toast.makeText(
            requireContext(),
            getString(R.string.please_enter_company_name),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Loads all account data
     * Based on the arguments, fills the input fields or resets them for a new account
     * */
    fun loadBrandDetails() {
        // Loads `brandDetails` from stored UserData in each of three argument cases. The first
        // two, no arguments and `from` equal to `edit`, behave the same way. The third blanks the
        // model for a new account when `is_new_account` is present. In every case it then requests
        // social media data through `SocialMediaTokenListener2` when online.
        if (arguments == null) {
            // Stored UserData is parsed only when FileDownloader.isEmptyValue returns false for it.
            // Otherwise brandDetails stays null, and later brandDetails!! uses throw.
            if (!context?.let { FileDownloader.isEmptyValue(it, getStringValue("UserData")) }!!) {
                brandDetails =
                    gsonPrser.fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                populateFields(brandDetails!!)
            }
        } else if (arguments?.containsKey("from") == true && arguments?.getString("from") == "edit") {
            // An edit session loads and shows the stored brand exactly as it is.
            if (!context?.let { FileDownloader.isEmptyValue(it, getStringValue("UserData")) }!!) {
                brandDetails =
                    gsonPrser.fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                populateFields(brandDetails!!)
            }
        } else {
            if (!context?.let { FileDownloader.isEmptyValue(it, getStringValue("UserData")) }!!) {
                brandDetails = gsonPrser.fromJson<UploadBrandDetailsModel>(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )

                //This Account Will be a new Brand Account
                if (arguments?.containsKey("is_new_account") == true) {
                    // Applies the same single-empty-string rule as `saveBrandDetails`, but only to
                    // a new account.
                    brandDetails?.templatePreferLanguageList = if (
                        brandDetails?.templatePreferLanguageList?.size == 1
                        && brandDetails?.templatePreferLanguageList?.last()?.isEmpty() == true
                    ) {
                        null
                    } else {
                        brandDetails?.templatePreferLanguageList
                    }

                    // `requireArguments` cannot throw in this branch, since arguments were checked
                    // as non-null above.
                    brandDetails?.subIndustryId = requireArguments().getString("sub_industry_id")
                    brandDetails?.subIndustryName = requireArguments().getString("sub_industry_name")
                    brandDetails?.profile_type = getStringValue("ProfileType")
                    // The header shows the generic business label because the name is about to be
                    // cleared.
                    requireView().findViewById<TextView>(R.id.labelCurrentBusinessName)
                        .setText(this.resources.getString(R.string.your_business))
                    isNewAccount = true

                    //All fields will be blank in the new account
                    //reset all the fields
                    brandDetails?.apply {
                        // An empty id leaves `brand_id` empty when `saveBrandDetails` copies it
                        // over, and it is also why `saveSelectedSocialMedia` skips uploads for a
                        // new account.
                        id = ""
                        name = ""
                        slogan = ""
                        logo = null
                        address = ""
                        photo = null
                        contact_no = ""
                        address = ""
                        email_id = ""
                        website = ""
                        products_services = ""
                        extra_element = null
                        designation = ""
                        organization = ""
                        facebook = ""
                        twitter = ""
                        linkedin = ""
                        partylogourl = null
                        header_image = null
                        socialMediaList = null
                        city_id = null
                        isPrimary = 1
                    }
                    // Clearing the picked logo keeps an image chosen for an earlier brand from
                    // being carried into the new account.
                    logoFile = null

                    populateFields(brandDetails!!)
                } else {
                    populateFields(brandDetails!!)
                }
            }
        }

        // Runs after every load, so the social media grid is fetched each time the form is filled.
        // When offline, only a snackbar is shown.
        if (requireContext().isNetworkAvailable()) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SocialMediaTokenListener2(this)
            )
        } else requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness).showSnackbar(
            getString(R.string.no_internet_error))
    }

    private fun refreshToken() {
        // `getIdToken(false)` returns the cached token unless it has expired, and nothing happens
        // while no user is signed in.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(UploadBrandTokenListener(this))
    }

    /**
     * Saves data to the device as well as the api
     * */
    private fun saveSelectedSocialMedia() {

        val newSocialMediaList = arrayListOf<String>()
        selectedSocialMedia.forEach {
            if (newSocialMediaList.contains(it).not()) newSocialMediaList.add(it)
        }
        //Save social media identifiers to user data
        val userData = getStringValue("UserData")
        val gson = Gson()
        // The stored JSON is parsed into a separate object, so only its social media list changes.
        // The other stored fields stay as they were until a later save writes them.
        val dbUserData = gson.fromJson(userData, UploadBrandDetailsModel::class.java)
        dbUserData.apply {
            socialMediaList?.clear()
            socialMediaList = newSocialMediaList
        }

        // Writes to the preference file named by the app_name string in the app context. `apply`
        // saves asynchronously, but later reads in this process already see the new value.
        val editor = AppUtils.editPrefs(R.string.app_name,AppController.getInstance().appContext,NONE)
        editor.putString("UserData", gson.toJson(dbUserData))
        editor.apply()

        //Save social media identifiers to api
        brandDetails!!.apply {
            // `brandDetails` and the stored copy now hold the same list instance, and
            // `saveBrandDetails` sends it along with the form fields.
            socialMediaList = newSocialMediaList
        }

        // New accounts skip both file uploads and save with null URLs. Only existing brands go
        // through uploadLogo or uploadExtraElement here; a new account has no id for the upload
        // path yet, so UploadBrandSuccessCallback uploads its picked files once this save has
        // created the brand, and saves again with their URLs.
        if (isNewAccount)
            saveBrandDetails(null, null)
        else {
            // The logo takes priority. If both images were picked, `uploadLogo` uploads the logo,
            // sees `extraElementFile`, and chains `uploadExtraElement(logoUrl, file)`, which ends
            // in `saveBrandDetails(logoUrl, extraUrl)`. An extra element picked on its own goes up
            // with a null logo URL.
            when {
                logoFile != null -> uploadLogo(logoFile!!)
                extraElementFile != null -> uploadExtraElement(null,extraElementFile!!)
                else -> saveBrandDetails(null, null)
            }

        }
    }
}
