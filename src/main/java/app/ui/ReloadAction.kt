/*
 * A no-argument callback that makes StoryFragment consume credits for a download.
 */
package app.ui

class ReloadAction(private val host: StoryFragment) : () -> Unit {
    override fun invoke() {
        host.consumeCreditsForDownload()
    }
}
