/*
 * The click handler for the survey's next step. It checks the current answer, submits it when a
 * network transport is active, and advances SurveyDialog.questionIndex. It then shows the next
 * question, or, after the last one, records the survey id as done in shared preferences. On
 * completion it also logs a survey_completed analytics event and swaps the main view for the
 * thanks popup. It reads and writes the survey, the index and the selected answer held by the
 * fragment.
 */
package app.ui.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

class SurveyNextListener(private val surveyFragment: SurveyDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This assumes the survey is loaded and questionIndex is still within questionList.
        val currentQuestion = surveyFragment.survey!!.questionList[surveyFragment.questionIndex]
        // "Single Choice" needs a selection, and "Input" needs non-blank text after trimming. Any
        // other answer type passes with no check.
        if (currentQuestion.getAnswerType() == "Single Choice" && surveyFragment.getSelectedAnswer() == null) {
            Toast.makeText(surveyFragment.requireContext(), "Please select any option", Toast.LENGTH_LONG).show()
            return
        } else if (currentQuestion.getAnswerType() == "Input") {
            val edtInput = surveyFragment.requireView().findViewById<EditText>(R.id.edit_text).text.toString().trim()
            if (edtInput.isEmpty()) {
                Toast.makeText(surveyFragment.requireContext(), "Please give your feedback", Toast.LENGTH_LONG).show()
                return
            }
        }
        // For Input, the untrimmed text is what gets submitted, while the trimmed text is stored
        // through setSelectedAnswer.
        val selectedAnswer = if (currentQuestion.getAnswerType() == "Single Choice") {
            surveyFragment.getSelectedAnswer()
        } else {
            surveyFragment.requireView().findViewById<EditText>(R.id.edit_text).text.toString()
        }
        val questionIndex = surveyFragment.questionIndex
        val mActivity = surveyFragment.requireContext()
        val connManager = mActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, this checks the active network for a Wi-Fi, cellular or Ethernet
        // transport. Older versions use NetworkInfo.isConnected.
        val isInternetUp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities: NetworkCapabilities? = connManager.getNetworkCapabilities(connManager.activeNetwork)
            networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork: NetworkInfo? = connManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }

        // With no network, the answer is not submitted here, yet the survey still moves on.
        if (isInternetUp) {
            if (surveyFragment.survey?.questionList?.get(questionIndex)?.getAnswerType() == "Input") {
                val edtInput = surveyFragment.requireView().findViewById<EditText>(R.id.edit_text).text.toString().trim()
                surveyFragment.setSelectedAnswer(edtInput)
            }
            // getIdToken(false) reuses a cached token unless it has expired. Without a signed-in
            // user, nothing is submitted. The submit listener receives the index captured before
            // the increment below, so later increments do not change which question it reports.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SurveyAnswerSubmitListener(surveyFragment, questionIndex, selectedAnswer)
            )
        }
        // Advances at once, without waiting for the submission to finish.
        surveyFragment.questionIndex = surveyFragment.questionIndex + 1
        surveyFragment.requireView().findViewById<RadioGroup>(R.id.radioGroupView).clearCheck()
        // After the increment the index is at least 1, so the previous button is always made
        // visible.
        if (surveyFragment.questionIndex > 0) {
            surveyFragment.requireView().findViewById<TextView>(R.id.previousButton).visibility = View.VISIBLE
        }

        // For example, with 3 questions, leaving index 2 gives 3, which is not below 3, so the
        // survey is finished.
        if (surveyFragment.questionIndex < surveyFragment.survey!!.questionList.size) {
            surveyFragment.showQuestion(surveyFragment.survey!!)
        } else {
            // Remember the finished survey so it is not shown again
            val preferences = AppController.getInstance().getAppContext().getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
            // A fresh HashSet is written because the set returned by getStringSet must not be
            // modified. Adding an id that is already present leaves the set unchanged.
            val surveySet = preferences.getStringSet("done_survey", setOf<String>()).orEmpty()
            val doneSurveys = HashSet<String>()
            doneSurveys.addAll(surveySet.toList())
            doneSurveys.add(surveyFragment.survey!!.id.toString())
            val editor = AppController.getInstance().getAppContext().getSharedPreferences("app_language_pref", Context.MODE_PRIVATE).edit()
            editor.putStringSet("done_survey", doneSurveys)
            editor.apply()
            editor.commit()
            val context = surveyFragment.requireContext()
            val surveyName = surveyFragment.survey!!.surveyName
            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("survey_name", surveyName)
            analytics.logEvent("survey_completed", bundle)
            // The dialog is not dismissed; it switches to the thanks popup instead.
            surveyFragment.requireView().findViewById<RelativeLayout>(R.id.thanksPopup).visibility = View.VISIBLE
            surveyFragment.requireView().findViewById<LinearLayout>(R.id.mainView).visibility = View.GONE
        }
    }
}
