// Stands in for a part of the redwarp GIF decoder (app.redwarp.gif.decoder), which no registry serves.
package app.redwarp.gif.decoder.descriptor

/**
 * One frame: where it sits on the logical screen, its own color table if any, and the stream
 * position of its LZW data (the code size byte comes just before it).
 */
class ImageDescriptor(
    val left: Int,
    val top: Int,
    val dimension: Dimension,
    val localColorTable: IntArray?,
    val imageDataPosition: Int
)
