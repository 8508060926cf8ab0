/*
 * Turns the sub-industry list returned by the API into a chip grid of selectable industries on the
 * logo upload screen. On success it builds a selection adapter and stores it on the activity. It
 * seeds the adapter's selected ids from the logo being edited, then attaches a horizontal chips
 * layout and the adapter to the industry RecyclerView. A null response or null list leaves the
 * screen unchanged, and both error callbacks do nothing.
 */
package app.admin.callbacks

import android.view.Gravity
import app.network.ApiCallback
import app.ui.adapter2.IndustrySelectAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.UploadLogoDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SubIndustry

class IndustryListCallback(val activity: UploadLogoDetailsActivity) : ApiCallback<SuperResponse<List<SubIndustry>>>() {

    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {
        val sizeResponse = response as SuperResponse<List<SubIndustry>>?

        if (sizeResponse != null) {
            val posterSizeList = sizeResponse.response as List<SubIndustry>?

            if (posterSizeList != null) {

                activity.posterSizeAdapter = IndustrySelectAdapter(
                    posterSizeList, EmptyUnitFunction
                )

                // The logo's ids are added only after the adapter is stored on the activity,
                // because the non-null assertion on the next line reads the adapter back from
                // there.
                activity.logo?.subIndustryIdList?.let {
                    activity.posterSizeAdapter!!.selectedIds.addAll(it)
                }
                val chipsLayoutManager: ChipsLayoutManager =
                    ChipsLayoutManager.newBuilder(activity)
                        .setChildGravity(Gravity.NO_GRAVITY)
                        .setGravityResolver(UploadLogoSpanSizeProvider.INSTANCE)
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)

                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                        .build()
                chipsLayoutManager.setScrollingEnabled(true)

                activity.findViewById<RecyclerView>(R.id.industryRecylerView).layoutManager =
                    chipsLayoutManager

                activity.findViewById<RecyclerView>(R.id.industryRecylerView).adapter =
                    activity.posterSizeAdapter
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
