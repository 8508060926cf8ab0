/*
 * Makes a recoloured copy of a bitmap. Every pixel whose red, green and blue all lie within a
 * tolerance of a target color becomes the replacement color. ReplaceColorJob wraps this, with
 * transparent as the default replacement.
 */
package app.video.task

import android.graphics.Bitmap
import android.graphics.Color

suspend fun replaceSpecificColorWithTransparentColor(
    bitmap: Bitmap,
    color: Int,
    tolerance: Int,
    replacementColor: Int
): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val pixelCount = width * height
    val intArray = IntArray(pixelCount)
    // The stride equals the width, so row r occupies indices r*width up to r*width+width-1.
    bitmap.getPixels(intArray, 0, width * 1, 0, 0, width, height)
    // Replace every pixel whose channels lie within the tolerance of the given color
    for (index in 0 until pixelCount) {
        // Alpha is not compared, and a negative tolerance matches nothing. Example: with target
        // (200,50,50) and tolerance 10, the pixel (205,45,58) matches, while (215,50,50) fails
        // because 215 > 210.
        if (Color.red(intArray[index]) >= Color.red(color) - tolerance &&
            Color.red(intArray[index]) <= Color.red(color) + tolerance &&
            Color.blue(intArray[index]) >= Color.blue(color) - tolerance &&
            Color.blue(intArray[index]) <= Color.blue(color) + tolerance &&
            Color.green(intArray[index]) >= Color.green(color) - tolerance &&
            Color.green(intArray[index]) <= Color.green(color) + tolerance
        ) {
            intArray[index] = replacementColor
        }
    }
    // The result is a new ARGB_8888 bitmap; the input is only read, never modified.
    return Bitmap.createBitmap(intArray, width, height, Bitmap.Config.ARGB_8888)
}

/**
 * Replaces the colour in the background; run gives the new bitmap.
 */
class ReplaceColorJob(
    private val originalBitmap: Bitmap,
    private val targetColor: Int,
    private val threshold: Int,
    private val replacementColor: Int = Color.TRANSPARENT
) {
    suspend fun run(): Bitmap =
        replaceSpecificColorWithTransparentColor(originalBitmap, targetColor, threshold, replacementColor)
}
