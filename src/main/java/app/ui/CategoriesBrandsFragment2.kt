/*
 * Fragment that lists politicians in a vertical RecyclerView and observes the filtered list of an
 * activity-scoped PoliticianViewModel. When a screen started with brandRequestCode returns
 * RESULT_OK, it tells ListBrandsActivity to reload politicians and marks that a refresh is
 * required.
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
import app.api.tasks.PoliticianViewModel
import app.ui.adapter.PoliticianAdapter2
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.adbanao.R

class CategoriesBrandsFragment2 : Fragment(R.layout.fragment_categories_brands) {

    lateinit var viewModel: PoliticianViewModel

    @JvmField var adapter: PoliticianAdapter2? = null
    /**
     * A screen must be started with this request code for its result to trigger the reload in
     * onActivityResult.
     */
    val brandRequestCode = 235

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check if the request code matches / user returns data
        if (requestCode == brandRequestCode && resultCode == Activity.RESULT_OK) {
            // Refresh politicians on any data change from activity
            (activity as ListBrandsActivity).loadPoliticians()
            (activity as ListBrandsActivity).refreshRequired = true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup RecyclerView and manager
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recycler_brands).layoutManager =
            LinearLayoutManager(context)
        // With the activity as owner, this fragment gets the same view model instance as every
        // other caller that uses this activity as its owner.
        viewModel = ViewModelProvider(requireActivity())[PoliticianViewModel::class.java]

        // Observe filtered list of politicians
        viewModel.filteredPoliticians.observe(
            viewLifecycleOwner,
            BrandListObserver2(this)
        )
    }
}
