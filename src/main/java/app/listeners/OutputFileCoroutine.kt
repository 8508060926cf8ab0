package app.listeners

import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Coroutine body: the downloaded background-removed picture is cropped to its visible pixels and
 * becomes the screen's result (CropBitmapCoroutine), which shows it with its Create template button.
 */
class OutputFileCoroutine(
    private val file: File,
    private val activity: BackgroundRemovalActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        runBlocking { CropBitmapCoroutine(file, activity).cropAndSave() }
}
