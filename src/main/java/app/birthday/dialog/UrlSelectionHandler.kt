/*
 * Stores the uploaded URL, or null after a failed upload, as the fragment's photo path, then has
 * the fragment save the customer.
 */
package app.birthday.dialog

class UrlSelectionHandler(val fragment: BirthdayCustomerFragment) : (String?) -> Unit {
    override fun invoke(url: String?) {
        fragment.photoPath = url
        fragment.saveCustomerInfo()
    }
}
