/*
 * Click handler for one CharacterAdapter row. On click it reads the character at its captured
 * position from characterList and passes it to the adapter callback's onDeleteClick.
 */
package app.cartoon.character.listener.adapter;

import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {
    public final CharacterAdapter adapter;
    public final int position;

    public ItemActionClickListener(CharacterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        CharacterAdapter store = this.adapter;
        int position = this.position;
        // The list is read at click time, at the index fixed when the listener was built.
        store.callback.onDeleteClick(store.characterList.get(position));
    }
}
