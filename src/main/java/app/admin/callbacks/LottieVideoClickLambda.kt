/*
 * Click handler for a Lottie video item: it opens LottieFileDownloadActivity in admin mode and
 * passes the tapped model under "lottie".
 */
package app.admin.callbacks

import android.content.Intent
import com.alvovan.adbanao.activities.LottieFileDownloadActivity
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel

/**
 * Implementing the function type lets an instance be passed wherever a (LottieVideoModel) -> Unit
 * lambda is expected, as LottieVideoPageCallback does.
 */
class LottieVideoClickLambda(val activity: AdminLottieVideoAnimationActivity):
    (LottieVideoModel) -> Unit {
            override fun invoke(model: LottieVideoModel) {

                val intent = Intent(activity, LottieFileDownloadActivity::class.java)
                intent.putExtra("is_admin", true);
                intent.putExtra("lottie", model);

                activity.startActivity(intent)
            }
}
