/*
 * Loads the saved birthday customer template from BirthdayRepo into the activity and saves it back
 * when it has no id. It then fills the template list from the intent's customer_list extra.
 */
package app.birthday

import app.billing.BirthdayRepo
import app.birthday.model.BirthdayCustomer
import com.alvovan.adbanao.birthday.BirthdayHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend inline fun fetchCustomersTemplateContinuation(
    flow: CoroutineScope,
    activity: BirthdayHomeActivity
) {
    try {
        val extras = activity.intent.getParcelableArrayListExtra<BirthdayCustomer>("customer_list")
        val fetchCacheJob = flow.async {
            val cacheKeys = BirthdayRepo.getBdayCustomerTemplateData()

            if (cacheKeys != null) {
                activity.cacheKeys = cacheKeys
            } else {
                // With no saved template the job ends early, leaving the activity's cacheKeys and
                // template list untouched.
                return@async
            }
            if (cacheKeys != null && cacheKeys.id == null) {
                BirthdayRepo.saveBdayTemplate(cacheKeys)
            }
            GlobalScope.launch { activity.setTemplateList(extras) }
        }

        // await rethrows a failure from the job, which the catch then swallows; the GlobalScope
        // launch is not awaited.
        fetchCacheJob.await()
    } catch (err: Exception) {
        // Failures while loading the template data are ignored
    }
}
