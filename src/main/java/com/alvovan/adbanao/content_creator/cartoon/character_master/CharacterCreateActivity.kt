/*
 * Hosts a screen for creating or editing a cartoon character: it reads an optional character from
 * the launching intent, shows its thumbnail and pose strip, and lets the user add pose images, a
 * thumbnail, mouth sets and a positioned sticker. Pose images picked from the gallery are decoded
 * off the main thread, saved as PNGs in the cache directory and appended to the activity's poses
 * list on the main thread. Saving runs uploadPoseImages, which uploads each pose that still has a
 * local file one at a time, then the thumbnail, then calls saveCharacter to copy the poses onto
 * characterData and request a Firebase ID token for the save listener. Click handling and several
 * UI steps are delegated to listener classes that each receive this activity and use its public
 * fields and methods.
 */
package com.alvovan.adbanao.content_creator.cartoon.character_master

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.MouthSetData
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.Poses
import app.sticker.model.StickerData
import app.video.task.ImageUtil
import app.feed.listeners.getBitmapFromUri
import app.sticker.StickerView
import app.glide.FileUploadUtils
import app.util.getStringValue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.google.firebase.auth.FirebaseAuth

import java.io.File

import kotlinx.android.synthetic.main.activity_character_create.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.appcompat.app.AppCompatActivity
import app.admin.character.listeners.MouthSetDialogClickListener
import app.admin.character.listeners.ImageDeleteClickListener
import app.admin.character.listeners.PickImageClickListener
import app.admin.character.listeners.PickImageClickListener2
import app.admin.character.listeners.SaveBitmapTask
import app.admin.character.listeners.CharacterSaveTokenListener
import app.admin.character.listeners.FinishCreateClickListener
import app.admin.character.listeners.HideBorderClickListener
import app.admin.character.listeners.HideLoaderDelayedTask
import app.admin.character.listeners.HideLoaderTask
import app.admin.character.listeners.MouthSetFetchCreateTokenListener
import app.admin.character.listeners.MoveDownClickListener
import app.admin.character.listeners.MoveLeftClickListener
import app.admin.character.listeners.MoveRightClickListener
import app.admin.character.listeners.MoveUpClickListener
import app.admin.character.listeners.NoOpScrollChangedListener
import app.admin.character.listeners.SubmitMouthSetClickListener

/**
 * Registers as a StickerView listener; onTouchDown records the touched sticker in selectedSticker.
 */
