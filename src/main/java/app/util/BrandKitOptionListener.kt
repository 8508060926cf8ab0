/*
 * Handles the choice made in a BrandKitOptionDialog on behalf of a BrandKitDialog. A non-text item
 * stores its name in fragment.imageKey and then starts an image pick. A text item opens an input
 * dialog whose OK button is handled by RenameDialogClickListener. A confirmed option is delivered
 * straight to the fragment.
 */
package app.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.slideshow.BrandKitOptionDialog
import app.util2.AppUtils

internal class BrandKitOptionListener(val fragment: BrandKitDialog) : BrandKitOptionDialog.BrandKitListener {
    override fun onItemSelected(brandKitName: String?, value: String?, contentType: String?) {
        if (contentType != "text") {
            fragment.imageKey = brandKitName

            // From API 29 (Q) on, the pick starts with no permission check. On older versions
            // WRITE_EXTERNAL_STORAGE must already be granted. Otherwise the permission is
            // requested with code 2 and no pick starts in this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.startActivityForResult(
                    AppUtils.newSendIntent(Intent.ACTION_PICK, "image/*"),
                    fragment.imagePickRequestCode
                )
            } else {
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    2
                )
            }
            return
        } else {
            val builder = AlertDialog.Builder(fragment.requireContext())

            val input = EditText(fragment.context)
            input.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            input.hint = "Enter $brandKitName"
            builder.setTitle(brandKitName)
            builder.setView(input)
            builder.setPositiveButton(
                "Ok",
                RenameDialogClickListener(input, fragment, contentType, brandKitName)
            )
            builder.setNegativeButton("Cancel", NoOpClickListener.INSTANCE)
            builder.show()
        }
    }

    override fun onItemConfirmed(brandKitName: String?, value: String?, contentType: String?) {
        // value, contentType and brandKitName must all be non-null, or !! throws before anything
        // is delivered.
        BrandKitDialog.deliverResult(fragment, value!!, contentType!!, brandKitName!!)
    }
}
