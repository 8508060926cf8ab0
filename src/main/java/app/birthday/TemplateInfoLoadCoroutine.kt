/*
 * Loads customer template data from BirthdayRepo, stores it on the activity, and caches it as
 * JSON. It then applies it on the Main thread.
 */
package app.birthday

import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.billing.BirthdayRepo
import com.google.gson.Gson

class TemplateInfoLoadCoroutine(private val activity: BirthdaySettingActivity) {
    suspend operator fun invoke() {
        // Null data returns early and leaves templateData, the cache and the screen unchanged.
        val data = BirthdayRepo.getBdayCustomerTemplateData() ?: return
        activity.templateData = data

        // Data without an id is saved back through the repository before caching.
        if (data.id == null) {
            BirthdayRepo.saveBdayTemplate(data)
        }

        val saveData = Gson().toJson(activity.templateData)
        activity.writeToCache(saveData, "birthday_template_info.json")

        // This step starts only after the cache file has been written.
        withContext(Dispatchers.Main) {
            TemplateInfoSaveCoroutine(activity).invoke()
        }
    }
}
