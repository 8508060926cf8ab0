/*
 * Handles the template fetched for the cartoon player. It prepares the template and rewrites its
 * speech scripts so that personal placeholders carry the saved user's address, name and contact.
 * It then launches ChangeBrandProfileJob in GlobalScope with the scripts, the fragment, the
 * progress dialog, the key, the refresh flag and onComplete. Before rewriting, scripts that hold
 * placeholders lose their stored tts file and rhubarb script. Failures and validation errors only
 * show a retry snackbar.
 */
package app.cartoon.player

import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import app.glide.BrandKitProvider
import app.network.ApiCallback
import app.ui.dialog.ProgressDialogFragment
import app.util.getStringValue
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.gson.internal.Primitives
import unnamed.CartoonAllData
import unnamed.TemplateUtils

internal class ScriptPlaceholderCallback(
    private val fragment: CartoonPlayerFragment,
    private val editor: ProgressDialogFragment,
    private val key: String,
    private val refresh: Boolean,
    private val onComplete: (String?) -> Unit
) : ApiCallback<SuperResponse<CartoonAllData>>() {
    /**
     * When the value or its response is null, nothing runs: no job is launched and onComplete is
     * not called here.
     */
    override fun onSuccess(value: SuperResponse<CartoonAllData>?) {
        (value as SuperResponse<CartoonAllData>?)?.response?.let { template ->
            TemplateUtils.prepare(template)

            val scriptData = template.scriptData
            Log.e("EditActivity", "script  checking ${scriptData.size}")
            for (i in scriptData.indices) {
                val script = scriptData[i]
                // The check reads the text before it is replaced, so it still sees the
                // placeholders. The tts file and rhubarb script of such scripts are blanked
                // because their text is about to change.
                if (
                    script.script.contains("{Address}") ||
                    script.script.contains("{Name}") ||
                    script.script.contains("{NAME}") ||
                    script.script.contains("{name}") ||
                    script.script.contains("{Contact}") ||
                    script.script.contains("{contact}")
                ) {
                    scriptData[i].ttsfile = ""
                    scriptData[i].rhubarbScript = ""
                    Log.e("EditActivity", "script  checking ttsfile is null ")
                }

                // Placeholders are filled from the saved user data; digits are spelled out for speech.
                val userDetailsModel = Primitives.wrap(UploadBrandDetailsModel::class.java)
                    .cast(AppUtils.parseJsonAs(getStringValue("UserData"), UploadBrandDetailsModel::class.java))
                // Address digits get a space between each pair of neighbours and every 0 becomes
                // zero, so A-102 turns into A-1 zero 2. For contact, replacing the empty string
                // puts a space before every character and at the end, the plus sign is dropped and
                // 0 becomes zero, so +10 turns into 1 zero with spaces around it. A missing value
                // becomes empty text.
                scriptData[i].script = script.script
                    .replace(
                        "{Address}",
                        (BrandKitProvider.getBrandElementValueFrom(
                            "Address",
                            userDetailsModel
                        )?.replace("(\\d)(?=\\d)".toRegex(), "$1 ")
                            ?: "").replace("0", "zero")
                    )
                    .replace(
                        "{address}",
                        (BrandKitProvider.getBrandElementValueFrom(
                            "Address",
                            userDetailsModel
                        )?.replace(
                            "(\\d)(?=\\d)".toRegex(),
                            "$1 "
                        ) ?: "").replace("0", "zero")
                    )
                    .replace("{Name}", BrandKitProvider.getBrandElementValueFrom(
                        "Name",
                        userDetailsModel
                    ) ?: "")
                    .replace("{NAME}", BrandKitProvider.getBrandElementValueFrom(
                        "Name",
                        userDetailsModel
                    ) ?: "")
                    .replace("{name}", BrandKitProvider.getBrandElementValueFrom(
                        "Name",
                        userDetailsModel
                    ) ?: "")
                    .replace(
                        "{Contact}",
                        (BrandKitProvider.getBrandElementValueFrom(
                            "Contact",
                            userDetailsModel
                        )?.replace("", " ")
                            ?.replace("+", "") ?: "").replace("0", "zero")
                    )
                    .replace(
                        "{contact}",
                        (BrandKitProvider.getBrandElementValueFrom(
                            "Contact",
                            userDetailsModel
                        )?.replace("", " ")
                            ?.replace("+", "") ?: "").replace("0", "zero")
                    )
            }

            // The job receives the same scriptData list that the loop rewrote, along with the
            // template it belongs to.
            GlobalScope.launch(
                block = ChangeBrandProfileJob(
                    scriptData,
                    fragment,
                    editor,
                    template,
                    key,
                    refresh,
                    onComplete
                )
            )
        }
    }

    /**
     * The server's message is not shown; the user only sees the try_again text on rootView.
     */
    override fun showErrorMessage(errorMessage: String) {
        showSnackbar(
            fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView),
            fragment.getString(com.adbanao.R.string.try_again)
        )
    }

    /**
     * Validation errors get the same try_again snackbar, whatever the map holds.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        showSnackbar(
            fragment.requireView().findViewById<ConstraintLayout>(R.id.rootView),
            fragment.getString(com.adbanao.R.string.try_again)
        )
    }
}
