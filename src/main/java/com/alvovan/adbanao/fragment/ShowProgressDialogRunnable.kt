package com.alvovan.adbanao.fragment

import app.ui.dialog.ProgressDialog2

/**
 * Shows the non-cancelable progress dialog of the home tab while picked images are prepared.
 */
class ShowProgressDialogRunnable(
    private val dialog: ProgressDialog2,
    private val fragment: NewHomeFragment
) : Runnable {
    override fun run() {
        dialog.isCancelable = false
        dialog.show(fragment.childFragmentManager, "progressDialog")
    }
}
