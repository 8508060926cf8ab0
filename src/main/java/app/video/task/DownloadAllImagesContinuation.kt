/*
 * A coroutine continuation for TemplateToImageGenerator.downloadAllImagesAndFonts. It keeps the
 * resumed result, marks the label as a resumption, and calls the function again with itself, so
 * the function continues from its saved state.
 */
package app.video.task

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DownloadAllImagesContinuation(
    val owner: TemplateToImageGenerator,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var tempState: Any? = null
    var tempResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        tempResult = result
        // Flag the call as a resumption of the suspended function
        label = label or Int.MIN_VALUE
        return owner.downloadAllImagesAndFonts(null, false, null, null, this)
    }
}
