/*
 * Resolves the sample file for a customer's template, writes its path into the template's
 * sample_image, then hands the template to onResult on the main thread.
 */
package app.birthday

import app.birthday.model.BirthdayCustomer
import app.video.task.CategoryClickListener
import com.alvovan.adbanao.birthday.BirthdayHomeActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun changeBrandProfileContinuation(
    customerData: BirthdayCustomer,
    activity: BirthdayHomeActivity,
    noinline onResult: (GetTemplatesModel?) -> Unit
) {
    val template = customerData.template
    val sampleFile = template?.let { CategoryClickListener.getSampleFile(it, true, activity, activity) }
    // A missing template passes null to onResult; a missing sample file sets sample_image to null.
    customerData.template?.sample_image = sampleFile?.absolutePath
    withContext(Dispatchers.Main) {
        onResult(customerData.template)
    }
}
