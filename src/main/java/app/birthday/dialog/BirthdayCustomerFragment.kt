/*
 * A dialog form that collects a customer's name, WhatsApp number with country code, birthday and
 * anniversary as day and month, and an optional photo, then builds or updates a BirthdayCustomer
 * and passes it to a CustomerDataReadyListener. onViewCreated sizes the window, pre-fills the form
 * from the "customer_data" argument through populateFields, and wires watchers that check
 * two-digit day and month entries and move focus to the next field. A complete 10-character
 * WhatsApp number, when a network is up, starts a Firebase ID token request that is handed to
 * TokenCompleteListener. Photos come from the camera or the gallery, are cropped square and shown
 * with Glide; cameraUri, photoFile and photoPath carry that state between the launching call and
 * the result callback. saveCustomerInfo reads every field, pads dates to two digits each, and
 * needs listener to be assigned first.
 */
package app.birthday.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.emoji.widget.EmojiTextView
import androidx.fragment.app.DialogFragment

import app.birthday.model.BirthdayCustomer
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.activities.CountryActivity
import app.util.getStringValue

import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.Calendar

import com.canhub.cropper.CropImageContract

class BirthdayCustomerFragment : DialogFragment(R.layout.birthday_customer_information) {

    /**
     * Must be assigned by the host before saveCustomerInfo runs, because the lateinit property is
     * read there and throws if it was never set.
     */
    lateinit var listener: CustomerDataReadyListener
    /**
     * The three request codes let onActivityResult tell its results apart. They must differ from
     * each other and from UCrop.REQUEST_CROP, since that method checks them one after another.
     */
    val CAMERA_REQUEST_CODE = 101
    /**
     * Content URI of the cache file the camera writes into. It is kept as a field because
     * onActivityResult needs it after the camera returns, and the result intent is not read for
     * it.
     */
    var cameraUri: Uri? = null
    /**
     * Holds the photo value of the existing customer. It is cleared when a new crop arrives, and
     * saveCustomerInfo copies it into the customer's photo.
     */
    var photoPath: String? = null
    val REQUEST_CODE_GALLERY = 1000
    /**
     * Null while entering a new customer. It is set from the arguments or by CustomerInfoCallback,
     * and saveCustomerInfo either creates it or updates it in place.
     */
    var customerData: BirthdayCustomer? = null
    val REQUEST_CODE_COUNTRY = 2
    /**
     * Local file of the most recently cropped image, set by both crop result paths.
     */
    var photoFile: File? = null

