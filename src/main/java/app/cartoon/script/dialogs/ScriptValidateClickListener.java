/*
 * Checks the script details form in a fixed order and stops at the first problem with a long
 * toast. Only when every check passes does it open the cartoon script dialog, with a
 * CharacterMappingListener on the activity as its listener. Before opening the dialog, if a
 * cartoon template is loaded and the activity has no script list yet, it seeds scriptList from the
 * template's scripts, keeping one per audio artist.
 */
package app.cartoon.script.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.cartoon.dialog.CreateMessageTemplateFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CartoonAllData;

/**
 * Validates the script details form of [CreateScriptDetailsActivity] and then opens the
 * cartoon script dialog.
 */
public final class ScriptValidateClickListener implements View.OnClickListener {

    public final CreateScriptDetailsActivity activity;

    public ScriptValidateClickListener(CreateScriptDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // valid starts true and is cleared by the first failing check. The checks form one else-if
        // chain, so at most one toast appears per click.
        boolean valid = true;
        CreateScriptDetailsActivity activity = this.activity;
        int initialValue = CreateScriptDetailsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Position 0 of each spinner means nothing is chosen. The spinners are checked in this
        // order: poster size, industry, designer, language.
        if (((MaterialSpinner) activity._$_findCachedViewById(R.id.posterSizeSpinner)).getSelectedItemPosition() == 0) {
            Toast.makeText(activity, "Select Poster Size", Toast.LENGTH_LONG).show();
            valid = false;
        } else if (((MaterialSpinner) activity._$_findCachedViewById(R.id.industrySpinner)).getSelectedItemPosition() == 0) {
            Toast.makeText(activity, "Select Industry", Toast.LENGTH_LONG).show();
            valid = false;
        } else if (((MaterialSpinner) activity._$_findCachedViewById(R.id.desinerSpinner)).getSelectedItemPosition() == 0) {
            Toast.makeText(activity, "Select Designer", Toast.LENGTH_LONG).show();
            valid = false;
        } else if (((MaterialSpinner) activity._$_findCachedViewById(R.id.scripLanguageAdapter)).getSelectedItemPosition() == 0) {
            Toast.makeText(activity, "Select Language", Toast.LENGTH_LONG).show();
            valid = false;
        } else {
            EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.templateName)).getEditText();
            CharSequence caption = null;
            // A TextInputLayout without an EditText counts as empty, like empty text. Only the
            // length is tested, so text made only of spaces passes.
            CharSequence text = editText == null ? null : editText.getText();
            if (text == null || text.length() == 0) {
                Toast.makeText(activity, "Enter Template Name", Toast.LENGTH_LONG).show();
                valid = false;
            } else {
                EditText editText2 = ((TextInputLayout) activity._$_findCachedViewById(R.id.txtCaption)).getEditText();
                // The caption follows the same rule: a missing EditText leaves caption null, which
                // counts as empty.
                if (editText2 != null) {
                    caption = editText2.getText();
                }
                if (caption == null || caption.length() == 0) {
                    Toast.makeText(activity, "Enter Caption", Toast.LENGTH_LONG).show();
                    valid = false;
                } else {
                    CartoonAllData allData = activity.cartoonTemplate;
                    // A sub-category is required only when a template is loaded, the template has
                    // no sub_category_id and the user has picked none. With no template loaded,
                    // this check always passes.
                    if (allData != null && allData.getSub_category_id() == null && activity.subCategory == null) {
                        valid = false;
                        Toast.makeText(activity, "Select Sub Category", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        if (valid) {
            // Seeding only while scriptList is null keeps a list built on an earlier click, so
            // reopening the dialog neither rebuilds nor duplicates the scripts.
            if (activity.cartoonTemplate != null && activity.scriptList == null) {
                activity.scriptList = new ArrayList<>();
                List<ScriptData> list = activity.scriptList;
                Intrinsics.checkNotNull(list);
                CartoonAllData allData2 = activity.cartoonTemplate;
                Intrinsics.checkNotNull(allData2);
                Iterable iterable = allData2.getScriptData();
                // keeps only the first script of each audio artist
                HashSet hashSet = new HashSet();
                ArrayList firstScriptPerArtist = new ArrayList();
                for (Object obj : iterable) {
                    // HashSet.add returns false for an artist already seen. For scripts A1, B1 and
                    // A2 by artists A, B and A, only A1 and B1 are kept, in their original order.
                    // All scripts with a null artist count as one artist.
                    if (hashSet.add(((ScriptData) obj).getAudioArtist())) {
                        firstScriptPerArtist.add(obj);
                    }
                }
                list.addAll(firstScriptPerArtist);
            }
            // Each valid click creates and shows a new dialog under the tag CartoonScriptDialog.
            CreateMessageTemplateFragment createMessageTemplateFragment = new CreateMessageTemplateFragment();
            createMessageTemplateFragment.listener = new CharacterMappingListener(activity);
            createMessageTemplateFragment.show(activity.getSupportFragmentManager(), "CartoonScriptDialog");
        }
    }
}
