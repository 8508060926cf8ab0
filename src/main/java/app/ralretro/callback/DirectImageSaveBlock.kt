package app.ralretro.callback

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/** Coroutine body that saves a downloaded image as the profile photo without cropping it. */
class DirectImageSaveBlock(
    private val file: File,
    private val activity: NeevEvriTiaDetailsActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveImageCoroutine(file, activity)
    }
}
