/*
 * Cuts an image, read from the path in the launching intent, into nine equal tiles and shows each
 * tile in its own image view. It also gives every tile view and the download-all button a separate
 * click listener, each built with this activity and the whole tile list. onCreate must finish
 * building that list before it attaches any listener, because all of them share the same list.
 * shareBitmapToInstagram writes a bitmap as a PNG into the cache directory and passes the saved
 * file to OutputFileGenerator.sharePackageFile with an image MIME type and the Instagram target.
 */
package com.alvovan.adbanao.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.alvovan.adbanao.R
import app.listeners.BitmapShareClickListener
import app.listeners.BitmapShareClickListener2
import app.listeners.FinishClickListener2
import app.listeners.ElraTiaShareInsetsPaddingListener
import app.listeners.ElraTiaShareClickListener
import app.listeners.ElraTiaDownloadAllClickListener
import app.listeners.ElraTiaShareClickListener3
import app.listeners.ElraTiaShareClickListener4
import app.listeners.ElraTiaShareClickListener5
import app.listeners.ElraTiaShareClickListener6
import app.listeners.ElraTiaShareClickListener7
import app.listeners.ElraTiaShareListener
import app.video.task.ImageUtil
import app.video.task.OutputFileGenerator

class ElraTiaShareActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0;
    }

    /**
     * The file name joins the current time in milliseconds with the tile position, so position 4
     * gives PosterStudio_<millis>_4.png. Two tiles saved in the same millisecond therefore still
     * get different names.
     */
    fun shareBitmapToInstagram(it: Bitmap, position: Int) {
        val compressFormat = Bitmap.CompressFormat.PNG
        val fileName = "PosterStudio_${System.currentTimeMillis()}_${position}.png"
        val dirPath = cacheDir.path

        OutputFileGenerator.sharePackageFile(
            this@ElraTiaShareActivity,
            ImageUtil.saveBitmap(it, fileName, dirPath, format = compressFormat),
            "image/*",
            "Instagram",
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insta_grid_share)
        // The insets padding listener is attached only on API 35 and above; older versions keep
        // the layout's own padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.rootView), ElraTiaShareInsetsPaddingListener())
        }
        // If the extra is missing or the file can't be decoded, decodeFile returns null and the
        // width access below throws.
        val bitmap = BitmapFactory.decodeFile(intent.getStringExtra("file_path"))
        // Split the image into a 3x3 grid of tiles, row by row
        val rows = 3
        val columns = 3
        // Integer division drops the remainder: a 1000x1000 image gives 333x333 tiles, so the last
        // pixel column and row are never copied into any tile.
        val pieceWidth = bitmap.width / columns
        val pieceHeight = bitmap.height / rows
        val bitmapPieces = mutableListOf<Bitmap>()
        // The loops run row by row, so tile index = row * 3 + column. For example, bitmaps[2] is
        // the top-right tile, bitmaps[4] is the centre and bitmaps[8] is the bottom-right.
        for (i in 0 until rows) {
            for (j in 0 until columns) {
                bitmapPieces.add(
                    Bitmap.createBitmap(
                        bitmap, j * pieceWidth, i * pieceHeight, pieceWidth, pieceHeight
                    )
                )
            }
        }
        // A read-only snapshot that all nine tile listeners and the download-all listener receive.
        val bitmaps = bitmapPieces.toList()
        findViewById<ImageView>(R.id.backButton).setOnClickListener(FinishClickListener2(this))
        findViewById<ImageView>(R.id.imageView1).setImageBitmap(bitmaps[0])
        findViewById<ImageView>(R.id.imageView2).setImageBitmap(bitmaps[1])
        findViewById<ImageView>(R.id.imageView3).setImageBitmap(bitmaps[2])
        findViewById<ImageView>(R.id.imageView4).setImageBitmap(bitmaps[3])
        findViewById<ImageView>(R.id.imageView5).setImageBitmap(bitmaps[4])
        findViewById<ImageView>(R.id.imageView6).setImageBitmap(bitmaps[5])
        findViewById<ImageView>(R.id.imageView7).setImageBitmap(bitmaps[6])
        findViewById<ImageView>(R.id.imageView8).setImageBitmap(bitmaps[7])
        findViewById<ImageView>(R.id.imageView9).setImageBitmap(bitmaps[8])

        // Each listener receives the full nine-tile list, not a single tile.
        findViewById<ImageView>(R.id.imageView1).setOnClickListener(ElraTiaShareClickListener4(this,bitmaps))
        findViewById<ImageView>(R.id.imageView2).setOnClickListener(ElraTiaShareClickListener6(this,bitmaps))
        findViewById<ImageView>(R.id.imageView3).setOnClickListener(ElraTiaShareClickListener(this,bitmaps))
        findViewById<ImageView>(R.id.imageView4).setOnClickListener(ElraTiaShareClickListener5(this,bitmaps))
        findViewById<ImageView>(R.id.imageView5).setOnClickListener(BitmapShareClickListener(this,bitmaps))
        findViewById<ImageView>(R.id.imageView6).setOnClickListener(ElraTiaShareClickListener3(this,bitmaps))
        findViewById<ImageView>(R.id.imageView7).setOnClickListener(ElraTiaShareClickListener7(this,bitmaps))
        findViewById<ImageView>(R.id.imageView8).setOnClickListener(BitmapShareClickListener2(this,bitmaps))
        findViewById<ImageView>(R.id.imageView9).setOnClickListener(ElraTiaShareListener(this,bitmaps))
        findViewById<LinearLayout>(R.id.downloadAllButton).setOnClickListener(ElraTiaDownloadAllClickListener(this,bitmaps))
    }
}
