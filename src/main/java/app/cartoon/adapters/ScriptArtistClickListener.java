/*
 * Click handler bound to one position of a ScriptListAdapter. It looks up the script at that
 * position and reports it, with the position and the current list size, to the adapter's callback
 * through onScriptDuplicated.
 */
package app.cartoon.adapters;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;

public final class ScriptArtistClickListener implements View.OnClickListener {
    public final ScriptListAdapter adapter;

    public final int position;

    public ScriptArtistClickListener(ScriptListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ScriptListAdapter scriptListAdapter = this.adapter;
        int position = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scriptListAdapter, "this$0");
        ScriptListAdapter.ScriptActionCallback scriptActionCallback = scriptListAdapter.callback;
        // The position is fixed when the listener is made, so get throws IndexOutOfBoundsException
        // if the list has since shrunk below it.
        Object script = scriptListAdapter.getScriptList().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(script, "scriptList[position]");
        // Passes the script, its position and the list size, as the duplicate button does.
        scriptActionCallback.onScriptDuplicated((ScriptData) script, position, scriptListAdapter.getScriptList().size());
    }
}
