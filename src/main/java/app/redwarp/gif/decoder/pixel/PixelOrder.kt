/*
 * Two channel orders for packed pixels, alpha first in both.
 */
package app.redwarp.gif.decoder.pixel

enum class PixelOrder {
    ARGB,
    ABGR
}
