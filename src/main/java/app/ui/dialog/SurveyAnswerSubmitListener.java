/*
 * Sends one survey answer once a Firebase ID token is ready. It builds a form map with the user
 * id, the chosen option, and the question id and answer type of the question at questionIndex. It
 * then posts the map through saveUserSurveyAnswer with a NoOpCallback.
 */
package app.ui.dialog;

import com.alvovan.adbanao.model.Survey;
import com.alvovan.adbanao.model.SurveyQuestion;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;

public final class SurveyAnswerSubmitListener implements OnCompleteListener<GetTokenResult> {
    public final SurveyDialog surveyFragment;

    /**
     * Fixed when the listener is created, so later changes to the dialog's own questionIndex do
     * not change which question this answer is reported for.
     */
    public final int questionIndex;

    public final String selectedOption;

    public SurveyAnswerSubmitListener(final SurveyDialog surveyFragment, final int questionIndex, final String selectedOption) {
        this.surveyFragment = surveyFragment;
        this.questionIndex = questionIndex;
        this.selectedOption = selectedOption;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            Survey survey = this.surveyFragment.survey;
            String token = null;
            List<SurveyQuestion> questionList;
            SurveyQuestion question;
            String questionId;
            // A missing survey or question list sends a null question_id. An index outside the
            // list makes get throw IndexOutOfBoundsException.
            if (survey != null && (questionList = survey.getQuestionList()) != null && (question = questionList.get(this.questionIndex)) != null) {
                // The int id is sent as text, so id 7 becomes "7".
                questionId = Integer.valueOf(question.getId()).toString();
            } else {
                questionId = null;
            }
            map.put("question_id", questionId);
            map.put("option", this.selectedOption);
            Survey currentSurvey = this.surveyFragment.survey;
            List<SurveyQuestion> currentQuestionList;
            SurveyQuestion currentQuestion;
            String answerType;
            if (currentSurvey != null && (currentQuestionList = currentSurvey.getQuestionList()) != null
                    && (currentQuestion = currentQuestionList.get(this.questionIndex)) != null) {
                answerType = currentQuestion.getAnswerType();
            } else {
                answerType = null;
            }
            // A "Single Choice" question sends an empty answer_type. Every other answer type,
            // including a null one, sends "Input".
            map.put("answer_type", Objects.equals(answerType, "Single Choice") ? "" : "Input");
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            if (result != null) {
                token = result.getToken();
            }
            // A successful task with no result or no token throws here, after the map is built but
            // before any request is sent.
            Objects.requireNonNull(token);
            apiService.saveUserSurveyAnswer(token, map).enqueue((retrofit2.Callback) new NoOpCallback());
        }
    }
}
