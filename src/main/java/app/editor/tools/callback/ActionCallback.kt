/*
 * Declares a single no-argument action hook for callers to invoke.
 */
package app.editor.tools.callback

interface ActionCallback {
    fun onAction()
}
