/*
 * Handles the submit button of the character info dialog. An empty name puts an error on the field
 * and leaves the dialog open. Otherwise the dialog closes, and CharacterCreateActivity starts with
 * the typed name and the checked gender button as extras.
 */
package app.admin.character.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;

public final class CharacterNameSubmitClickListener implements View.OnClickListener {
    public final CharacterInfoDialog dialog;

    public CharacterNameSubmitClickListener(CharacterInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int edtCharacterName = R.id.edtCharacterName;
        // Only a zero-length string is rejected; a name made only of spaces passes.
        if (((EditText) dialog._$_findCachedViewById(edtCharacterName)).getText().toString().length() == 0) {
            ((EditText) dialog._$_findCachedViewById(edtCharacterName)).setError("Please enter character name");
        } else {
            dialog.dismiss();
            Intent intent = new Intent(dialog.requireContext(), CharacterCreateActivity.class);
            intent.putExtra("character_name",
                    ((EditText) dialog._$_findCachedViewById(edtCharacterName)).getText().toString());
            // This is the view id of the checked radio button, not a text label. RadioGroup
            // returns -1 when no button is checked.
            intent.putExtra("character_gender",
                    ((RadioGroup) dialog._$_findCachedViewById(R.id.genderRadioGroup)).getCheckedRadioButtonId());
            // The callback is set through a static companion setter before the activity starts, so
            // the forwarder is already registered when the new screen opens.
            CharacterCreateActivity.Companion.setCallback(new CharacterSaveForwarder(dialog));
            dialog.startActivity(intent);
        }
    }
}
