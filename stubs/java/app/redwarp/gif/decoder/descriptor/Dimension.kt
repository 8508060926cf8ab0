// Stands in for a part of the redwarp GIF decoder (app.redwarp.gif.decoder), which no registry serves.
package app.redwarp.gif.decoder.descriptor

/**
 * Width and height in pixels, as a GIF stores them.
 */
data class Dimension(val width: Int, val height: Int)
