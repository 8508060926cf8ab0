/*
 * Holds the Lottie video categories and loads them by getting the current user's ID token for
 * LottieCategoriesTokenListener; with no signed-in user, nothing is requested.
 */
package app.api.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.google.firebase.auth.FirebaseAuth

class LottieVideosViewModel : ViewModel() {
    @JvmField val categories = MutableLiveData<List<LottieVideosLayoutCategories>>()

    fun loadLottieCategories() {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            LottieCategoriesTokenListener(this)
        )
    }
}
