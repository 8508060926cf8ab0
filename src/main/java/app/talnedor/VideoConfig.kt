package app.talnedor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * Records drawn frames into an MP4: each frame is drawn at width x height and handed on to
 * Debian's ffmpeg program, which encodes them at frameRate.
 */
class VideoConfig(val width: Int, val height: Int, val frameRate: Int, val outputFile: File) {
    private val process: Process = ProcessBuilder(
        "ffmpeg", "-nostdin", "-y", "-f", "rawvideo", "-pix_fmt", "argb",
        "-s", "${width}x$height", "-r", "$frameRate", "-i", "-",
        "-c:v", "libx264", "-pix_fmt", "yuv420p", outputFile.path
    ).redirectOutput(ProcessBuilder.Redirect.DISCARD)
        .redirectError(ProcessBuilder.Redirect.DISCARD)
        .start()
    private val input: OutputStream = process.outputStream
    private val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    private val pixels = ByteBuffer.allocate(width * height * 4)
    private val colors = IntArray(width * height)

    fun record(drawable: Drawable) {
        bitmap.eraseColor(0)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        // getPixels gives each pixel as an ARGB int whatever the bitmap's memory layout; the
        // buffer writes them big-endian, the byte order of ffmpeg's argb
        bitmap.getPixels(colors, 0, width, 0, 0, width, height)
        pixels.clear()
        pixels.asIntBuffer().put(colors)
        input.write(pixels.array())
    }

    /**
     * Ends the input; with wait the call returns once the file is written.
     */
    fun stop(wait: Boolean) {
        input.close()
        if (wait) {
            process.waitFor()
        }
    }

    fun close() {
        bitmap.recycle()
        process.destroy()
    }
}
