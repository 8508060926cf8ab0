/*
 * Reports the result of a print media order request on the details activity. Every outcome first
 * hides the loader. Success then shows a confirmation dialog whose listener is an
 * ActivityFinishListener, and failures show a long toast.
 */
package app.merchandise

import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity
import app.network.ApiCallback
import app.ui.dialog.CommonDialog

class PrintMediaOrderCallback(
     private val activity: MerchandiseDetailsActivity
) : ApiCallback<Any?>() {

    override fun onSuccess(data: Any?) {
        activity.findViewById<View>(R.id.loader).visibility = View.GONE
        val buttonLabel = activity.getString(com.adbanao.R.string.ok)
        val commonDialog = CommonDialog.newInstance(
            com.adbanao.R.drawable.ic_print_media_purchase,
            "",
            "Your Order Placed Successfully!!",
            buttonLabel,
            null
        )

        commonDialog.listener = ActivityFinishListener(activity)
        commonDialog.show(activity.supportFragmentManager, "PrintMediaSuccess")
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loader).visibility = View.GONE
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loader).visibility = View.GONE
        // Flattens each field's messages into one newline-separated string, splitting list values
        // item by item; for example {email: [taken, invalid], phone: required} gives the three
        // lines taken, invalid, required.
        val message = validationErrorResponse.values.joinToString("\n") {
            (it as? Collection<*>)?.joinToString("\n") ?: it.toString()
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
