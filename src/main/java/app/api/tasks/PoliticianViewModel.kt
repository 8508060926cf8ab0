/*
 * Holds two LiveData lists of politicians, the full list and a filtered one; nothing in this class
 * fills them.
 */
package app.api.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvovan.adbanao.model.PoliticianModel

class PoliticianViewModel : ViewModel() {
    val politicians = MutableLiveData<ArrayList<PoliticianModel>>()
    @JvmField val filteredPoliticians = MutableLiveData<ArrayList<PoliticianModel>>()
}
