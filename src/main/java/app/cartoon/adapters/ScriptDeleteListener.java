/*
 * Click handler bound to one position of a ScriptListAdapter: it reads the script stored there and
 * reports it, with that position, to the adapter's callback through onScriptDeleted.
 */
package app.cartoon.adapters;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;

public final class ScriptDeleteListener implements View.OnClickListener {
    public final ScriptListAdapter adapter;

    public final int position;

    public ScriptDeleteListener(ScriptListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ScriptListAdapter scriptListAdapter = this.adapter;
        int position = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scriptListAdapter, "this$0");
        ScriptListAdapter.ScriptActionCallback scriptActionCallback = scriptListAdapter.callback;
        // The script is read before the callback runs, so the callback gets the item at the
        // clicked position; an index past the end of the list throws here.
        Object script = scriptListAdapter.getScriptList().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(script, "scriptList[position]");
        scriptActionCallback.onScriptDeleted((ScriptData) script, position);
    }
}
