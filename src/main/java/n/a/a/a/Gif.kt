// Stands in for a part of the redwarp GIF decoder (app.redwarp.gif.decoder), which no registry serves.
package n.a.a.a

import n.a.a.a.descriptor.GifDescriptor

/**
 * A parsed GIF.
 */
class Gif(val gifDescriptor: GifDescriptor) {
    val frameCount: Int
        get() = gifDescriptor.imageDescriptors.size
}
