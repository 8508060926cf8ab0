/*
 * Lists earnings per date, and on view creation requests the range from one month ago up to now.
 * loadEarnings checks the network, shows the loader, then asks Firebase for an ID token. It hands
 * the range and this fragment to EarningsTokenCompleteListener. DateWiseEarningCallback later
 * fills this fragment's views with the response.
 */
package app.cartoon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.fragment_datewise_earning.*
import java.util.Calendar
import java.util.Date

class DateWiseEarningFragment: Fragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_datewise_earning, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set here because the adapter only arrives later, from the
        // callback.
        recyclerView.layoutManager = LinearLayoutManager(context)

        val endDate = Calendar.getInstance().time
        val startCal = Calendar.getInstance()
        // Calendar clamps the day-of-month to the shorter month. On 31 March this gives 28 or 29
        // February at the same time of day.
        startCal.add(Calendar.MONTH,-1)
        val startDate = startCal.time

        loadEarnings(startDate, endDate)
    }

    fun loadEarnings(fromDate: Date, toDate: Date) {
        // context!! throws if the fragment is not attached when this is called.
        context!!.let {ctx->
            if (ctx.isNetworkAvailable()) {
                loader.visibility = View.VISIBLE
                // getIdToken(false) reuses the cached token unless it has expired.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(EarningsTokenCompleteListener(fromDate, toDate, this))
            } else {
                // When offline, the loader is hidden and a no-internet snackbar is shown on
                // rootView.
                loader.visibility = View.GONE
                showSnackbar(rootView,
                    getString(R.string.no_internet_connection))
            }
        }
    }
}
