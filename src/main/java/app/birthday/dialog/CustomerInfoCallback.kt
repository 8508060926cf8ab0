/*
 * Receives the outcome of an API call whose result wraps a BirthdayCustomer on behalf of a
 * BirthdayCustomerFragment. Every outcome hides the fragment's numberLoader spinner. Only a
 * successful result with a non-null customer replaces customerData and refills the form through
 * populateFields.
 */
package app.birthday.dialog

import android.view.View
import android.widget.ProgressBar

import app.birthday.model.BirthdayCustomer
import app.network.ApiCallback

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse

class CustomerInfoCallback(private val birthdayCustomerFragment: BirthdayCustomerFragment) :
    ApiCallback<SuperResponse<BirthdayCustomer>>() {
    override fun onSuccess(result: SuperResponse<BirthdayCustomer>?) {
        birthdayCustomerFragment.requireView().findViewById<ProgressBar>(R.id.numberLoader).visibility = View.GONE

        if (result != null) {
            // The nullable cast lets an empty response through, and the form is then left
            // untouched.
            val customer = result.response as BirthdayCustomer?
            if (customer != null) {
                birthdayCustomerFragment.customerData = customer
                birthdayCustomerFragment.populateFields()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        birthdayCustomerFragment.requireView().findViewById<ProgressBar>(R.id.numberLoader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        birthdayCustomerFragment.requireView().findViewById<ProgressBar>(R.id.numberLoader).visibility = View.GONE
    }
}