class CharacterCreateActivity : AppCompatActivity(), StickerView.StickerListener {
    /**
     * Working copy of the character's poses: edits stay in this list until saveCharacter assigns
     * it to characterData, and uploadPoseImages swaps local paths for uploaded URLs in place.
     */
    @JvmField
    var poses: ArrayList<Poses>? = null
    /**
     * The character being edited, taken from the "characterObject" extra or built new in onCreate,
     * so it is non-null once onCreate has run.
     */
    @JvmField
    var characterData: CharacterData? = null
    var mouthSets: List<MouthSetData>? = null
    /**
     * Local thumbnail file; when set, uploadPoseImages uploads it after the poses and stores the
     * returned URL as characterData.thumbnail.
     */
    @JvmField
    var thumbnailPath: String? = null
    /**
     * Set both by onTouchDown and by addSticker, which replaces it with the sticker it creates.
     */
    @JvmField
    var selectedSticker: StickerView? = null
    /**
     * Request codes matched in onActivityResult: this one for a single character image,
     * requestPoses for one or many pose images.
     */
    @JvmField
    val requestImage = 501
    @JvmField
    val requestPoses = 502
    private var screenWidth = 0
    /**
     * Both are set to the full screen width, not the container's, when the first layout pass
     * completes.
     */
    @JvmField
    var currentWidth = 0f
    @JvmField
    var initialWidth = 0f
    /**
     * Index of the next pose to upload; uploadPoseImages advances it after each success or skip
     * and leaves it on a pose whose upload failed.
     */
    var poseIndex=0
    /**
     * Time of the previous back press in milliseconds, read by the two-press exit in
     * onBackPressed.
     */
    var lastBackPressTime = 0L
    override fun onCenterY(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onCenterX(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onCenterXY(view: View?) {
        TODO("Not yet implemented")
    }

    interface CharacterCallback {
        fun onComplete()
    }

    /**
     * Throws if the touched view is null or not a StickerView.
     */
    override fun onTouchDown(view: View?) {
        selectedSticker = view as StickerView
    }

    override fun onTouchMove(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onTouchUp(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onOtherXY(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onDelete(view: View?) {
        TODO("Not yet implemented")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_character_create)
        val displayMetrics = DisplayMetrics()
        // Full display width in pixels, read through the window's default display; later copied
        // into currentWidth and initialWidth.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels

        characterData = intent.getParcelableExtra("characterObject")

        // Removes itself on its first call, so it runs once, after containerView is first
        // measured.
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove the listener
                containerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Perform actions after the layout is measured
                currentWidth = screenWidth.toFloat()
                initialWidth = currentWidth
                // Loads the thumbnail only for an existing character that has one; the placeholder
                // shows while loading and on error.
                characterData?.let {
                    if (characterData?.thumbnail != null)
                        Glide.with(this@CharacterCreateActivity)
                            .load(characterData?.thumbnail)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(imgCharacter)
                }

            }
        }

        containerView.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // With no character extra, a new character starts "Inactive" with the name from the
        // "character_name" extra, or an empty name; its other fields start null or empty.
        if (characterData == null) {
            characterData = CharacterData(
                null,
                "Inactive",
                intent.getStringExtra("character_name") ?: "",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                ""
            )
        } else {
            // A separate list, so adding or removing poses leaves characterData.poses unchanged
            // until saveCharacter assigns it.
            poses = ArrayList()
            poses!!.addAll(characterData?.poses ?: arrayListOf())

            // Runs once after layout for an existing character: online, it shows the full-screen
            // loader and requests the current user's ID token for
            // MouthSetFetchCreateTokenListener; offline, it hides the loader and shows a
            // no-internet toast.
            val listener2 = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    containerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val connectivityManager =
                        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Counts the device as online on API 23 and up only when the active network
                    // has a Wi-Fi, cellular or Ethernet transport; older releases use
                    // NetworkInfo.isConnected. saveCharacter and uploadPoseImages repeat this
                    // check.
                    val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val capabilities =
                            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        capabilities != null &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    } else {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        networkInfo != null && networkInfo.isConnected
                    }
                    if (isConnected) {
                        loader_full_screen.visibility = View.VISIBLE
                        val currentUser = FirebaseAuth.getInstance().currentUser
                        currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(MouthSetFetchCreateTokenListener(this@CharacterCreateActivity))
                    } else {
                        loader_full_screen.visibility = View.GONE
                        Toast.makeText(
                            this@CharacterCreateActivity,
                            getString(R.string.no_internet_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            containerView.viewTreeObserver.addOnGlobalLayoutListener(listener2)

            val imageUrls = ArrayList<String>()

            characterData?.poses?.let { poseList ->
                for (pose in poseList) {
                    imageUrls.add(pose.characterImageUrl ?: "")
                }
            }


            // poses was assigned just above, so the non-null assertions in loadPoses hold on this
            // call.
            loadPoses()

        }

        // Each handler is its own listener class constructed with this activity.
        ivCharacterBack.setOnClickListener(FinishCreateClickListener(this))
        btnSaveCharacter.setOnClickListener(SubmitMouthSetClickListener(this))
        txtAddCharacter.setOnClickListener(PickImageClickListener(this))
        txtAddMouthset.setOnClickListener(MouthSetDialogClickListener(this))
        rlCharacterMain.setOnClickListener(HideBorderClickListener(this))
        txtAddPoses.setOnClickListener(PickImageClickListener2(this))
        iv_topTextEdit.setOnClickListener(MoveUpClickListener(this))
        iv_leftTextEdit.setOnClickListener(MoveLeftClickListener(this))
        iv_rightTextEdit.setOnClickListener(MoveRightClickListener(this))
        iv_bottomTextEdit.setOnClickListener(MoveDownClickListener(this))

    }

    fun addSticker(text: String?, isBackIconVisible: Boolean, textAlignValue: Int, textColorOpacityValue: Int, x: Float, y: Float, showBorder: Boolean) {
        val stickerData = StickerData()

        // A zero coordinate centres the sticker in the character area
        Log.e("CharacterCreate", "character data " +x+" "+ y)
        // Zero means unset, so the sticker is centred with integer division: a 1080-pixel-wide
        // area and textAlignValue 200 give x = 540 - 100 = 440. Any non-zero value, negative ones
        // included, is used as given.
        val x = if (x == 0f) rlCharacterMain.width / 2 - textAlignValue / 2 else x
        val y = if (y == 0f) rlCharacterMain.height / 2 - textAlignValue / 2 else y

        // StickerData fields carry StickerView's values under other names (see
        // StickerView.getComponentInfo1): opacity is the width, alignment the height, fontName the
        // drawable id, backgroundPath the type, text the colour type, maxLines the alpha, fontStyle
        // the image URL and fontPath the position.
        stickerData.apply {
            this.x = x.toFloat()
            this.y = y.toFloat()
            this.opacity = textColorOpacityValue
            this.alignment = textAlignValue
            this.rotation = 0.0f
            this.fontName = null
            this.backgroundPath = "STICKER"
            this.text = "white"
            this.maxLines = 100
            this.height = 0
            this.fontStyle = text
            this.fontPath = "0,0"
        }

        // The new sticker becomes selectedSticker, gets a freshly generated view id and is
        // configured from stickerData.
        selectedSticker = StickerView(this).apply {
            this@apply.setShape(isBackIconVisible)
            this@apply.setComponentInfoWithMargin(stickerData)
            this@apply.id = View.generateViewId()
        }

        // Add sticker to layout
        frameCharacterMainLayout.removeAllViews()
        // Because the frame was emptied first, it holds at most this one sticker; the border
        // visibility is applied after the view is attached.
        frameCharacterMainLayout?.addView(selectedSticker)
        selectedSticker?.setBorderVisibility(showBorder)
    }


    /**
     * Picked images are decoded on Dispatchers.IO, and every change to poses is posted back with
     * runOnUiThread, so the list is mutated on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestImage && resultCode == RESULT_OK) {
            // Single character image: the decoded bitmap goes to SaveBitmapTask on the main
            // thread; nothing further happens if decoding returns null.
            CoroutineScope(Dispatchers.IO).launch {
                val selectedImageUri = data?.data!!
                val bitmap = getBitmapFromUri(this@CharacterCreateActivity, selectedImageUri)
                if (bitmap != null) {
                    runOnUiThread(SaveBitmapTask(this@CharacterCreateActivity, bitmap))
                }
            }
        }
        // Pose picks arrive either as one URI in data.data or, for a multi-select, as a ClipData
        // list; the single URI is checked first.
        if (requestCode == requestPoses && resultCode == RESULT_OK) {
            scrollViewPoses.visibility = View.VISIBLE
            if (data?.data != null) {

                loader_full_screen.visibility = View.VISIBLE
                CoroutineScope(Dispatchers.IO).launch {
                    val selectedImageUri = data.data!!
                    val bitmap = getBitmapFromUri(this@CharacterCreateActivity, selectedImageUri)
                    var posePath: String? = null;
                    if (bitmap != null) {
                        // Named by the current time in milliseconds and saved as a PNG under
                        // cacheDir.
                        val fileName = "${System.currentTimeMillis()}" + ".png"
                        val localFile = ImageUtil.saveBitmap(bitmap, fileName, cacheDir.path)
                        posePath = localFile.path

                    }
                    val poseSize = poses?.size

                    runOnUiThread {
                        if (poses == null) {
                            poses = ArrayList()
                        }
                        poses?.add(Poses(null, null, posePath ?: ""))
                    }

                    runOnUiThread(HideLoaderTask(this@CharacterCreateActivity))
                }

            } else {
                if (data?.clipData != null) {
                    loader_full_screen.visibility = View.VISIBLE
                    val count = data.clipData!!.itemCount
                    val currentItemCount = poses?.size

                    // Items are handled in order; one that cannot be decoded is skipped by
                    // continue and the rest still load.
                    CoroutineScope(Dispatchers.IO).launch {
                        for (i in 0 until count) {
                            val itemUri = data.clipData!!.getItemAt(i).uri
                            val bitmap = getBitmapFromUri(this@CharacterCreateActivity, itemUri) ?: continue
                            // The _i suffix keeps names distinct when two items are saved in the
                            // same millisecond t, giving t_0.png and t_1.png.
                            val fileName = "${System.currentTimeMillis()}" + "_$i.png"
                            val localFile = ImageUtil.saveBitmap(bitmap, fileName, cacheDir.path)
                            val posePath: String? = localFile.path
                            // Each pose is appended as soon as its file is saved, so the list
                            // grows in ClipData order.
                            runOnUiThread {
                                if (poses == null) {
                                    poses = ArrayList()
                                }
                                poses?.add(Poses(null, null, posePath ?: ""))
                            }
                        }
                        // Posted after every append from this loop, so on the main thread it runs
                        // once all poses from this pick are in the list.
                        runOnUiThread(HideLoaderDelayedTask(this@CharacterCreateActivity))
                    }
                }
            }
        }
    }

    /**
     * Last step of the upload chain: poses, now holding uploaded URLs, are copied onto
     * characterData before the token request, so the data handed on includes them.
     */
    fun saveCharacter() {
        characterData?.poses = poses


        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        if (isConnected) {
            // getIdToken(false) returns the cached token unless it has expired; with no signed-in
            // user the safe calls skip the request.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(CharacterSaveTokenListener(this@CharacterCreateActivity))
        } else {
            // Offline, only the loader is hidden; no message is shown from here.
            loader_full_screen.visibility = View.GONE
        }

    }


    override fun onBackPressed() {
        // A visible loader is dismissed first, and that press does not count toward the double
        // press.
        if (loader_full_screen.visibility == View.VISIBLE) loader_full_screen.visibility = View.GONE
        else {
            // Two presses within 2000 ms exit: a press at t=10000 shows the toast, one at 11500
            // finishes because 12000 > 11500, and one at 12500 instead shows the toast again and
            // restarts the window.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                finish()
            } else {
                Toast.makeText(this, getString(R.string.press_once_again_to_exit), Toast.LENGTH_SHORT).show()
            }
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun loadBackgroundBytes(context: Context?, url: String?): ByteArray {
        TODO("Not yet implemented")
    }


    companion object {
        /**
         * Held in the companion, so it is shared by all instances and outlives any one activity.
         */
        var callback: CharacterCallback? = null
    }

    /**
     * Uploads poses one at a time by recursion: each upload callback advances poseIndex and calls
     * this method again, and poses with no local path are skipped. With 3 poses, indices 0 to 2
     * are uploaded, then index 3 moves on to the thumbnail and finally saveCharacter.
     */
    fun uploadPoseImages() {

        val netManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val isNetAvail = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val activeNetwork = netManager.activeNetwork
            val networkCapabilities = netManager.getNetworkCapabilities(activeNetwork)
            networkCapabilities != null && (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = netManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            networkInfo?.isConnected ?: false
        }

        if (isNetAvail) {
            //number of poses plus one
            val poseLength = (poses?.size ?: 0) + 1
            Log.e("CharacterCreateActivity", "item count $poseLength")
            // Equivalent to poseIndex < poses.size; with poses null, poseLength is 1 and this is
            // false, so the assertions below are not reached on null.
            if (poseIndex <  poseLength-1) {
                if (poses!![poseIndex].characterImageLocalPath != null) {
                    //get current index pose image path
                    val poseImage = poses!![poseIndex].characterImageLocalPath
                    // Files go under the stored "UserId" value: poses in <UserId>/character/poses,
                    // the thumbnail in <UserId>/character.
                    val characterListPath = getStringValue("UserId") + "/character/poses"
                    uploadFile(File(poseImage ?: ""), characterListPath) { uploadedPath ->
                        if (uploadedPath == null) {
                            loader_full_screen.visibility = View.GONE
                            return@uploadFile
                        }
                        // Clearing the local path marks the pose as uploaded, so loadPoses then
                        // shows the URL and a rerun skips the pose.
                        poses?.get(poseIndex)?.characterImageUrl = uploadedPath
                        poses?.get(poseIndex)?.characterImageLocalPath = null;
                        //increment index by 1
                        poseIndex = poseIndex + 1
                        //continue with the next pose
                        uploadPoseImages()
                    }
                }else{
                    poseIndex=poseIndex+1
                    uploadPoseImages()
                }
            } else if (thumbnailPath != null) {
                //upload thumbnails
                val characterListPath = getStringValue("UserId") + "/character"
                // Runs once every pose index has been passed; a failed upload hides the loader and
                // stops before saveCharacter.
                uploadFile(File(thumbnailPath!!), characterListPath) { uploadedPath ->
                    if (uploadedPath == null) {
                        loader_full_screen.visibility = View.GONE
                        return@uploadFile
                    }
                    characterData?.thumbnail = uploadedPath
                    saveCharacter()
                }
            } else {
                saveCharacter()
            }

        } else Toast.makeText(
            this,
            R.string.no_internet_connection,
            Toast.LENGTH_LONG
        ).show()

    }

    private fun uploadFile(file: File, folderName:String, imageCallback: (String?) -> Unit) {
        FileUploadUtils.compressAndUpload(file, "$folderName/${System.currentTimeMillis()}_${file.name}", object :
            FileUploadUtils.UploadCallback {
            override fun onSuccess(url: String) {
                imageCallback.invoke(url)
            }

            override fun onError(exception: String) {
                imageCallback.invoke(null)
            }
        })
    }

    /**
     * Rebuilds the horizontal pose strip from poses and requires poses to be non-null. Each item
     * shows the local file when one exists, otherwise the uploaded URL, at original size with full
     * disk caching.
     */
    fun loadPoses() {
        scrollViewPoses.visibility = View.VISIBLE
        linearPoses.orientation = LinearLayout.HORIZONTAL
        linearPoses.removeAllViews() // Clear existing views if any

        // Add one view per pose, showing its local file or uploaded URL
        for (poseIndex in 0 until poses!!.size) {
            val imageView = LayoutInflater.from(this).inflate(
                R.layout.adapter_character_poses,
                linearPoses,
                false
            )
            val imageViewItem = imageView.findViewById<ImageView>(R.id.imagePose)
            val imageDelete = imageView.findViewById<ImageView>(R.id.imgRemovePose)


            Glide.with(this)
                .load( if(poses!![poseIndex].characterImageLocalPath == null)poses!![poseIndex].characterImageUrl else poses!![poseIndex].characterImageLocalPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(imageViewItem)
            imageDelete.setOnClickListener(ImageDeleteClickListener(poseIndex, this))
            linearPoses.addView(imageView)

        }
        scrollViewPoses.viewTreeObserver.addOnScrollChangedListener(NoOpScrollChangedListener.INSTANCE)
    }
}
