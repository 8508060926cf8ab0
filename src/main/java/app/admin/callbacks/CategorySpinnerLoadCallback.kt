/*
 * Fills the category spinner of SubCategoryAdminActivity from the loaded categories and wires up
 * selection. On success it stores the list on the activity and builds an ArrayAdapter of event
 * names. It may schedule a delayed preselection of the category carried by the launching template.
 * Last, it attaches a CategorySelectListener, which maps spinner positions back to the same list.
 * Errors are ignored.
 */
package app.admin.callbacks

import android.widget.ArrayAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import fr.ganfra.materialspinner.MaterialSpinner
import app.network.ApiCallback

class CategorySpinnerLoadCallback(
    private val activity: SubCategoryAdminActivity
) : ApiCallback<SuperResponse<ArrayList<GetCategoryModel>>>() {

    override fun onSuccess(response: SuperResponse<ArrayList<GetCategoryModel>>?) {

        val superResponse = response as SuperResponse<ArrayList<GetCategoryModel>>?

        activity.categories = superResponse?.response

        // The names keep the list's order, so spinner position i matches element i of
        // superResponse.response, which CategorySelectListener relies on.
        val names = superResponse?.response?.map { it.event_name }

        // With a null list nothing is attached, so the spinner keeps its previous adapter and
        // listener.
        names?.let {

            val adapter = ArrayAdapter(
                activity,
                com.adbanao.R.layout.adapter_subcategory_admin,
                it
            )

            adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
            )

            activity.findViewById<MaterialSpinner>(R.id.categorySpinner)
                .setAdapter(adapter)

            // A preselection is scheduled only when the activity was started with a "template"
            // extra whose categoryId is non-null.
            val preSelectedId =
                activity.intent.getParcelableExtra<GetTemplatesModel>("template")?.categoryId

            // Select the template's category once the spinner has laid out its items
            preSelectedId?.let { id ->

                activity.findViewById<MaterialSpinner>(R.id.categorySpinner)
                    .postDelayed(
                        CategorySpinnerSelectRunnable(
                            superResponse!!,
                            activity,
                            id
                        ),
                        500
                    )
            }

            // superResponse cannot be null here, because the names used by this block came from
            // it.
            activity.findViewById<MaterialSpinner>(R.id.categorySpinner)
                .setOnItemSelectedListener(
                    CategorySelectListener(superResponse!!, activity)
                )
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun showErrorMessage(errorMessage: String) {}
}
