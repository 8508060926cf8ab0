// Stands in for a part of the redwarp GIF decoder (app.redwarp.gif.decoder), which no registry serves.
package app.redwarp.gif.decoder.descriptor

import app.redwarp.gif.decoder.stream.PositionedInputStream

/**
 * Everything [app.redwarp.gif.decoder.Parser] read from one GIF. loopCount is null for a still image or when the
 * file has no loop block; 0 means forever.
 */
class GifDescriptor(
    val header: String,
    val logicalScreenDescriptor: LogicalScreenDescriptor,
    val globalColorTable: IntArray?,
    val loopCount: Int?,
    val imageDescriptors: List<ImageDescriptor>,
    val data: PositionedInputStream
)
