/*
 * Edits the user's feed profile. On creation it loads the current fields through a Firebase ID
 * token passed to UserFieldsTokenListener, and the save button goes through
 * ProfileSaveClickListener. A new profile picture comes from the gallery or the camera through
 * onActivityResult, is passed to startCrop, and the cropped result is delivered to
 * CropResultListener. The public fields profileImageUrl and selectedImagePath, the views and the
 * methods are all reached from those listener objects.
 */
package com.alvovan.adbanao.feed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.alvovan.adbanao.R
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.firebase.auth.FirebaseAuth

import kotlinx.android.synthetic.main.activity_update_my_profile.*

import app.util.BottomOptionDialog
import app.util.isNetworkAvailable
import app.util.ImageUtils
import app.util.showSnackbar
import app.feed.listeners.ProfileSaveClickListener
import app.feed.listeners.ProfileUpdateTokenListener
import app.feed.listeners.UpdateMyProfileCloseListener
import app.feed.listeners.UpdateMyProfileRefreshListener
import app.feed.listeners.UpdateMyProfileReloadListener
import app.feed.listeners.UserFieldsTokenListener
import app.feed.listeners.CropResultListener

class UpdateMyProfileActivity : AppCompatActivity() {

    /**
     * Both request codes tell the two picker results apart in onActivityResult.
     */
    val galleryRequestCode = 102
    val cameraRequestCode = 101
    @JvmField var profileImageUrl: String? = null
    @JvmField var selectedImagePath: String? = null

    companion object {
        const val NO_REQUEST = 0
    }

    val cropResultLauncher: ActivityResultLauncher<CropImageContractOptions>

    /**
     * registerForActivityResult must be called before the activity reaches STARTED. Registering it
     * during construction meets that rule on every launch.
     */
    init {
        cropResultLauncher = registerForActivityResult(CropImageContract(), CropResultListener(this))
    }

    /**
     * Shows a bottom sheet. Its gallery and camera choices start the matching picker, and delete
     * does nothing.
     */
    fun showImagePickerDialog() {
        val optionDialog = BottomOptionDialog.newInstance(
            false,
            false
        )
        optionDialog.listener = object : BottomOptionDialog.OptionListener {
            override fun onGallerySelected() {
                val picturePictureIntent = Intent(Intent.ACTION_PICK)
                picturePictureIntent.type = "image/*"
                startActivityForResult(picturePictureIntent, galleryRequestCode)
            }

            override fun onCameraSelected() {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // If no app can handle image capture, the choice does nothing and the user gets no
                // message.
                if (cameraIntent.resolveActivity(packageManager) != null) {
                    startActivityForResult(cameraIntent, cameraRequestCode)
                }
            }

            override fun onDeleteSelected() {
                // Handle delete action if needed
            }
        }
        optionDialog.show(supportFragmentManager, "profile_pic")
    }

    /**
     * When offline, it hides the loader and re-enables the save button, undoing a busy state so
     * the user can tap again. When online, ProfileUpdateTokenListener continues with the token.
     * With no signed-in user, nothing is requested.
     */
    fun updateProfileDetails() {
        if (isNetworkAvailable()) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                ProfileUpdateTokenListener(this)
            )
        } else {
            loader_update_feed.isVisible = false
            buttonUpdateProfile.isEnabled = true
            rootView.showSnackbar(getString(R.string.no_internet_connection))
        }

    }

    /**
     * Crops with guidelines shown and PNG output. The result arrives asynchronously through
     * cropResultLauncher, not as a return value.
     */
    fun startCrop(uri: Uri) {
        val cropOptions = CropImageOptions(
            guidelines = CropImageView.Guidelines.ON,
            outputCompressFormat = Bitmap.CompressFormat.PNG
        )
        val cropRequest = CropImageContractOptions(uri, cropOptions)
        cropResultLauncher.launch(cropRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery branch requires a non-null result intent carrying a URI, because both !!
        // operators throw otherwise. Cancelled or failed picks are ignored.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            val imageUri = data!!.data
            startCrop(imageUri!!)
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // Without EXTRA_OUTPUT, the capture intent returns only a small bitmap under the
                // "data" extra. It is written to the cache so the cropper gets a file URI. Any
                // failure here is logged and shown to the user, and no crop starts.
                val imageBitmap = data.extras!!["data"] as Bitmap?
                val file = ImageUtils.saveBitmapToCache(this@UpdateMyProfileActivity, imageBitmap)
                startCrop(Uri.fromFile(file))
            } catch (ex: Exception) {
                ex.printStackTrace()
                rootView.showSnackbar("Could not load the picture, please try again")
            }
        }


    }

    /**
     * Wires the back, save and two picture-area listeners before the load starts, so they work
     * even while the fields are loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_update_my_profile)

        iv_updateMyProfile_back.setOnClickListener(UpdateMyProfileCloseListener(this))
        buttonUpdateProfile.setOnClickListener(ProfileSaveClickListener(this))
        rl_feed_profile.setOnClickListener(UpdateMyProfileReloadListener(this))
        img_profile_pic.setOnClickListener(UpdateMyProfileRefreshListener(this))


        // The loader is shown here, and when offline it is hidden again with a snackbar.
        if (isNetworkAvailable()) {
            loader_update_feed.isVisible = true
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                user.getIdToken(false)?.addOnCompleteListener(UserFieldsTokenListener(this))
            }

        } else {
            loader_update_feed.isVisible = false
            rootView.showSnackbar(getString(R.string.no_internet_connection))
        }
    }
}
