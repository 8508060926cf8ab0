/*
 * Probes at splash time whether a fixed remote image decodes into a bitmap, returning true or
 * false instead of throwing. The request is submitted on the caller's thread, and its blocking get
 * runs on the IO dispatcher. ImageCheckCoroutine exposes the check as a CoroutineScope lambda that
 * returns that Boolean as Any?.
 */
package app.listeners

import android.graphics.Bitmap
import android.util.Log
import com.alvovan.adbanao.activities.SplashActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

// Checks that a sample image can be loaded through a Glide future with a timeout
suspend fun checkImageLoadingWithGlideFuture(activity: SplashActivity): Boolean {
    return try {
        val futureTarget = Glide.with(activity)
            .asBitmap()
            .load("https://cdn.example/thumb-admin_poster_preview/sample_image/1754659585192_1754659584033.webp")
            .timeout(5000)
            .submit()

        withContext(Dispatchers.IO) {
            try {
                // Two limits apply: Glide's 5000 ms request timeout, and this 6-second wait, which
                // throws TimeoutException if no bitmap arrives. Either failure yields false.
                val bitmap: Bitmap = futureTarget.get(6, TimeUnit.SECONDS)
                Log.d("ImageCheck", "Image loaded successfully - Bitmap: ${bitmap.width}x${bitmap.height}")
                true
            } catch (e: Exception) {
                Log.e("ImageCheck", "Image loading failed: ${e.message}")
                false
            } finally {
                Glide.with(activity).clear(futureTarget)
            }
        }
    } catch (e: Exception) {
        Log.e("ImageCheck", "Glide future check exception: ${e.message}")
        false
    }
}

/** The splash screen's image check: the result of checkImageLoadingWithGlideFuture. */
class ImageCheckCoroutine(private val activity: SplashActivity) : suspend CoroutineScope.() -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = checkImageLoadingWithGlideFuture(activity)
}
