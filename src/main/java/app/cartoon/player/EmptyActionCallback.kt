package app.cartoon.player

import app.editor.tools.callback.ActionCallback

/**
 * For callers that need an ActionCallback but no reaction.
 */
internal class EmptyActionCallback : ActionCallback {
    // Nothing to do when the action fires.
    override fun onAction() {
    }
}
