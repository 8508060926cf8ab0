// Stands in for a part of the redwarp GIF decoder (app.redwarp.gif.decoder), which no registry serves.
package app.redwarp.gif.decoder

import app.redwarp.gif.decoder.descriptor.Dimension
import app.redwarp.gif.decoder.descriptor.ImageDescriptor
import app.redwarp.gif.decoder.pixel.PixelOrder
import app.redwarp.gif.decoder.stream.PositionedInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * Reads the blocks of a GIF file (GIF87a/GIF89a) without decoding the pixels.
 */
object Parser {

    fun readByte(stream: InputStream): Int {
        val value = stream.read()
        if (value == -1) throw EOFException()
        return value
    }

    /**
     * GIF stores its 16-bit numbers low byte first.
     */
    fun readShortLe(stream: InputStream): Int {
        val low = readByte(stream)
        return low or (readByte(stream) shl 8)
    }

    private fun readBytes(stream: InputStream, count: Int): ByteArray {
        val bytes = ByteArray(count)
        var offset = 0
        while (offset < count) {
            val read = stream.read(bytes, offset, count - offset)
            if (read <= 0) throw EOFException()
            offset += read
        }
        return bytes
    }

    /**
     * Returns "GIF87a" or "GIF89a".
     */
    fun parseHeader(stream: InputStream): String {
        val header = String(readBytes(stream, 6), Charsets.US_ASCII)
        if (header != "GIF87a" && header != "GIF89a") throw IOException("Not a GIF file: $header")
        return header
    }

    /**
     * Reads size RGB triplets into opaque colors packed in pixelOrder.
     */
    fun parseColorTable(stream: InputStream, size: Int, pixelOrder: PixelOrder): IntArray {
        val bytes = readBytes(stream, size * 3)
        return IntArray(size) { i ->
            val r = bytes[i * 3].toInt() and 0xFF
            val g = bytes[i * 3 + 1].toInt() and 0xFF
            val b = bytes[i * 3 + 2].toInt() and 0xFF
            when (pixelOrder) {
                PixelOrder.ARGB -> (0xFF shl 24) or (r shl 16) or (g shl 8) or b
                PixelOrder.ABGR -> (0xFF shl 24) or (b shl 16) or (g shl 8) or r
            }
        }
    }

    /**
     * Reads the blocks after the global color table up to the trailer (or the end of the file) and
     * returns the loop count of a NETSCAPE2.0 block, if there is one, with the frames.
     */
    fun parseLoop(stream: PositionedInputStream, pixelOrder: PixelOrder): Pair<Int?, List<ImageDescriptor>> {
        var loopCount: Int? = null
        val frames = mutableListOf<ImageDescriptor>()
        while (true) {
            when (val block = stream.read()) {
                -1, 0x3B -> return loopCount to frames
                0x21 -> {
                    if (readByte(stream) == 0xFF) {
                        val application = String(readBytes(stream, readByte(stream)), Charsets.US_ASCII)
                        var size = readByte(stream)
                        while (size != 0) {
                            val data = readBytes(stream, size)
                            if (application == "NETSCAPE2.0" && size >= 3 && data[0].toInt() == 1) {
                                loopCount = (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8)
                            }
                            size = readByte(stream)
                        }
                    } else {
                        skipSubBlocks(stream)
                    }
                }
                0x2C -> {
                    val left = readShortLe(stream)
                    val top = readShortLe(stream)
                    val dimension = Dimension(readShortLe(stream), readShortLe(stream))
                    val packedFields = readByte(stream)
                    val localColorTable = if ((packedFields and 0x80) != 0) {
                        parseColorTable(stream, 1 shl ((packedFields and 7) + 1), pixelOrder)
                    } else null
                    readByte(stream) // LZW minimum code size
                    val imageDataPosition = stream.getPosition()
                    skipSubBlocks(stream)
                    frames.add(ImageDescriptor(left, top, dimension, localColorTable, imageDataPosition))
                }
                else -> throw IOException("Unknown GIF block $block at ${stream.getPosition() - 1}")
            }
        }
    }

    private fun skipSubBlocks(stream: InputStream) {
        var size = readByte(stream)
        while (size != 0) {
            readBytes(stream, size)
            size = readByte(stream)
        }
    }
}
