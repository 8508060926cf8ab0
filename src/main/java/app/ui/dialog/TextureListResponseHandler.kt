/*
 * Handles the texture list response for a GradientPickerFragment by filling an 8-column grid with
 * the returned textures. When a texture is tapped and a copy already exists in the activity's
 * cache directory, that file goes straight to the fragment's listener and the fragment is
 * dismissed. Otherwise a ProgressDialog2 is shown and FileDownloader fetches the file, with
 * FileDownloadCallback3 receiving the fragment, the progress dialog and the URL. Error callbacks
 * do nothing.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.Texture
import java.io.File
import app.network.ApiCallback
import app.ui.adapter.TextureAdapter
import app.util2.AppUtils
import app.collage.template.download.FileDownloader

class TextureListResponseHandler(private val dialog: GradientPickerFragment) : ApiCallback<SuperResponse<*>>() {

    override fun onSuccess(result: SuperResponse<*>?) {
        result?.response?.let {
            // This cast is unchecked: only the erased List type is checked, and the element types
            // are not verified here.
            val data = it as List<Texture>
            // Skips everything when the fragment is no longer attached to a context.
            if (dialog.context != null) {
                try {
                    // An empty list leaves the texture section at its layout visibility.
                    if (data.isNotEmpty()) {
                        dialog.requireView().findViewById<LinearLayout>(R.id.textureView).visibility = View.VISIBLE
                        dialog.requireView().findViewById<RecyclerView>(R.id.textureRecyclerView).apply {
                            layoutManager = GridLayoutManager(dialog.context, 8)
                            adapter = TextureAdapter(data) { textureItem ->
                                val url = textureItem.texture
                                // The cache name uses url.hashCode(), so a URL whose hash is 42
                                // maps to texture_42.png. This lookup only finds files stored
                                // under that same name.
                                val destinationFile = File("${dialog.requireActivity().cacheDir.path}/texture_${url.hashCode()}.png")
                                if (destinationFile.exists()) {
                                    dialog.listener?.onTextureSelected(destinationFile, url)
                                    dialog.dismiss()
                                } else {
                                    val customProgress = ProgressDialog2()
                                    customProgress.arguments = Bundle().apply { putString("title", dialog.getString(com.adbanao.R.string.downloading_dot_dot)) }
                                    // Shown in the fragment's child fragment manager, so the
                                    // progress dialog is tied to the picker fragment's lifecycle.
                                    customProgress.show(dialog.childFragmentManager, "CustomProgressDialog")
                                    FileDownloader.downloadFile(
                                        url, dialog.requireActivity().cacheDir.path,
                                        AppUtils.appendHashCode(url, StringBuilder("texture_"), ".png"),
                                        FileDownloadCallback3(dialog, customProgress, url)
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from view lookup or setup, such as requireView on a fragment
                    // without a view, is printed, and the grid stays unset.
                    e.printStackTrace()
                }
            }

        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
