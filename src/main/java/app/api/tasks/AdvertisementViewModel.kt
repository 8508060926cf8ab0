/*
 * Exposes advertisements as LiveData and starts their load by requesting the current user's ID
 * token, which is handed to RecordTokenListener together with the id.
 */
package app.api.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvovan.adbanao.model.Advertisement
import com.google.firebase.auth.FirebaseAuth

class AdvertisementViewModel : ViewModel() {
    val advertisements = MutableLiveData<List<Advertisement>>()

    fun loadAdvertisement(id: String) {
        // With no signed-in user, nothing is requested.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(RecordTokenListener(id))
    }
}
