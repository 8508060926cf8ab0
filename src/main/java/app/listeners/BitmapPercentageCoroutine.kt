package app.listeners

import android.graphics.Bitmap
import android.util.Log
import app.video.task.getDominantColor
import com.alvovan.adbanao.activities.EditActivity

// Finds the dominant colour entry off the main thread, logs how much of the image it covers and applies it on the UI thread.
suspend fun bitmapPercentage(bitmap: Bitmap, activity: EditActivity){
        val result =
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { getDominantColor(bitmap) }
        // The job yields a colour entry whose value is its pixel count.
        val bitmapAvgData = result as Map.Entry<*, *>
        val colorCount = (bitmapAvgData.value as Number).toInt()

        // Integer percentage: 5000 pixels in a 100x100 bitmap logs 50%.
        Log.d("image_percentage", "percentage of the image present ${(colorCount * 100) / (bitmap.width * bitmap.height)}%")
        activity.runOnUiThread(
             BackgroundColorSetupRunnable(bitmapAvgData, bitmap, activity)
              )
}
