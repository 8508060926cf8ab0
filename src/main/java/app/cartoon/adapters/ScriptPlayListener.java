/*
 * Click handler bound to one position of a ScriptListAdapter. It reads the script there and passes
 * only the script to the callback's onScriptSelected; unlike the delete and duplicate handlers, it
 * sends no position.
 */
package app.cartoon.adapters;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;

public final class ScriptPlayListener implements View.OnClickListener {
    public final ScriptListAdapter adapter;

    public final int position;

    public ScriptPlayListener(ScriptListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ScriptListAdapter scriptListAdapter = this.adapter;
        int position = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scriptListAdapter, "this$0");
        ScriptListAdapter.ScriptActionCallback scriptActionCallback = scriptListAdapter.callback;
        // checkNotNullExpressionValue throws if the entry read from the list is null, before the
        // cast to ScriptData.
        Object script = scriptListAdapter.getScriptList().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(script, "scriptList[position]");
        scriptActionCallback.onScriptSelected((ScriptData) script);
    }
}
