/*
 * Handles a logo chosen from the logo dialog. It allows at most six saves, tracked by a persisted
 * counter. For an allowed save it bumps the counter and decodes the image, then hands it to
 * LogoDownloadTask on a background coroutine. Otherwise it shows a limit-reached dialog.
 */
package app.ui

import android.content.Context
import android.graphics.BitmapFactory
import app.ui.dialog.CommonDialog
import app.ui.dialog.UseLogoDialog
import com.alvovan.adbanao.app.AppController
import com.adbanao.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoDownloadCallback(private val fragment: LogoFragment) : UseLogoDialog.OnLogoSelectedListener {

    override fun onLogoSelected(path: String) {
        val prefs = AppController.getInstance().appContext.getSharedPreferences(
            "LogoDownloadCount",
            Context.MODE_PRIVATE
        )
        val downloadCount = prefs.getInt("logo_donwload_count", 0)

        // Stored counts 0 to 5 are allowed, so the sixth save raises the value to 6 and the
        // seventh attempt shows the dialog. Nothing here resets the counter.
        if (downloadCount < 6) {
            val pref = AppController.getInstance().appContext.getSharedPreferences(
                "LogoDownloadCount", Context.MODE_PRIVATE)
            val pageCount = pref.getInt("logo_donwload_count", 0)
            val editor = pref.edit()
            val newCount = pageCount + 1
            editor.putInt("logo_donwload_count", newCount)
            editor.apply()
            editor.commit()

            // Keep only the last six digits of the timestamp
            val millis = System.currentTimeMillis().toString()
            // With a timestamp ending in 123456, the name becomes 123456_C_adbanao.png.
            val fileName = (millis.substring(millis.length - 6) + "_C_adbanao.png")
            // Decoding happens on the calling thread; only the save task runs on the IO
            // dispatcher.
            val smstemplateBitmap = BitmapFactory.decodeFile(path)
            CoroutineScope(Dispatchers.IO).launch {
                LogoDownloadTask(smstemplateBitmap, fileName, fragment).run()
            }
        } else {
            fragment.getString(R.string.try_again)?.let {
                CommonDialog.newInstance(
                    R.drawable.ic_low_credit,
                    it,
                    fragment.getString(R.string.oops_limit_exceed),
                    fragment.getString(R.string.ok),
                    null
                ).apply {
                    // OK only closes the dialog, and the negative action does nothing.
                    this.listener = object : CommonDialog.CommonDialogListener {
                        override fun onPositiveClick() {
                            dismiss()
                        }

                        override fun onNegativeClick() {
                        }
                    }
                }
            }?.show(fragment.childFragmentManager, "LogoDownloadExceedDialog")
        }
    }
}
