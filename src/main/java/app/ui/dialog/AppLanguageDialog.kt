/*
 * Shows the app languages from BrandKitProvider in a bottom sheet and marks the one whose code is
 * stored under "app_language" in the "app_language_pref" preferences. Picking the current language
 * only closes the sheet. Picking another one moves the push-topic subscription from "<old>-all" to
 * "<new>-all", stores the new code, records its English name as an analytics user property and
 * restarts DashboardActivity.
 */
package app.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.glide.BrandKitProvider
import app.ui.adapter.AppLanguageAdapter
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.AppLanguage
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AppLanguageDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_dialog_app_language, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val languageList = BrandKitProvider.getAppLanguages()
        val applanguage = AppController.getInstance().appContext.getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
        val appLanguageName = applanguage.getString("app_language", null)
        // Yields -1 when nothing is stored or the stored code matches no listed language, and that
        // -1 is what the adapter receives as its selection.
        val selectedPosition = languageList.indexOfFirst {
            it.languageCode == appLanguageName
        }

        val appLanguageAdapter = AppLanguageAdapter(languageList, fun(item: AppLanguage) {
            if (appLanguageName == item.languageCode) {
                dismiss()
            } else {

                // Uses the code read when the sheet opened. If no language was ever stored, the
                // string template turns null into the topic "null-all".
                FirebaseMessaging.getInstance().unsubscribeFromTopic("${appLanguageName}-all")
                val editor = AppController.getInstance().appContext.getSharedPreferences("app_language_pref", Context.MODE_PRIVATE).edit()
                editor.putString("app_language", item.languageCode)
                editor.apply()
                editor.commit()

                // The context is null once the fragment is detached, so the analytics property is
                // then skipped while the rest still runs.
                val analiticLanguageName = context?.let { FirebaseAnalytics.getInstance(it) }

                analiticLanguageName?.setUserProperty("app_language", item.languageEnglishName)

                FirebaseMessaging.getInstance().subscribeToTopic("${item.languageCode}-all")
                val intent = Intent(context, DashboardActivity::class.java)
                // CLEAR_TASK with NEW_TASK removes every activity in the current task, so the
                // dashboard starts as the new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                activity?.finish()
            }
        })

        appLanguageAdapter.selectedPosition = selectedPosition
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.languageRecycleView).adapter = appLanguageAdapter
    }
}
