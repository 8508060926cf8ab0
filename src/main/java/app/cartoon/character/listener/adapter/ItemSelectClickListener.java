/*
 * Click handler for one CharacterAdapter row. On click it reads the character at its captured
 * position from characterList and passes it to the adapter callback's onEditImageClick.
 */
package app.cartoon.character.listener.adapter;

import android.view.View;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final CharacterAdapter adapter;
    public final int position;

    public ItemSelectClickListener(CharacterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        CharacterAdapter store = this.adapter;
        int position = this.position;
        store.callback.onEditImageClick(store.characterList.get(position));
    }
}
