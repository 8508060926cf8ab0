/*
 * Shows a vertical list of brands fed by a BrandsViewModel shared through the host activity.
 * onViewCreated sets up the RecyclerView and passes featuredBrands updates to a BrandListObserver
 * built with this fragment. When a screen started with REQUEST_CODE returns RESULT_OK, the host
 * activity reloads its brands.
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

class CategoriesBrandsFragment4 : Fragment(R.layout.fragment_categories_brands) {

    lateinit var viewModel: BrandsViewModel
    @JvmField var adapter: BrandAdapter? = null
    /**
     * Only results that carry this request code and RESULT_OK cause a brand reload in
     * onActivityResult.
     */
    val REQUEST_CODE = 234

    companion object {

        @JvmField
        val DEFAULT_CODE = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cast requires the host activity to be a ListBrandsActivity; any other host throws
        // ClassCastException here.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (activity as ListBrandsActivity).loadBrands()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView =
            requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recycler_brands)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Scoped to the activity, so other fragments in the same activity get the same instance,
        // and it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(BrandsViewModel::class.java)

        // The view is the lifecycle owner, so updates stop arriving once the view is
        // destroyed.
        viewModel.featuredBrands.observe(viewLifecycleOwner, BrandListObserver(this))
    }


    /**
     * Only calls super; nothing held by this fragment is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
