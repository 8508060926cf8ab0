/*
 * No-argument action that reopens the size page for the given story fragment through
 * StoryFragment's companion helper.
 */
package app.ui

class RefreshAction(private val fragment: StoryFragment): () -> Unit {
    override fun invoke() {
        StoryFragment.openSizePage(fragment)
    }
}
