/*
 * Shows a dialog for importing customers from an xlsx sheet and uploads the chosen file. When a
 * result with excelRequestCode comes back, the picked content is copied into a temp file and
 * connectivity is checked. A non-cancelable progress dialog is then shown and the file is wrapped
 * as a multipart part. The signed-in user's Firebase ID token is requested, and the part, the
 * progress dialog and this dialog are handed to UploadTokenCompleteListener. onViewCreated sizes
 * the window and wires the sample-download, choose-file and close controls to listener objects
 * that hold this dialog.
 */
package app.birthday.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth

import java.io.File

import app.ui.dialog.ProgressDialog2
import app.glide.RemoteConfigHelper

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ExcelUploadDialog : DialogFragment(R.layout.download_bday_excel_dialog) {

    /**
     * onActivityResult handles only results that carry this request code, so whatever starts the
     * picker must pass the same value.
     */
    val excelRequestCode = 1
    /**
     * Exposed as a plain field for Java callers. UploadResponseHandler calls onComplete on it
     * after a successful upload.
     */
    @JvmField var uploadCallback: UploadCallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == excelRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Both the returned Uri and its path are forced non-null, so a result without
                    // them throws here.
                    val uri = data.data!!
                    val filePath = uri.path!!
                    val originalFile = File(filePath)
                    requireContext()
                    // The picked content is read through the content resolver and copied into this
                    // temp file, which is what gets uploaded.
                    val file = File.createTempFile("temp_file", ".xlsx", null)

                    context?.contentResolver?.openInputStream(uri)
                        ?.use { input -> file.outputStream().use { output -> input.copyTo(output) } }


                    val absolutePath = file.absolutePath
                    // online when the active network uses Wi-Fi, cellular or Ethernet
                    val isOnline = context?.let { ctx ->
                        val connectivityManager =
                            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // API 23 and later read the capabilities of the active network, while
                        // older versions fall back to NetworkInfo.isConnected. A null context
                        // counts as offline.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val capabilities =
                                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        } else {
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            activeNetworkInfo != null && activeNetworkInfo.isConnected
                        }
                    } ?: false
                    if (!isOnline) {
                        Toast.makeText(
                            context,
                            R.string.no_internet_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Not cancelable, so the user cannot dismiss it while the upload runs. The
                        // title reaches it through its arguments bundle.
                        val progressDialog = ProgressDialog2()
                        progressDialog.isCancelable = false
                        val bundle = Bundle()
                        bundle.putString("title", "Processing image")
                        progressDialog.arguments = bundle
                        progressDialog.show(childFragmentManager, "CustomProgressDialog")
                        val finalImageFile = File(absolutePath)

                        Log.d("image_file_size", "size of the image is ${finalImageFile.length()}")

                        val fileName = finalImageFile.name
                        // The part is sent under the form field name file, with the temp file's
                        // name and a wildcard media type.
                        val mediaType = "*/*".toMediaType()
                        val requestFile = finalImageFile.asRequestBody(mediaType)
                        val bodyPart =
                            MultipartBody.Part.createFormData("file", fileName, requestFile)


                        // Passing false reuses the cached ID token unless it has expired. When no
                        // user is signed in, the progress dialog is dismissed at once and no
                        // upload starts.
                        FirebaseAuth.getInstance().currentUser
                            ?.getIdToken(false)?.addOnCompleteListener(
                                UploadTokenCompleteListener(
                                    bodyPart,
                                    progressDialog,
                                    this
                                )
                            ) ?: progressDialog.dismiss()

                    }


                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = android.view.WindowManager.LayoutParams()
        // Copying the current attributes before changing width and height keeps the window's other
        // settings, and the background is made fully transparent.
        dialog!!.window!!.apply {
            setBackgroundDrawable(ColorDrawable(0))
            params.copyFrom(attributes)
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtDownloadExcel).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        val excelNotesTextView =
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.excelUploadNotes)
        // The notes text is read from remote config under the key excel_upload_notes.
        val excelUploadNotesRemoteString =
            RemoteConfigHelper.remoteConfig.getString("excel_upload_notes")

        excelNotesTextView.text = excelUploadNotesRemoteString

        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtDownloadExcel)
            .setOnClickListener(DownloadSampleClickListener(this))
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.btnChooseFile).setOnClickListener(
            ChooseFileClickListener(this)
        )
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgClosePopup).setOnClickListener(
            CloseClickListener(this)
        )
    }

    /**
     * Lets the host learn that an import finished just before the dialog closes.
     */
    interface UploadCallback {
        fun onComplete()
    }
}
