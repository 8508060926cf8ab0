/*
 * When invoked, asks the story fragment to consume credits for sharing.
 */
package app.ui

class RefreshLambda(val fragment: StoryFragment):Function0<Unit> {
    override fun invoke() {
        fragment.consumeCreditsForShare()
    }
}
