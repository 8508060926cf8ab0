/*
 * Collects party names and ids from the API into IndustrySelectDialog, then hands the names to
 * PartySpinnerUpdater2 after a delay.
 */
package app.ui.dialog

import android.os.Handler
import app.network.ApiCallback
import com.alvovan.adbanao.model.Party
import com.alvovan.adbanao.model.SuperResponse

class PartyResponseCallback(private val dialog: IndustrySelectDialog) : ApiCallback<SuperResponse<List<Party>>>() {

    override fun onSuccess(result: SuperResponse<List<Party>>?) {
        if (dialog.context == null) return
        try {
            val partyList = result?.response?.map { it.partyName }
            // The empty entry goes first, so pendingNames is one longer than partyList: with two
            // parties it holds "", id1, id2.
            dialog.pendingNames.add("") //Appending default value
            result?.response?.forEach {
                dialog.pendingNames.addAll(listOf(it.id))
            }
            // Context is checked again at run time because the dialog can detach during the 500 ms
            // wait.
            Handler().postDelayed({
                if (dialog.context != null) {
                    PartySpinnerUpdater2(partyList, dialog).run()
                }
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

}
