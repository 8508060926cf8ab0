/*
 * Click handler for one CharacterAdapter row. On click it looks up the character at its captured
 * position and calls the adapter callback's onStatusClick with that character and the position.
 */
package app.cartoon.character.listener.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData;

public final class ItemPositionClickListener implements View.OnClickListener {
    public final CharacterAdapter adapter;
    public final int position;

    public ItemPositionClickListener(CharacterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        CharacterAdapter store = this.adapter;
        int position = this.position;
        CharacterAdapter.CharacterActionListener callback = store.callback;
        CharacterData characterData = store.characterList.get(position);
        // Unlike onDeleteClick and onEditImageClick in the sibling listeners, onStatusClick also
        // receives the row index, which a callback can use to refresh that row.
        callback.onStatusClick(characterData, position);

    }
}
