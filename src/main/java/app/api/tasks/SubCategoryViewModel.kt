/*
 * Holds sub categories and a load-failure flag, and starts loading by getting the user's ID token
 * for SubCategoryTokenListener.
 */
package app.api.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.google.firebase.auth.FirebaseAuth

class SubCategoryViewModel : ViewModel() {
    val subCategories = MutableLiveData<List<GetSubCategoryModel>>()
    /**
     * Set to true by TemplateFilterCallback on either error path.
     */
    val loadFailed = MutableLiveData<Boolean>()

    fun loadSubCategories() {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(SubCategoryTokenListener(this))
    }
}
