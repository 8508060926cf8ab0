/*
 * Shows a list of brands in a vertical RecyclerView and follows the brand list in the host
 * activity's BrandsViewModel for as long as the fragment's view exists. The view model comes from
 * the activity scope, so the activity and any other fragment asking there share it. When a result
 * arrives with request code 234 and RESULT_OK, the host activity is told to reload brands. Views
 * are found through a per-view cache that onDestroyView empties.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.tasks.BrandsViewModel
import app.ui.adapter.BrandAdapter
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.adbanao.R

class CategoriesBrandsFragment3 : Fragment(R.layout.fragment_categories_brands) {
    var adapter: BrandAdapter? = null
    /**
     * Maps a view ID to the view found for it; emptied in onDestroyView so a new view never gets
     * an old view's children.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    val brandsRequestCode = 234

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The host must be a ListBrandsActivity; the cast throws otherwise.
        if (requestCode == brandsRequestCode && resultCode == Activity.RESULT_OK) {
            (this.activity as ListBrandsActivity).loadBrands()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Find the Recycler View with its id.
        (findCachedViewById(com.alvovan.adbanao.R.id.recycler_brands) as RecyclerView).layoutManager =
            LinearLayoutManager(this.context)


        // Null only when the fragment has no activity, and then nothing is observed.
        val brandsViewModel: BrandsViewModel? =
            this.activity?.let {
                ViewModelProvider(
                    it
                ).get(BrandsViewModel::class.java)
            }
        if (brandsViewModel != null) {
            // The view is the lifecycle owner, so updates are delivered only while this view
            // lives.
            brandsViewModel.brands?.observe(viewLifecycleOwner, BrandListChangedObserver(this, brandsViewModel))
        }
    }

    // Looks a view up once and keeps it until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        // On a miss the view is searched; with no view or no match, null is returned and nothing
        // is stored, so a later call searches again.
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
