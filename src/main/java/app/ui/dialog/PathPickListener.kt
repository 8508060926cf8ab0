/*
 * Forwards a chosen logo path to the fragment's callback, if one is set, then always dismisses the
 * fragment.
 */
package app.ui.dialog

class PathPickListener(val dialog: LogoSampleFragment): UseLogoDialog.OnLogoSelectedListener {
    override fun onLogoSelected(path: String) {
        if(dialog.callback != null) {
            dialog.callback!!.onLogoSelected(path)
        }
        dialog.dismiss()
    }
}
