package app.cartoon.adapters;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;

/**
 * Reports the script at a fixed row position to onScriptDuplicated.
 */
public final class ScriptArtistClickListener implements View.OnClickListener {
    public final ScriptListAdapter adapter;

    public final int position;

    public ScriptArtistClickListener(ScriptListAdapter this$0, int i) {
        this.adapter = this$0;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ScriptListAdapter scriptListAdapter = this.adapter;
        int i = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scriptListAdapter, "this$0");
        ScriptListAdapter.ScriptActionCallback scriptActionCallback = scriptListAdapter.callback;
        Object obj = scriptListAdapter.getScriptList().get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "scriptList[position]");
        // Passes the script, its own audio artist and its position, all read from the same list
        // entry.
        scriptActionCallback.onScriptDuplicated((ScriptData) obj, scriptListAdapter.getScriptList().get(i).getAudioArtist(), i);
    }
}
