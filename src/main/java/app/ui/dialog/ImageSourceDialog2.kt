/*
 * Shows a bottom sheet of image-source choices in a three-column grid and passes the chosen action
 * to the ImageSourceListener set by the caller. onViewCreated reads the option flags from the
 * arguments and builds menuItemList. It then attaches a touch listener that sends taps and long
 * presses to onMenuItemClicked, which dispatches on each item's drawable id. The camera choice may
 * first request runtime permissions. The answer arrives in onRequestPermissionsResult, which
 * completes the same listener call. listener must be set before an item is tapped, because the
 * camera, gallery and delete paths dereference it with !!.
 */
package app.ui.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.BrandKitProvider
import app.ui.adapter.MenuAdapter2
import app.util.RecyclerItemTouchListener
import com.alvovan.adbanao.model.MenuListModel
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth

class ImageSourceDialog2 : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    /**
     * Set in onViewCreated before the touch listener is attached, so onMenuItemClicked can index
     * it by the adapter position it receives.
     */
    lateinit var menuItemList: List<MenuListModel>
    @JvmField var listener: ImageSourceListener? = null
    /**
     * Read from the DELETE_OPTION argument and passed to getMenuItems. It stays false when the
     * dialog has no arguments.
     */
    var deleteOption: Boolean = false
    var fileOption: Boolean = false
    /**
     * Taken from the subIndustryId argument, and stays null when that key is absent.
     */
    var subIndustryId: String? = null

    companion object {

        const val ZERO_VALUE = 0

        /**
         * Handle menu item click
         */
        private fun ImageSourceDialog2.onMenuItemClicked(position: Int, v: View) {
            // position indexes menuItemList directly, so the adapter must show this same list in
            // the same order, or the wrong item is acted on.
            val clickedItem = menuItemList[position]
            // Items are told apart by their drawable resource id, not by position. An item whose
            // image matches none of these three ids does nothing and leaves the sheet open.
            when (clickedItem.menuImage) {

                R.drawable.ic_camera_dialog -> {
                    val cameraPermission = ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    )
                    val writePermision = ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // CAMERA, and below Android Q also storage, must already be granted to go
                    // straight to the camera. Otherwise both are requested together.
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || writePermision == PackageManager.PERMISSION_GRANTED)) {
                        listener!!.onCameraSelected()
                        dismiss()
                    } else {
                        // This branch does not dismiss, so the sheet stays open behind the system
                        // prompt. Request code 3 is the value onRequestPermissionsResult checks to
                        // go on to the camera.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            3
                        )
                    }

                }

                R.drawable.ic_gallery_dialog -> {
                    listener!!.onGallerySelected()
                    dismiss()
                }

                R.drawable.ic_delete -> {
                    listener!!.onDeleteSelected()
                    dismiss()
                }

                else -> {

                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_hader_image_select, container, false)
        return view
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which for request 3 is CAMERA, so a denied storage
        // permission at index 1 does not block the camera path. An empty grantResults, which
        // Android delivers when the request is cancelled, falls through to the toast.
        if (requestCode == 3 && grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener!!.onCameraSelected()
            dismiss()
        } else if (requestCode == 2 && grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener!!.onGallerySelected()
            dismiss()
        } else {
            // Any other outcome, including an unrecognised request code, shows the denied message
            // and leaves the dialog open.
            Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_LONG).show()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, deleteOption, fileOption and subIndustryId keep their defaults.
        arguments?.let {
            deleteOption = it.getBoolean("DELETE_OPTION")
            fileOption = it.getBoolean("FILE_OPTION")
            it.getString("industry")
            it.getString("sub_industry")
            subIndustryId = it.getString("subIndustryId")
        }

        // Built after the arguments are read, so the DELETE_OPTION value is already in effect when
        // the item list is created.
        menuItemList = BrandKitProvider.getMenuItems(requireContext(), deleteOption)
        requireView().findViewById<RecyclerView>(
            com.alvovan.adbanao.R.id.recyclerView
        ).setLayoutManager(GridLayoutManager(getContext(), 3))
        val adapter = MenuAdapter2(menuItemList)
        requireView().findViewById<RecyclerView>(
            com.alvovan.adbanao.R.id.recyclerView
        ).adapter = adapter

        // Tap and long press both call onMenuItemClicked, so they behave the same.
        requireView().findViewById<RecyclerView>(
            com.alvovan.adbanao.R.id.recyclerView
        ).addOnItemTouchListener(
            RecyclerItemTouchListener(
                getContext(),
                requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView),
                object : RecyclerItemTouchListener.ItemClickListener {

                    override fun onItemClick(view: View, position: Int) {
                        onMenuItemClicked(position, view)
                    }

                    override fun onItemLongClick(view: View, position: Int) {
                        onMenuItemClicked(position, view)
                    }


                })
        )

        // Asks for the signed-in user's ID token without forcing a refresh and hands the completed
        // task to HeaderGalleryFetchListener along with this dialog. With no signed-in user, no
        // request is made.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener (HeaderGalleryFetchListener(this))


    }


    /**
     * Callbacks the host implements to receive the chosen source.
     */
    interface ImageSourceListener {
        fun onCameraSelected()
        fun onGallerySelected()
        fun onDeleteSelected()
        fun onFileSelected(filePath: String)
    }
}
