/*
 * Moves SurveyDialog back one question by decrementing its shared questionIndex. While the index
 * is still valid, it redraws the survey's question and restores the stored answer into the text
 * field. Once the first question is reached, it hides the previous button.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.Survey;

import java.util.Objects;

public final class PreviousQuestionClickListener implements View.OnClickListener {
    public final SurveyDialog surveyFragment;

    public PreviousQuestionClickListener(final SurveyDialog surveyFragment) {
        this.surveyFragment = surveyFragment;
    }

    @Override
    public final void onClick(View view) {
        // The decrement happens even when the result is negative; clicking at index 0 leaves the
        // index at -1 and redraws nothing.
        if (--this.surveyFragment.questionIndex >= 0) {
            Survey survey = this.surveyFragment.survey;
            Objects.requireNonNull(survey);
            this.surveyFragment.showQuestion(survey);
            if (this.surveyFragment.selectedAnswer != null) {
                ((EditText) this.surveyFragment._$_findCachedViewById(R.id.edit_text)).setText(this.surveyFragment.selectedAnswer);
            }
        }
        // Example: moving from index 1 to 0 shows the first question and then hides this button.
        if (this.surveyFragment.questionIndex == 0) {
            ((TextView) this.surveyFragment._$_findCachedViewById(R.id.previousButton)).setVisibility(View.GONE);
        }
    }
}