    /**
     * Activity result launchers must be registered before the fragment is created, so this one is
     * built at construction time. Its result handling mirrors the UCrop branch of
     * onActivityResult.
     */
    private val cropActivityResultLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result != null) {
            // When no file path can be resolved from the result, this returns null and the form is
            // left unchanged.
            val profilePhotoPath = result.getUriFilePath(requireContext())
            if (profilePhotoPath != null) {
                photoFile = File(profilePhotoPath)
                // Clearing photoPath means the earlier stored photo value is not carried into the
                // saved customer once a new image is picked.
                photoPath = null
                // Hides the empty-photo prompt so that the loaded image is visible.
                requireView().findViewById<LinearLayout>(R.id.linearProfilePhoto).visibility = View.GONE
                Glide.with(requireContext())
                    .asBitmap()
                    .load(profilePhotoPath)
                    .placeholder(R.drawable.progress_amimation) // Placeholder image
                    .error(R.drawable.ic_error) // Error image
                    .into(requireView().findViewById<ImageView>(R.id.imageViewPhoto)
                    )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies the current window attributes so that only the width and height change: full
        // screen width, and height fitted to the content.
        val layoutParams = WindowManager.LayoutParams()
        val window = dialog!!.window
        // A color of 0 is fully transparent, so only the layout's own background shows around the
        // form.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        window?.attributes = layoutParams

        val bundle = arguments
        if (bundle != null) {
            // If the key is missing, customerData stays null and populateFields returns at once,
            // leaving a blank form.
            customerData = bundle.getParcelable("customer_data")
            // Pre-fill the dialog form
            populateFields()
        }

        // The IME "Go" key on a day field sends the cursor to its month field. Any other action
        // falls through to default handling.
        view.findViewById<TextInputEditText>(R.id.tieAnniDate).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) { // Check if "Go" action is triggered
                view.findViewById<TextInputEditText>(R.id.tieAnniMonth).requestFocus() // Move cursor to monthField
                true // Indicate the action has been handled
            } else {
                false // Let other actions handle the event
            }
        }

        view.findViewById<TextInputEditText>(R.id.tieBirthDate).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) { // Check if "Go" action is triggered
                view.findViewById<TextInputEditText>(R.id.tieBirthMonth).requestFocus() // Move cursor to monthField
                true // Indicate the action has been handled
            } else {
                false // Let other actions handle the event
            }
        }

        // On the second character the day is checked. A valid day moves focus to the month field.
        // An invalid one, such as "35", loses its last character and becomes "3", and focus stays
        // on the day field.
        view.findViewById<TextInputEditText>(R.id.tieBirthDate).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This reads the field's text again instead of using s; both hold the same content
                // at this point.
                val string = view.findViewById<TextInputEditText>(R.id.tieBirthDate).text
                if (string?.length == 2) {
                    if (validateDay(s)) {
                        view.findViewById<TextInputEditText>(R.id.tieBirthMonth).requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // A valid two-digit birth month moves focus on to the anniversary day, chaining the four
        // date fields in order.
        view.findViewById<TextInputEditText>(R.id.tieBirthMonth).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val string = view.findViewById<TextInputEditText>(R.id.tieBirthMonth).text
                if (string?.length == 2) {
                    if (validateMonth(s))
                        view.findViewById<TextInputEditText>(R.id.tieAnniDate).requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        view.findViewById<TextInputEditText>(R.id.tieAnniDate).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val string = view.findViewById<TextInputEditText>(R.id.tieAnniDate).text
                if (string?.length == 2) {
                    if (validateDay(s)) {
                        view.findViewById<TextInputEditText>(R.id.tieAnniMonth).requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The anniversary month is the last date field, so it is only validated and focus does not
        // move anywhere.
        view.findViewById<TextInputEditText>(R.id.tieAnniMonth).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val string = view.findViewById<TextInputEditText>(R.id.tieAnniMonth).text
                if (string?.length == 2) {
                    validateMonth(s)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // This watcher looks up the customer once a full local number has been typed.
        view.findViewById<TextInputEditText>(R.id.tieWhatsappNumber).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val contact = s.toString().trim()

                // Only exactly 10 trimmed characters trigger a request. Typing an 11th digit does
                // not, but deleting a digit and typing it again reaches 10 once more and starts
                // another request.
                if (contact.length == 10) {
                    // This throws if the fragment is no longer attached to an activity when the
                    // text changes.
                    val context = activity!!
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // On API 23 and later, the active network's transports are checked. Older
                    // versions fall back to the deprecated NetworkInfo connection flag.
                    val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Code specific to API 23+
                        val network = connectivityManager.activeNetwork
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        // Only Wi-Fi, cellular or Ethernet transports count as connected; a
                        // network offering only other transports is treated as offline.
                        capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    } else {
                        // Code for older APIs
                        val networkInfo = connectivityManager.activeNetworkInfo
                        networkInfo != null && networkInfo.isConnected
                    }

                    if (isConnected) {
                        // The spinner shown here is hidden again by each outcome handler in
                        // CustomerInfoCallback.
                        requireView().findViewById<ProgressBar>(R.id.numberLoader).visibility =
                            View.VISIBLE
                        val FBAuth = FirebaseAuth.getInstance()
                        val user: FirebaseUser? = FBAuth.currentUser
                        // Passing false reuses a cached token unless it has expired. With no
                        // signed-in user, authToken is null and no listener is attached.
                        val authToken = user?.getIdToken(false)
                        authToken?.addOnCompleteListener(TokenCompleteListener(this@BirthdayCustomerFragment))
                    } else {
                        // No internet, don't even attempt the API call
                        view.findViewById<ProgressBar>(R.id.numberLoader).visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }
        })

        // Tapping the country code opens CountryActivity. The chosen code and flag come back
        // through onActivityResult under REQUEST_CODE_COUNTRY.
        view.findViewById<EditText>(R.id.et_countryCode)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    val intent = Intent(context, CountryActivity::class.java)
                    startActivityForResult(intent, REQUEST_CODE_COUNTRY)
                }
            })

        // The calendar icons fill the day and month fields from a picker. true targets the
        // birthday fields and false the anniversary fields.
        view.findViewById<ImageView>(R.id.imgBirthDate)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showDatePicker(true)
                }
            })

        view.findViewById<ImageView>(R.id.imgAnniDate)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showDatePicker(false)
                }
            })

        view.findViewById<ImageView>(R.id.imgClosePopup)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                }
            })

        // Tapping the photo area offers camera, gallery or cancel.
        requireView().findViewById<RelativeLayout>(R.id.relativeProfilePhoto)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showImageSelector(requireContext())
                    }
                }
            )

        view.findViewById<TextView>(R.id.btnSubmit)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // searchValidations is rebuilt from the current text on every read. A failing
                    // list is shown through its toString, for example "[Country code is
                    // Required]", and the submit handler runs only when both checks pass.
                    if (searchValidations?.isNotEmpty() == true) {
                        Toast.makeText(context!!, searchValidations.toString(), Toast.LENGTH_LONG).show()
                        return
                    } else {
                        SubmitClickListener(this@BirthdayCustomerFragment).onClick(v)
                    }
                }
            })
    }

    /**
     * Acts only on a two-character value; shorter input always returns true. For example, "13" or
     * "00" loses its last character and becomes "1" or "0". That deletion fires afterTextChanged
     * again with one character, so the check does not loop.
     */
    private fun validateMonth(s: Editable): Boolean {
        val monthValue = s.toString()

        if (monthValue.length == 2) {
            val month = monthValue.toInt()
            if (month < 1 || month > 12) {
                s.delete(monthValue.length - 1, monthValue.length) // Remove the invalid character
                return false
            }
        }
        return true
    }

    /**
     * The click index matches the order of the options array: 0 is camera, 1 is gallery, 2 is
     * cancel.
     */
    private fun showImageSelector(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Select Image")

        // Create the options for the dialog
        val options = arrayOf<CharSequence>("Take Photo", "Choose from Gallery", "Cancel")

        builder.setItems(
            options
        ) { dialog: DialogInterface, item: Int ->
            when (item) {
                0 -> {
                    // Take Photo option
                    dialog.dismiss()
                    openCamera(context)
                }

                1 -> {
                    // Choose from Gallery option
                    dialog.dismiss()
                    openGallery()
                }

                2 -> {
                    // Cancel option
                    dialog.dismiss()
                }
            }
        }

        builder.show()
    }

    /**
     * Each capture reuses the same fixed cache filename and overwrites the previous image. The
     * authority must match a FileProvider declared in the manifest. getUriForFile throws
     * IllegalArgumentException when the path is outside the provider's configured paths; in that
     * case the trace is printed and the camera is not started.
     */
    fun openCamera(context: Context) {
        try {
            // Temporary file in the app's cache directory
            val imageFile = File(context.cacheDir, "captured_image.jpg")

            // Get the content URI using FileProvider
            cameraUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                imageFile
            )

            // Create the intent to open the camera
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT, the camera writes the full-size image to this URI instead of
            // returning a thumbnail in the result intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)

            // Grant URI permission for the camera to write to the file
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            // Start the camera activity
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the customer from the form and delivers it to the listener, which ends the dialog.
     */
    fun saveCustomerInfo() {
        // An analytics event with no parameters is logged before any field is read.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle =
            Bundle()
        mFirebaseAnalytics.logEvent("save_customer_info", bundle)
        // The signed-in user's record is parsed from the JSON stored under "UserData" to get the
        // user_id recorded on a new customer.
        val userModel: UploadBrandDetailsModel =
            Gson().fromJson(
                getStringValue("UserData"),
                UploadBrandDetailsModel::class.java
            )
        val userId = userModel.user_id

        var birthDate: String? = null
        var anniversaryDate: String? = null

        // A birth date is built only when the day field is non-empty. Each part is padded to two
        // characters, so day "5" and month "3" give "05/03", the same form populateFields later
        // splits on "/".
        if (("${requireView().findViewById<TextInputEditText>(R.id.tieBirthDate).text}") != "") {
            val date = if ("${
                    requireView().findViewById<TextInputEditText>(
                        R.id.tieBirthDate
                    ).text
                }".length == 1
            ) "0${
                requireView().findViewById<TextInputEditText>(
                    R.id.tieBirthDate
                ).text
            }" else "${
                requireView().findViewById<TextInputEditText>(R.id.tieBirthDate).text
            }"
            val month = if ("${
                    requireView().findViewById<TextInputEditText>(
                        R.id.tieBirthMonth
                    ).text
                }".length == 1
            ) "0${
                requireView().findViewById<TextInputEditText>(
                    R.id.tieBirthMonth
                ).text
            }" else "${
                requireView().findViewById<TextInputEditText>(R.id.tieBirthMonth).text
            }"

            birthDate = "$date/$month"
        }

        // The anniversary date is built the same way from its own pair of fields.
        if (("${requireView().findViewById<TextInputEditText>(R.id.tieAnniDate).text}") != "") {
            val date = if ("${
                    requireView().findViewById<TextInputEditText>(
                        R.id.tieAnniDate
                    ).text
                }".length == 1
            ) "0${
                requireView().findViewById<TextInputEditText>(
                    R.id.tieAnniDate
                ).text
            }" else "${
                requireView().findViewById<TextInputEditText>(R.id.tieAnniDate).text
            }"
            val month = if ("${
                    requireView().findViewById<TextInputEditText>(
                        R.id.tieAnniMonth
                    ).text
                }".length == 1
            ) "0${
                requireView().findViewById<TextInputEditText>(
                    R.id.tieAnniMonth
                ).text
            }" else "${
                requireView().findViewById<TextInputEditText>(R.id.tieAnniMonth).text
            }"

            anniversaryDate = "$date/$month"
        }

        // Copied into a local val so the null check below can smart-cast a mutable property.
        val customerInfo = customerData
        val name: String =
            "${requireView().findViewById<TextInputEditText>(R.id.tiName).text}"
        // The country code without its "+" is joined directly to the number, so "+1" and
        // "5550001234" give "15550001234".
        val contact: String =
            "${
                requireView().findViewById<EditText>(R.id.et_countryCode).text.toString()
                    .replace("+", "")
            }${
                requireView().findViewById<TextInputEditText>(
                    R.id.tieWhatsappNumber
                ).text
            }"

        // A new customer gets null in the first and last two constructor positions, and the user
        // id as a string.
        if (customerInfo == null) {
            customerData = BirthdayCustomer(
                null,
                userId.toString(),
                contact,
                name,
                birthDate,
                anniversaryDate,
                photoPath,
                null,
                null
            )
        } else {
            // An existing customer is changed in place, so its other properties keep their values
            // and the listener receives the same object.
            customerInfo.name = name
            customerInfo.contactNumber = contact
            customerInfo.birthdate = birthDate
            customerInfo.anniversary = anniversaryDate
            customerInfo.photo = photoPath
        }

        // If the fragment has no activity, the listener is not called and the dialog stays open.
        activity?.runOnUiThread {
            // customerData is non-null here, because both branches above set it.
            listener.onDataReady(customerData!!)

            dismiss()
        }

    }

    /**
     * Handles results from the country picker, the gallery, the camera and UCrop, checked in that
     * order.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("BdayDetails", "request code ${requestCode} ${resultCode} ${cameraUri}")
        if (requestCode == REQUEST_CODE_COUNTRY) {
            if (resultCode == Activity.RESULT_OK) {
                // The "+" added here is removed again by saveCustomerInfo when it builds the
                // contact.
                val newCountryCode = "+${data!!.getStringExtra("countryCode")}"
                requireView().findViewById<EditText>(R.id.et_countryCode)
                    .setText(FileDownloader.toEditable(newCountryCode))
                requireView().findViewById<EmojiTextView>(R.id.tv_verify_countryImage)
                    .setText(data.getStringExtra("countryImage"))
            }
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery image is sent to UCrop with a 1:1 ratio. The output file name includes
                // the current time, so each crop gets a new cache file.
                val selectedImageUri = data!!.data
                if (selectedImageUri != null) {
                    UCrop.of(
                        selectedImageUri,
                        Uri.fromFile(File(context?.cacheDir, "crop_${System.currentTimeMillis()}.png"))
                    )
                        .withAspectRatio(1f, 1f)
                        .start(requireContext(), this)
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // cameraUri is the file openCamera asked the camera to write; nothing is cropped if it
            // was never set.
            if (cameraUri != null) {
                UCrop.of(
                    cameraUri!!,
                    Uri.fromFile(File(context?.cacheDir, "crop_${System.currentTimeMillis()}.png"))
                )
                    .withAspectRatio(1f, 1f)
                    .start(requireContext(), this)
            }
        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
            // UCrop's output is a file URI, so its path is a local file path that Glide and File
            // can both use.
            val croppedPath = UCrop.getOutput(data)?.path
            if (croppedPath != null) {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(croppedPath)
                    .placeholder(R.drawable.progress_amimation) // Placeholder image
                    .error(R.drawable.ic_error) // Error image
                    .into(requireView().findViewById<ImageView>(R.id.imageViewPhoto))
                // This leaves the same state as the crop launcher: the new file is kept, the
                // stored photo value is cleared and the prompt is hidden.
                photoFile = File(croppedPath)
                photoPath = null
                requireView().findViewById<LinearLayout>(R.id.linearProfilePhoto).visibility = View.GONE
            }
        }
    }

    fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        startActivityForResult(
            intent,
            REQUEST_CODE_GALLERY
        )
    }

    /**
     * Can run twice: once from the arguments and again when CustomerInfoCallback delivers a
     * customer. Every field it sets overwrites what the user typed, except the WhatsApp number.
     */
    fun populateFields() {
        if (customerData == null)
            return

        var name = customerData?.name ?: ""
        var contactNumber = customerData?.contactNumber ?: ""
        // Keeps only the last 10 characters, so "15550001234" becomes "5550001234". The country
        // code is not written back to its field here.
        if (contactNumber.length > 10) {
            contactNumber = customerData!!.contactNumber!!.substring(
                customerData!!.contactNumber!!.length - 10
            )
        }


        requireView().findViewById<TextInputEditText>(R.id.tiName).setText(name)
        // The number is written only while the field holds fewer than 10 characters. Setting a
        // 10-character value would fire the WhatsApp watcher and start another request.
        if ("${requireView().findViewById<TextInputEditText>(R.id.tieWhatsappNumber).text}".length < 10)
            requireView().findViewById<TextInputEditText>(R.id.tieWhatsappNumber)
                .setText(contactNumber)
        // A null or empty stored photo leaves the image view and the prompt as they are.
        photoPath = customerData?.photo
        if (!customerData?.photo.isNullOrEmpty()) {
            Glide.with(
                requireView().findViewById<ImageView>(R.id.imageViewPhoto).context
            )
                .asBitmap()
                .load(customerData?.photo)
                .placeholder(R.drawable.progress_amimation) // Placeholder image
                .error(R.drawable.ic_error)
                .into(requireView().findViewById<ImageView>(R.id.imageViewPhoto))
            requireView().findViewById<LinearLayout>(R.id.linearProfilePhoto).visibility = View.GONE
        }

        // "05/03" splits into "05" and "03". Setting that text fires the day and month watchers,
        // which validate it and move focus just as typing would.
        var birthdate = customerData?.birthdate?.split("/")
        if (birthdate?.isNotEmpty() == true) {
            requireView().findViewById<TextInputEditText>(R.id.tieBirthDate)
                .setText(birthdate[0])
            requireView().findViewById<TextInputEditText>(R.id.tieBirthMonth)
                .setText(birthdate[1])
        }

        var anniversary = customerData?.anniversary?.split("/")
        if (anniversary?.isNotEmpty() == true) {
            requireView().findViewById<TextInputEditText>(R.id.tieAnniDate)
                .setText(anniversary[0])
            requireView().findViewById<TextInputEditText>(R.id.tieAnniMonth)
                .setText(anniversary[1])
        }
    }

    /**
     * The range is 1 to 31 for every month, so "31" is accepted even when the month field holds
     * "02".
     */
    private fun validateDay(s: Editable): Boolean {
        val dayValue = s.toString()

        if (dayValue.length == 2) {
            val day = dayValue.toInt()
            if (day < 1 || day > 31) {
                s.delete(dayValue.length - 1, dayValue.length) // Remove the invalid character
                return false
            }
        }
        return true
    }

    /**
     * The only output of the dialog. saveCustomerInfo calls it once with the finished customer,
     * just before dismissing.
     */
    interface CustomerDataReadyListener {
        fun onDataReady(customer: BirthdayCustomer)
    }

    /**
     * The picker opens on today's date. The year is ignored, and only the day and month are
     * written, padded to two digits.
     */
    fun showDatePicker(isBirthday: Boolean) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val datePickerDialog = DatePickerDialog(
            requireActivity(), {
                    _, selectedYear, selectedMonth, selectedDay ->

                val monthValue = "${selectedMonth + 1}"
                val dayValue = "$selectedDay"

                if (isBirthday) {
                    requireView().findViewById<TextInputEditText>(
                        R.id.tieBirthDate
                    )
                        .setText(if (dayValue.length == 1) "0$dayValue" else dayValue)
                    requireView().findViewById<TextInputEditText>(
                        R.id.tieBirthMonth
                    )
                        .setText(if (monthValue.length == 1) "0$monthValue" else monthValue)
                } else {
                    requireView().findViewById<TextInputEditText>(
                        R.id.tieAnniDate
                    )
                        .setText(if (dayValue.length == 1) "0$dayValue" else dayValue)
                    requireView().findViewById<TextInputEditText>(
                        R.id.tieAnniMonth
                    )
                        .setText(if (monthValue.length == 1) "0$monthValue" else monthValue)
                }
            }, year, month, day
        )
        datePickerDialog.show()
    }

    /**
     * Recomputed from the current field text on every read. Returns null when nothing fails. A
     * trimmed country code like "+1" passes the length-2 check.
     */
    val searchValidations
        get() = run {
            // Only the country code and the WhatsApp number are checked; name and dates are
            // optional.
            val list = mutableListOf<String>()
            if (("${requireView().findViewById<EditText>(R.id.et_countryCode).text}").trim { it <= ' ' }.length < 2)
                list.add("Country code is Required")
            if (("${requireView().findViewById<EditText>(R.id.tieWhatsappNumber).text}").trim { it <= ' ' }.length < 10)
                list.add("WhatsApp number is Required")
            if (list.size > 0)
                list
            else null
        }
}
