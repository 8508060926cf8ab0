/*
 * Click handler for a scene row. It builds an ArtistSelectDialog and gives it the adapter's artist
 * list as arguments. It attaches an ArtistPickListener made from the same adapter and row holder,
 * then shows the dialog through the adapter's fragment manager.
 */
package app.cartoon.adapters;

import android.os.Bundle;
import android.view.View;

import app.cartoon.player.ArtistSelectDialog;

/**
 * Opens the artist picker for the tapped row, passing it the adapter's audioArtistList under
 * "artistList".
 */
public final class ArtistSelectListener implements View.OnClickListener {
    public final ScriptSceneAdapter adapter;

    public final ScriptSceneAdapter.ScriptSceneViewHolder holder;

    public ArtistSelectListener(ScriptSceneAdapter this$0, ScriptSceneAdapter.ScriptSceneViewHolder scriptSceneViewHolder) {
        this.adapter = this$0;
        this.holder = scriptSceneViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ScriptSceneAdapter scriptSceneAdapter = this.adapter;
        ScriptSceneAdapter.ScriptSceneViewHolder scriptSceneViewHolder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scriptSceneAdapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scriptSceneViewHolder, "$holder");
        ArtistSelectDialog artistSelectDialog = new ArtistSelectDialog();
        Bundle args = new Bundle();
        // The arguments are set before show, as a Fragment's arguments must be in place before it
        // is added.
        args.putParcelableArrayList("artistList", scriptSceneAdapter.getAudioArtistList());
        artistSelectDialog.setArguments(args);
        // The pick listener receives the tapped row's holder, not just the adapter.
        artistSelectDialog.setListener(new ArtistPickListener(scriptSceneAdapter, scriptSceneViewHolder));
        // The tag is the name the fragment manager stores the dialog under.
        artistSelectDialog.show(scriptSceneAdapter.getFragmentManger(), "ArtistSelectDialogFragment");
    }
}
