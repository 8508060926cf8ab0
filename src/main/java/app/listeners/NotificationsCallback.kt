/*
 * Fills the notification screen from an API response. The loader, View.GONE and the response go to
 * AppUtils.setVisibilityAndStatus, and the list is handled only when that call returns true. The
 * list is then either bound to a vertical RecyclerView or replaced by the no-data text. The error
 * and validation handlers only hide the loader, so neither the list nor the empty message appears.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.NotificationAdapter
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.NotificationActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.NotificationModel

class NotificationsCallback(private val activity: NotificationActivity) : ApiCallback<SuperResponse<ArrayList<NotificationModel>>>() {

    override fun onSuccess(response: SuperResponse<ArrayList<NotificationModel>>?) {
        // When this returns false, nothing else on the screen changes in this callback.
        if (AppUtils.setVisibilityAndStatus(
                activity.findViewById<RelativeLayout>(R.id.rl_loader_notification),
                View.GONE,
                response
            )
        ) {
            // A null response, a null payload and an empty list all take the else branch and show
            // the no-data text.
            if (!(response?.response as Collection<*>?).isNullOrEmpty()) {
                // The non-null cast cannot meet null here, because the condition above has already
                // excluded a null payload.
                val list = response?.response as ArrayList<NotificationModel>
                activity.findViewById<RecyclerView>(R.id.rv_notification).setHasFixedSize(true)
                // A new layout manager and adapter are set on each successful call, replacing any
                // list shown before.
                activity.findViewById<RecyclerView>(R.id.rv_notification).layoutManager = LinearLayoutManager(
                    /* context = */ activity,
                    /* orientation = */ RecyclerView.VERTICAL,
                    /* reverseLayout = */ false
                )
                activity.findViewById<RecyclerView>(R.id.rv_notification).adapter =
                    NotificationAdapter(
                        list
                    )
            } else {
                activity.findViewById<TextView>(R.id.tv_noDataFound_notification).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Only the loader is hidden; the error message text itself is not displayed.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_notification).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_notification).visibility = View.GONE
    }
}
