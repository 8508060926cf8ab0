/*
 * Receives customer data from the customer fragment and hands it to CustomerDataLoadTask on the
 * setting activity's UI thread.
 */
package app.birthday

import app.birthday.dialog.BirthdayCustomerFragment
import app.birthday.model.BirthdayCustomer
import com.alvovan.adbanao.birthday.BirthdaySettingActivity

internal class CustomerDataListenerImpl(private val activity: BirthdaySettingActivity) : BirthdayCustomerFragment.CustomerDataReadyListener {

    override fun onDataReady(customerData: BirthdayCustomer) {
        activity.runOnUiThread(CustomerDataLoadTask(activity, customerData))
    }
}
