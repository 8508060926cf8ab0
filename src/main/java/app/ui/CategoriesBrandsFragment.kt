/*
 * Shows a vertical RecyclerView list fed by a PoliticianViewModel that belongs to the host
 * activity, so the activity and its other fragments share one instance. An activity launched with
 * the code 235 can come back with RESULT_OK. In that case the fragment tells the host
 * ListBrandsActivity to reload its politicians and marks it as needing a refresh.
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

class CategoriesBrandsFragment : Fragment(R.layout.fragment_categories_brands) {
    companion object {
        const val defaultIndex = 0
    }

    lateinit var viewModel: PoliticianViewModel
    lateinit var adapter: PoliticianAdapter2

    /**
     * Results whose code matches this value are handled in onActivityResult, and all other codes
     * are ignored.
     */
    val requestCode = 235

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode){
            // Assumes the host is a ListBrandsActivity, because a cast to any other activity type
            // throws.
            if (resultCode == Activity.RESULT_OK){
                (activity as ListBrandsActivity).loadPoliticians()
                (activity as ListBrandsActivity).refreshRequired = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recycler_brands)
        recyclerView.layoutManager = LinearLayoutManager(context)

    
        // Scoping the provider to requireActivity() returns the activity-wide instance instead of
        // a fragment-private one.
        viewModel = ViewModelProvider(requireActivity()).get(PoliticianViewModel::class.java)

	// Observing with viewLifecycleOwner detaches PoliticianListObserver when the view is
	// destroyed, so updates never reach a dead view.
	viewModel.politicians.observe(viewLifecycleOwner, PoliticianListObserver(this))
    }
    

}
