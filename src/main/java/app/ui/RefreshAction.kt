package app.ui

/**
 * Invoking this reopens the size page on the story fragment.
 */
class RefreshAction(private val fragment: StoryViewFragment): () -> Unit {
    override fun invoke() {
        fragment.openSizePage()
    }
}
