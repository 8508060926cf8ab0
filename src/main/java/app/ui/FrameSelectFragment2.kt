/*
 * Shows a horizontal list of crop-shape effects and reports picks through FrameSelectListener. On
 * view creation it adapts the frame-select layout by setting the header text and hiding the frame
 * and colour controls. It then requests page 1 and attaches a scroll listener that asks for
 * further pages. loadPage checks connectivity and, when online, fetches the Firebase ID token and
 * hands the page number and this fragment to ShapeTokenCompleteListener. setShapes replaces the
 * shape list and builds a fresh ShapeAdapter, whose click handler records that a selection was
 * made and forwards the chosen shape.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ShapeAdapter
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.ShapeEffectModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class FrameSelectFragment2 : Fragment() {

    var shapeAdapter: ShapeAdapter? = null
    var listener: FrameSelectListener? = null

    /**
     * Becomes true on the first shape click; setShapes reads it to decide whether the cvDefault
     * card is shown.
     */
    var hasSelection: Boolean = false
    var shapes = arrayListOf<ShapeEffectModel>()

    /**
     * pageSize goes to ResettableEndlessScrollListener. maxPage caps which pages scrolling may request; at
     * 1, scrolling never requests past the first page.
     */
    val pageSize = 2
    var maxPage = 1

    /**
     * The host assigns an implementation to listener; while listener is null, shape clicks are not
     * forwarded.
     */
    interface FrameSelectListener {
        fun onShapeSelected(shape: ShapeEffectModel)
        fun onOriginalSelected()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.adbanao.R.layout.fragment_frame_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.textHead).text = "Select Crop Effect"
        requireView().findViewById<TextView>(R.id.myFrame).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.suggested_colour).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE

        loadPage(1)

        requireView().findViewById<ImageView>(R.id.imageFrameSwipeup).visibility = View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.relative).visibility = View.INVISIBLE
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val scrollListener = FrameScrollListener(layoutManager, this, pageSize)
        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
        // shapeAdapter is still null at this point unless setShapes has already run; setShapes
        // attaches its new adapter to the RecyclerView itself.
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = shapeAdapter
        requireView().findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(scrollListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadPage(pageNumber: Int) {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above, the active network counts as connected if it has a Wi-Fi, cellular
        // or Ethernet transport, and missing capabilities count as offline. Older versions fall
        // back to NetworkInfo.isConnected.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }

        if (isConnected) {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            // getIdToken(false) reuses the cached token unless it has expired. With no signed-in
            // user, no request is made.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                ShapeTokenCompleteListener(pageNumber, this)
            )
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            Toast.makeText(context, getString(com.adbanao.R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    class FrameScrollListener(
        layoutManager: LinearLayoutManager,
        private val frameSelectFragment: FrameSelectFragment2,
        pageSize: Int
    ) : ResettableEndlessScrollListener(layoutManager, pageSize) {

        override fun onLoadMore(currentPage: Int) {
            // Pages above maxPage are ignored: with maxPage 1, a request for page 2 makes no call,
            // so only page 1 is ever loaded.
            if (currentPage <= frameSelectFragment.maxPage) {
                frameSelectFragment.loadPage(currentPage)
            }
        }
    }

    fun setShapes(shapes: List<ShapeEffectModel>) {
        // Each call replaces the list rather than appending to it: a call with 5 shapes followed
        // by one with 3 leaves 3.
        this.shapes.clear()

        // The cvDefault card is shown only once a shape has been picked, including across later
        // reloads.
        if (hasSelection) {
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.GONE
        }

        this.shapes.addAll(shapes)

        // Each call builds a new adapter over this.shapes. Its click handler shows cvDefault,
        // redraws every item and passes the chosen shape to listener.
        shapeAdapter = ShapeAdapter(this.shapes) { selectedShape ->
            hasSelection = true
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.VISIBLE
            shapeAdapter?.notifyDataSetChanged()
            listener?.onShapeSelected(selectedShape)
        }

        // The "use original" text gets a click listener built with this fragment and the list
        // passed into this call.
        requireView().findViewById<TextView>(R.id.textViewUseOriginal).setOnClickListener(
            DefaultShapeClickListener(this, shapes)
        )
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = shapeAdapter
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
