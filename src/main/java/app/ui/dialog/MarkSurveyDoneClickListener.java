/*
 * Records the current survey's id in the set of finished surveys kept in the "app_language_pref"
 * shared preferences under "done_survey", then closes the SurveyDialog. The stored set is read,
 * copied into a new HashSet, extended and written back.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.Survey;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import app.util2.AppUtils;

public final class MarkSurveyDoneClickListener implements View.OnClickListener {
    public final SurveyDialog surveyFragment;

    public MarkSurveyDoneClickListener(final SurveyDialog surveyFragment) {
        this.surveyFragment = surveyFragment;
    }

    @Override
    public final void onClick(View view) {
        Set savedSurveyIds = AppUtils.getStringSetPref(AppController.getInstance().getAppContext().getSharedPreferences("app_language_pref", Context.MODE_PRIVATE), "done_survey");
        // The id is added to a fresh HashSet rather than to the set read back from preferences.
        HashSet doneSurveyIds = AppUtils.copyToHashSet(savedSurveyIds);
        doneSurveyIds.addAll(kotlin.collections.CollectionsKt.toSet(savedSurveyIds));
        Survey survey = this.surveyFragment.survey;
        // The dialog must have its survey set before this button is clicked; a null survey throws
        // NullPointerException before anything is saved.
        Objects.requireNonNull(survey);
        // Ids are stored as strings, so survey id 12 becomes "12". Adding an id that is already
        // present leaves the set unchanged.
        doneSurveyIds.add(String.valueOf(survey.getId()));
        SharedPreferences.Editor editor = AppController.getInstance().getAppContext().getSharedPreferences("app_language_pref", Context.MODE_PRIVATE).edit();
        editor.putStringSet("done_survey", doneSurveyIds);
        editor.apply();
        editor.commit();
        this.surveyFragment.dismiss();
    }
}
