/*
 * Function object that opens StoryFragment's size page for the given fragment.
 */
package app.ui

class RefreshLambda2(private val fragment: StoryFragment) : () -> Unit {
    override fun invoke() {
        StoryFragment.openSizePage(fragment)
    }
}
