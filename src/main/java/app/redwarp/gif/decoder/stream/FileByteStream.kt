/*
 * Reads a file through one lazily created FileBuffer whose buffer and offsets are shared by
 * single-byte and bulk reads, so the two can be mixed and getPosition stays correct; each refill
 * reopens the file and seeks to the saved offset.
 */
package app.redwarp.gif.decoder.stream

import java.io.File
import java.io.RandomAccessFile

class FileByteStream(
    private val file: File,
    private val bufferSize: Int
) : PositionedInputStream() {

    private var reader: FileBuffer? = null

    private val fileBuffer: FileBuffer
        get() = reader ?: FileBuffer(file, bufferSize).also { reader = it }

    override fun close() {
        fileBuffer.apply {
            close()
            reader = null
        }
    }

    override fun getPosition(): Int {
        // fileOffset marks the end of the last fill, so subtracting validCount gives the buffer's
        // start; e.g. fileOffset 8192, validCount 4096 and readPos 10 give 4106.
        return fileBuffer.run { (fileOffset - validCount + readPos).toInt() }
    }

    override fun read(): Int {
        val reader = this.fileBuffer

        if (reader.readPos >= reader.validCount) {
            val amount = RandomAccessFile(reader.file, "r").use {
                it.seek(reader.fileOffset)
                it.read(reader.buffer, 0, reader.bufferSize).also { rd ->
                    if (rd >= 0) {
                        reader.fileOffset += rd
                        reader.validCount = rd
                        reader.readPos = 0
                    }
                }
            }

            // EOF of passed file is reached.
            if (amount < 0) {
                return -1
            }
        }
        if (reader.validCount == 0) {
            return -1
        }

        // Masking keeps byte values in 0..255 so -1 stays reserved for end of file.
        return reader.run { buffer[readPos++] }.toInt() and 0xFF
    }

    override fun read(byteArray: ByteArray): Int {
        return fileBuffer.read(byteArray, 0, byteArray.size)
    }

    override fun read(byteArray: ByteArray, offset: Int, length: Int): Int {
        return fileBuffer.read(byteArray, offset, length)
    }

}
