/*
 * Runs the template info load as a child of the given scope and waits for it, swallowing any
 * Exception it throws.
 */
package app.birthday

import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CustomersTemplateDataCoroutine(private val activity: BirthdaySettingActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The await holds the caller until loading, caching and the Main-thread refresh have
            // finished.
            scope.async { TemplateInfoLoadCoroutine(activity).invoke() }.await()
        } catch (ignored: Exception) {
            // Loading failures are silently ignored
        }
    }
}
