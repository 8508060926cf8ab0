/*
 * A bottom sheet that walks through a Survey taken from the "survey" parcelable argument, one
 * question at a time, at position questionIndex. Once the view exists, it logs a "survey_show"
 * analytics event with the survey name and shows the current question. Single-choice questions
 * show up to four radio options, and any other answer type shows a free-text box. The next,
 * previous and close buttons get listener objects that hold this dialog.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvovan.adbanao.model.Survey
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.dialog_application_survey.view.*

class SurveyDialog : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    // A zero-based position that showQuestion reads directly, so it must stay within 0 until
    // questionList.size.
    @JvmField var questionIndex = 0
    @JvmField var survey: Survey? = null
    // @JvmField generates no accessors, which is why the explicit setSelectedAnswer and
    // getSelectedAnswer below do not clash with this property.
    @JvmField var selectedAnswer: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.dialog_application_survey, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        view.closeButton.setOnClickListener(MarkSurveyDoneClickListener(this))
        val bundle = arguments // Get the survey from the arguments
        // With no survey argument, nothing is shown and no event is logged, but the navigation
        // buttons are still wired.
        val parcelable: Parcelable? = bundle?.getParcelable("survey")
        parcelable?.let {
            // A Parcelable of any other type makes this cast throw ClassCastException.
            survey = it as Survey
            val context: Context = requireContext()
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val name: String = survey!!.surveyName
            val bundleOne = Bundle()
            bundleOne.putString("survey_name", name)
            firebaseAnalytics.logEvent("survey_show", bundleOne)
            showQuestion(survey!!)
        }
        view.nextButton.setOnClickListener(SurveyNextListener(this))
        view.previousButton.setOnClickListener(PreviousQuestionClickListener(this))
    }
    fun setSelectedAnswer(answer: String?) {
        selectedAnswer = answer
    }

    // Returns the letter of the first checked option in A to D order, not its text. The result is
    // null when none is checked, such as for a free-text question.
    fun getSelectedAnswer(): String? {
        return when{
            (requireView().answerARadioButton.isChecked) -> "A"
            (requireView().answerBRadioButton.isChecked) -> "B"
            (requireView().answerCRadioButton.isChecked) -> "C"
            (requireView().answerDRadioButton.isChecked) -> "D"
            else -> null
        }
    }

    fun showQuestion(survey: Survey) {
        // Index 1 of a five-question survey shows "2 / 5".
        requireView().questionOutOf.text = "${questionIndex + 1} / ${survey.questionList.size}"
        val question = survey.questionList[questionIndex] // Populate the question and its answer options
        requireView().questionTextView.text = question.getQuestion()
        // The counter is hidden when the survey has a single question.
        requireView().questionOutOf.visibility = if (survey.questionList.size == 1) View.GONE else View.VISIBLE
        // The free-text field is cleared each time a question is shown, so typed text does not
        // carry over.
        requireView().edit_text.setText("")
        // Only the exact string "Single Choice" selects radio buttons; every other answer type
        // gets the text box.
        if (question.getAnswerType() == "Single Choice") {
            requireView().editTextBorderView.visibility = View.GONE
            requireView().radioGroupView.visibility = View.VISIBLE
            requireView().answerARadioButton.text = question.getAnswerA()
            requireView().answerBRadioButton.text = question.getAnswerB()
            requireView().answerCRadioButton.text = question.getAnswerC()
            requireView().answerDRadioButton.text = question.getAnswerD()

            // Only null options are hidden; an empty string still shows as a blank radio button.
            requireView().answerARadioButton.visibility = if (question.getAnswerA() == null) View.GONE else View.VISIBLE
            requireView().answerBRadioButton.visibility = if (question.getAnswerB() == null) View.GONE else View.VISIBLE
            requireView().answerCRadioButton.visibility = if (question.getAnswerC() == null) View.GONE else View.VISIBLE
            requireView().answerDRadioButton.visibility = if (question.getAnswerD() == null) View.GONE else View.VISIBLE

        } else {
            requireView().editTextBorderView.visibility = View.VISIBLE
            requireView().radioGroupView.visibility = View.GONE
        }
    }

}
