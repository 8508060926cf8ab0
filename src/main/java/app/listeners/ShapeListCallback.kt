/*
 * Handles the shape list reply for ShapeActivity. Every outcome hides the rl_loader_shape spinner.
 * A successful, non-empty reply is reversed in place and bound to rv_shape through
 * GraphicsDetailsAdapter2, with picks going to ShapeSelectResultHandler.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.GraphicsDetailsAdapter2
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ShapeActivity
import com.alvovan.adbanao.model.SuperResponse
import app.util2.AppUtils
import com.alvovan.adbanao.model.GetShapeListModel

/**
 * Shows the shapes returned by the server in a five-column grid.
 */
internal class ShapeListCallback(private val activity: ShapeActivity) : ApiCallback<SuperResponse<ArrayList<GetShapeListModel>>>() {

    override fun onSuccess(response: SuperResponse<ArrayList<GetShapeListModel>>?) {
        val superResponse = response as SuperResponse<ArrayList<GetShapeListModel>>
        // setVisibilityAndStatus gets the loader, GONE and the reply, and only a true result goes
        // on to build the grid.
        if (AppUtils.setVisibilityAndStatus(activity.findViewById<RelativeLayout>(R.id.rl_loader_shape), View.GONE, superResponse)) {
            // Only set up the grid when the response has shapes.
            val items = superResponse.response as Collection<*>?
            if(items?.isNotEmpty() == true) {
                (superResponse.response as MutableList<*>).reverse()
                // The list was reversed in place just above, so the grid shows the server's order
                // backwards. For example, shapes A, B, C appear as C, B, A.
                val shapes = superResponse.response!!
                // setHasFixedSize tells RecyclerView that item changes will not alter its own
                // size, so it can skip relaying out the whole view.
                activity.findViewById<RecyclerView>(R.id.rv_shape).setHasFixedSize(true)
                activity.findViewById<RecyclerView>(R.id.rv_shape).layoutManager = GridLayoutManager(activity, 5)
                activity.findViewById<RecyclerView>(R.id.rv_shape).adapter =
                    GraphicsDetailsAdapter2(activity, shapes, ShapeSelectResultHandler(activity))
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.rl_loader_shape).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.rl_loader_shape).visibility = View.GONE
    }
}
