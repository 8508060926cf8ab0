package n.a.a.a.pixel

/**
 * Channel order of a packed pixel: alpha first, then RGB or BGR.
 */
enum class PixelOrder {
    ARGB,
    ABGR
}
