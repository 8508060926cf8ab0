/*
 * Renders every script template that carries brand elements into an image, uploads each one, and
 * swaps the uploaded URLs in as the new script backgrounds before requesting a download. Renders
 * and uploads run concurrently as one async child per distinct background, and the results are
 * collected into a map from old background to new URL. Back on the main thread, a single failure
 * shows a toast and reports a null URL. Otherwise the job builds a CartoonRequest from userData,
 * checks connectivity, and hands the request to TokenCompleteListener through a Firebase ID-token
 * callback.
 */
package app.cartoon.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import app.ui.dialog.ProgressDialogFragment
import app.util.getStringValue
import app.video.task.CategoryClickListener
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonRequest
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import unnamed.CartoonAllData

class ChangeBrandProfileJob(
    private val scripts: ArrayList<ScriptData>,
    private val fragment: CartoonPlayerFragment,
    private val progressDialog: ProgressDialogFragment,
    private val userData: CartoonAllData,
    private val shareVia: String,
    private val shouldShare: Boolean,
    private val onComplete: (url: String?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; execute opens its own coroutineScope, so the call returns only
     * after every render and upload child has finished.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        execute()
    }

    suspend fun execute() = coroutineScope {
        // A plain mutable flag that any async child can set, so one failed render or upload marks
        // the whole batch as failed.
        val hasError = Ref.BooleanRef()
        // Only scripts whose template carries brand elements need a fresh background, one per background
        val targetScripts = scripts.filter { script ->
            script.template?.images?.any { !it.brand_element.isNullOrEmpty() } == true ||
                    script.template?.text?.any { !it.brand_element.isNullOrEmpty() } == true
        }.distinctBy { it.background }

        // Render each template to a file and upload it, keyed by the old background
        val results = targetScripts.map { script ->
            async {
                try {
                    // The template!! cannot throw here, because the filter's == true already
                    // requires a non-null template; a cast failure on the render result lands in
                    // the catch like any other error.
                    val file = CategoryClickListener.renderTemplate(
                        creativeData = script.template!!,
                        saveToBitmap = true,
                        context = fragment.requireContext(),
                        requiredActivity = fragment.requireActivity()
                    ) as File
                    val downloadUrl = fragment.uploadCartoonFile(file)
                    // Keyed by the old background; since targetScripts is distinct by background,
                    // each key is produced once.
                    script.background to downloadUrl
                } catch (e: Exception) {
                    hasError.element = true
                    // A failed entry maps to null, but that map is never applied because hasError
                    // routes to the failure branch.
                    script.background to null
                }
            }
        }.awaitAll().toMap()

        // Toasts, the fragment context and the later callbacks are touched only on the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            if (hasError.element) {
                progressDialog.showNearlyComplete()
                Toast.makeText(fragment.requireContext(), "Network error. Try again", Toast.LENGTH_LONG).show()
                onComplete.invoke(null)
            } else {
                // Every script whose old background matches a key is rewritten, not just the
                // rendered one: three scripts sharing background "a" all get the single uploaded
                // URL for "a", while backgrounds with no key stay as they are.
                for (script in scripts) {
                    results[script.background]?.let {
                        script.background = it
                    }
                }
                // String templates turn a null partner_cc_id, created_by or designer_id into the
                // text "null", whereas id stays null through ?.toString().
                val cartoonRequest = CartoonRequest(
                    id = userData.id?.toString(),
                    partnerCcId = "${userData.partner_cc_id}",
                    createdBy = "${userData.created_by}",
                    userId = getStringValue("UserId"),
                    action = "Download",
                    designerId = "${userData.designer_id}",
                    designerName = userData.designer_name,
                    aspectRatio = userData.aspect_ratio,
                    language = userData.language,
                    industry = userData.industry,
                    templateName = userData.template_name,
                    caption = userData.caption ?: "",
                    null,
                    null,
                    null,
                    null,
                    backgroundMusicUrl = userData.backgroundMusicUrl ?: "",
                    subCategoryName = userData.sub_category_name ?: "",
                    scriptList = userData.scriptData
                )
                val cm = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On API 23 and later, online means the active network has cellular, Wi-Fi or
                // Ethernet transport; older versions use the deprecated NetworkInfo.isConnected.
                val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
                    activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
                } else {
                    @Suppress("DEPRECATION")
                    cm.activeNetworkInfo?.isConnected == true
                }
                if (isOnline) {
                    val firebaseUser = FirebaseAuth.getInstance().currentUser
                    // getIdToken(false) reuses the cached token unless it has expired;
                    // TokenCompleteListener takes over with the request and all the UI callbacks.
                    firebaseUser?.getIdToken(false)?.addOnCompleteListener(
                        TokenCompleteListener(
                            cartoonRequest,
                            fragment,
                            onComplete,
                            progressDialog,
                            shareVia,
                            shouldShare
                        )
                    )
                } else {
                    // An offline device ends the job with a null URL and no toast.
                    onComplete.invoke(null)
                }
            }
        }
    }
}
