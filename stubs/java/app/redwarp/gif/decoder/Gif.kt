// Stands in for a part of the redwarp GIF decoder (app.redwarp.gif.decoder), which no registry serves.
package app.redwarp.gif.decoder

import app.redwarp.gif.decoder.descriptor.GifDescriptor

/**
 * A parsed GIF.
 */
class Gif(val gifDescriptor: GifDescriptor) {
    val frameCount: Int
        get() = gifDescriptor.imageDescriptors.size
}
