// Stands in for a part of the redwarp GIF decoder (app.redwarp.gif.decoder), which no registry serves.
package app.redwarp.gif.decoder.descriptor

/**
 * The logical screen block that follows the GIF header. colorTableSize holds the 3 size bits: the
 * table has 2^(colorTableSize + 1) colors.
 */
data class LogicalScreenDescriptor(
    val dimension: Dimension,
    val hasGlobalColorTable: Boolean,
    val colorTableSize: UByte,
    val backgroundColorIndex: Int?,
    val pixelAspectRatio: Int
)
