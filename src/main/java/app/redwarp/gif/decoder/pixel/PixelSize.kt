/*
 * Sealed set of size options: two singletons or a fixed count.
 */
package app.redwarp.gif.decoder.pixel

sealed interface PixelSize {
    object Unlimited: PixelSize
    object Automatic : PixelSize
    data class Fixed(val count: Int) : PixelSize
}
