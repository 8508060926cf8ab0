/*
 * Holds two LiveData lists of Brands, all brands and the featured ones; this class loads neither.
 */
package app.api.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvovan.adbanao.model.Brands

class BrandsViewModel : ViewModel() {
    val brands = MutableLiveData<ArrayList<Brands>>()
    @JvmField val featuredBrands = MutableLiveData<ArrayList<Brands>>()
}
