/*
 * Relays onComplete to whatever callback the given CharacterInfoDialog holds at call time, and
 * does nothing while that callback is null.
 */
package app.admin.character.listeners

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity

class CharacterSaveForwarder(
    private val parent: CharacterInfoDialog
) : CharacterCreateActivity.CharacterCallback {

    override fun onComplete() {
        parent.callback?.onComplete()
    }
}
