package app.billing

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import java.io.File

/**
 * Given an image URL, requests the user's ID token and passes the URL on to [ImageUrlListener];
 * without a URL, [callback] receives null.
 */
internal class ImageFileHandler(
    private val context: Context,
    private val callback: (File?) -> Unit
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (url != null) {
            // With no signed-in user nothing is requested and callback never runs. A null url, by
            // contrast, gets an immediate null.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                ImageUrlListener(
                    url,
                    this.callback,
                    this.context
                )
            )
        } else {
            this.callback(null)
        }
    }
}
