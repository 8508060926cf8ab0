package app.status.share

/**
 * Share modes handed to ShareFragment.shareStatus and the intent key of a status item.
 */
object Constants {
    /** Any mode other than PKG_NAME_WHATSAPP opens the system chooser. */
    const val PKG_NAME_EMPTY = ""
    /** The mode StatusShareTask sends straight to WhatsApp. */
    const val PKG_NAME_WHATSAPP = "whatsapp"
    /** Carries a status item as Gson JSON. */
    const val DATA = "data"
}
