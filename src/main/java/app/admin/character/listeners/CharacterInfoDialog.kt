/*
 * Bottom sheet that inflates the character info layout. Once the view exists, it wires the
 * create-character text to CharacterNameSubmitClickListener and the close icon to
 * DialogDismissClickListener, each given this dialog. The callback field holds the character
 * callback that CharacterSaveForwarder reads when it relays completion. defaultFlag is a constant
 * 0, exposed to Java as a static field.
 */
package app.admin.character.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CharacterInfoDialog : BottomSheetDialogFragment() {

    var callback: CharacterCreateActivity.CharacterCallback? = null

    companion object{
        @JvmField
        val defaultFlag = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_character_info, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.txtCreateCharacter)
            .setOnClickListener(CharacterNameSubmitClickListener(this))

        requireView().findViewById<ImageView>(R.id.imagCloseDialog)
            .setOnClickListener(DialogDismissClickListener(this))

    }
}
