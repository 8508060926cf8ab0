/*
 * Holds a process-wide birthday template cache and wraps two Firebase ID-token requests as suspend
 * calls. Each call creates a CompletableDeferred, attaches a token listener that receives it, and
 * suspends on await until that deferred is completed. The cache is seeded with a default built
 * from fixed template ids, preview image links and greeting texts, and BdayTemplateCallback reads
 * and replaces it when a fetch succeeds.
 */
package app.billing

import app.birthday.model.BirthdayCustomerTemplateData
import app.util.getStringValue
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

object BirthdayRepo {
    /**
     * Starts non-null so callers have a template before any fetch; the user id is read through
     * getStringValue when the object is first initialised.
     */
    var cachedTemplate: BirthdayCustomerTemplateData? = BirthdayCustomerTemplateData(
        null, getStringValue("UserId"), "240149",
        "admin_template", "https://images.cdn.example/thumb-public/admin_poster_preview/sample_image/1707306743447_1707306742868.webp",
        "240298", "admin_template",
        "https://images.cdn.example/thumb-public/admin_poster_preview/sample_image/1707305598317_1707305596804.webp",
        "We are thinking of you on this important day and we hope success and happiness keeps coming your way. Wishing you many joyous years ahead. Happy Birthday.",
        "240133", "admin_template",
        "https://images.cdn.example/thumb-public/user_poster_preview/sample_image/1707298527930_1707298527426.webp",
        "240264", "admin_template",
        "https://images.cdn.example/thumb-public/admin_poster_preview/sample_image/1707300483946_1707300482710.webp",
        "May the love that you share lasts a lifetime and may you accomplish all the dreams a that you have entwined together!\nA very happy Wedding Anniversary to a wonderful couple!"
    )

    suspend fun getBdayCustomerTemplateData(): BirthdayCustomerTemplateData? {
        val deferred = CompletableDeferred<BirthdayCustomerTemplateData?>()
        coroutineScope {
            // getIdToken(false) permits a cached token; the listener is given the deferred so the
            // token result can lead to its completion.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(UserDataLoadListener(deferred))
        }
        // Returns whatever value the attached listener completes the deferred with.
        return deferred.await()
    }

    suspend fun saveBdayTemplate(data: BirthdayCustomerTemplateData): String? {
        val deferred = CompletableDeferred<String?>()
        coroutineScope {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(ItemSaveListener(data, deferred))
        }
        return deferred.await()
    }
}
