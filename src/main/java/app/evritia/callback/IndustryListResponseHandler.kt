/*
 * Builds the horizontal industry strip and the "For You" section from a CardItem list response.
 * Items are sorted by name. The entry whose name equals the stored user's subIndustryName is moved
 * to the front of fragment.pendingItems, followed by the rest in sorted order. When such an entry
 * exists the section is shown and its cards are fetched; otherwise the section is hidden. Any
 * exception is printed and swallowed, and both error callbacks do nothing.
 */
package app.evritia.callback

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evritia.adapter2.IndustryAdapter
import app.network.ApiCallback
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.google.gson.Gson
import data.industry.model.CardItem

class IndustryListResponseHandler(
    val fragment: NeevEvriTiaFragment
) : ApiCallback<SuperResponse<List<CardItem>>>() {

    override fun onSuccess(data: SuperResponse<List<CardItem>>?) {
        // A detached fragment has no view, and requireView below would throw.
        if (fragment.context == null) return

        try {
            // A null body ends here without touching the view.
            val items = data?.response ?: return
            val recyclerView = fragment.requireView()
                .findViewById<RecyclerView>(R.id.recyclerIndustres)
            recyclerView.layoutManager = LinearLayoutManager(
                fragment.activity,
                RecyclerView.HORIZONTAL,
                false
            )

            val userData = getStringValue("UserData")
            // The user is read from the JSON stored under "UserData". A null result makes the name
            // lookup below throw, and the catch absorbs that.
            val brandDetails = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)

            // For example, [Retail, Bakery, Salon] with subIndustryName "Salon" sorts to [Bakery,
            // Retail, Salon], and the match is found at index 2.
            val sortedList = items.sortedWith(IndustryNameComparator())
            val indexOfIndustry = sortedList.indexOfFirst {
                it.name == brandDetails.subIndustryName
            }

            Log.e("NeevEvriTia", "industry ids ${brandDetails.subIndustryId} $indexOfIndustry")
            // The user's own sub-industry, when listed, goes first
            if (indexOfIndustry != -1) {
                // Continuing the example, pendingItems gets Salon and then Bakery, Retail.
                fragment.pendingItems.add(sortedList[indexOfIndustry])
                val remainingList = sortedList.toMutableList()
                remainingList.removeAt(indexOfIndustry)
                fragment.pendingItems.addAll(remainingList)
            } else fragment.pendingItems.addAll(sortedList)

            if (indexOfIndustry == -1) {
                fragment.requireView().findViewById<RelativeLayout>(R.id.relativeForYou).visibility =
                    View.GONE
            } else {
                fragment.requireView().findViewById<RelativeLayout>(R.id.relativeForYou).visibility =
                    View.VISIBLE
                // This fetches page 1 of cards for the matched industry's id, labelled "For You".
                fragment.fetchCards(
                    1,
                    null,
                    fragment.pendingItems[0].id,
                    null,
                    "For You"
                )
            }
            // Without a match, the label still uses the first name in sorted order. An empty list
            // makes pendingItems[0] throw into the catch.
            fragment.requireView().findViewById<TextView>(R.id.txtForYouCardLable).text =
                "${fragment.pendingItems[0].name} cards"
            // The adapter receives the fragment's pendingItems list itself rather than a copy.
            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerIndustres).adapter =
                IndustryAdapter(fragment.pendingItems, IndustryClickHandler(fragment))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(data: Map<*, *>) {
    }
}
