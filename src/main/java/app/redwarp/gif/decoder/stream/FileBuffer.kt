package app.redwarp.gif.decoder.stream

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Buffer over a file together with the current file offset,
 * read directly by [FileByteStream].
 */
class FileBuffer(
    val file: File,
    val bufferSize: Int
) : Closeable {

    /**
     * readPos never exceeds validCount, and fileOffset is the file offset just past the last
     * buffered byte.
     */
    val buffer = ByteArray(bufferSize) // Access is being shared!
    var validCount = 0
    var readPos = 0
    var fileOffset = 0L

    /**
     * Only resets the counters. Each refill opens and closes its own file, so nothing stays open,
     * and the next read starts again at offset 0.
     */
    override fun close() {
        validCount = 0
        readPos = 0
        fileOffset = 0
    }

    @Throws(IOException::class)
    fun read(targetArray: ByteArray, off: Int, len: Int): Int {
        var offset = off
        var lengthToRead = len
        var bytesRead = 0

        fun fromBuffer() {
            // With validCount 8, readPos 5 and lengthToRead 10, this copies 3 bytes.
            val count = Math.min(validCount - readPos, lengthToRead)
            System.arraycopy(buffer, readPos, targetArray, offset, count)
            bytesRead += count
            readPos += count
            offset += count
            lengthToRead -= count
        }

        fromBuffer()
        if (lengthToRead == 0) return bytesRead

        // Move file pointer to last position from which a read is wanted
        // and fill buffer.
        RandomAccessFile(file, "r").use {
            while (true) {
                it.seek(fileOffset)
                val amount = it.read(buffer, 0, bufferSize)
                if (amount >= 0) {
                    // Advancing by the amount read makes the next refill continue right after this
                    // block.
                    fileOffset += amount
                    validCount = amount
                    readPos = 0
                }
                if (amount <= 0) {
                    // EOF of passed file is reached.
                    return if (bytesRead == 0) -1 else bytesRead
                }
                fromBuffer()
                if (lengthToRead == 0) {
                    return bytesRead
                }
            }
        }
    }

}
