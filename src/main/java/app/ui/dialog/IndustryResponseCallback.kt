/*
 * Splits the sub-industry list from the API into two groups on IndustrySelectDialog and binds each
 * group to its own list. Items whose industry is "Business" go to businessIndustries, and those
 * with "Politician" go to personalIndustries. Any other value is dropped.
 */
package app.ui.dialog

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter2.IndustrySelectAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse

class IndustryResponseCallback(private val dialog: IndustrySelectDialog) : ApiCallback<SuperResponse<List<SubIndustry>>>() {
    override fun onSuccess(result: SuperResponse<List<SubIndustry>>?) {
        result?.let { response ->
            dialog.businessIndustries = response.response?.filter {
                        it.industry == "Business"
                    }

            dialog.personalIndustries = response.response?.filter {
                    it.industry == "Politician"
                }

            // A zero-delay post runs SubIndustryRestorer after this callback returns, which is
            // after both adapters below are assigned.
            Handler().postDelayed({
                SubIndustryRestorer(dialog).run()
            }, 0)

            dialog.businessIndustries?.let {
                dialog.businessAdapter = IndustrySelectAdapter(it) { }
                dialog.view?.findViewById<RecyclerView>(R.id.businessIndustryRecyclerview)?.adapter = dialog.businessAdapter

                // Only personal selections run PartySpinnerUpdater; the business adapter's
                // callback is empty. The !! holds here because both lists are filtered from the
                // same non-null response.
                dialog.personalAdapter = IndustrySelectAdapter(dialog.personalIndustries!!) {
                    PartySpinnerUpdater(dialog).invoke()
                }
                dialog.view?.findViewById<RecyclerView>(R.id.personalIndustryRecyclerview)?.adapter = dialog.personalAdapter
            }
        }
    }


    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

}
