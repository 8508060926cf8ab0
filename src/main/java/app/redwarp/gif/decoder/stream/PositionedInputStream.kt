package app.redwarp.gif.decoder.stream

import java.io.InputStream

/**
 * An [InputStream] that knows the
 * stream position.
 */
abstract class PositionedInputStream : InputStream() {
    /**
     * Offset of the next byte a read will return.
     */
    abstract fun getPosition(): Int
}
