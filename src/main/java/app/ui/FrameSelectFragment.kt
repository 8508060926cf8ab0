/*
 * Shows frame templates in a scrollable list and lets the user pick one, go back to the original,
 * or pick a suggested colour. Pages are fetched only when a network is up and the signed-in
 * Firebase user's ID token comes back. Swipe gestures switch the list between a horizontal strip
 * and a three-column grid and resize its container. Both modes rebuild the adapter through
 * showTemplates from the shared templates list. While frameSelected is set, addOriginalFrameOption
 * keeps an entry with id "-1" at the head of templates. showTemplates strips that entry from its
 * input before rebuilding, and results reach the host through FrameSelectListener.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ColorOrGradientAdapter
import app.ui.adapter.TemplateAdapter2
import app.util.ResettableEndlessScrollListener
import app.util.SwipeGestureListener
import app.util.getStringValue
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

class FrameSelectFragment : Fragment(), SwipeGestureListener.GestureCallback {
    lateinit var layoutManager: LinearLayoutManager
    var adapter: TemplateAdapter2? = null
    lateinit var gestureHandler: SwipeGestureListener
    /**
     * Set when a frame is picked through the adapter callback or an activity result, and cleared
     * by onFrameClick. It decides whether the "-1" entry is prepended and whether cvDefault is
     * shown.
     */
    @JvmField var frameSelected = false
    /**
     * Read only by the pagination guard: a request for a page above currentPage + 1 is dropped, so
     * with currentPage 1 page 3 is never fetched.
     */
    var currentPage = 1
    /**
     * The same list instance is handed to every TemplateAdapter2 built in showTemplates.
     * showTemplates clears and refills it in place, so edits here are what the adapter shows after
     * a notify.
     */
    var templates = mutableListOf<GetTemplatesModel>()
    @JvmField var frameList = mutableListOf<GetTemplatesModel>()
    /**
     * Passed to the pagination listener only; the grid built in onSwipe uses 3 columns, not this
     * value.
     */
    val spanCount = 2
    @JvmField val REQUEST_FRAME_SELECT = 134
    @JvmField var listener: FrameSelectListener? = null
    var language: String? = null
    @JvmField var isLinearMode = true


    override fun onDoubleTapped() {
        Log.e("FrameSelectFragment", "onDoubleTap ")
    }

    /**
     * Direction 1 installs a three-column grid with the taller container and direction 2 a
     * horizontal strip with the shorter one. Any other value changes nothing. Each branch replaces
     * the layoutManager field and then re-renders. The !! on the dimension lookup throws if the
     * fragment has no context.
     */
    override fun onSwipe(direction: Int) {
        Log.e("FrameSelectFragment", "direction")
        when (direction) {
            1 -> {
                Log.e("FrameSelectFragment", "swipe up ")
                layoutManager = GridLayoutManager(context, 3)
                requireView().findViewById<ImageView>(R.id.imageFrameSwipeup)
                    .setImageResource(R.drawable.ic_frame_swipedown)
                isLinearMode = false
                // Height is changed on the params object and then assigned back, because assigning
                // layoutParams is what makes the view lay out again.
                val layoutParams = requireView().findViewById<RelativeLayout>(R.id.relativeFrame).layoutParams
                layoutParams.height =
                    context?.resources?.getDimensionPixelOffset(R.dimen._450sdp)!!
                requireView().findViewById<RelativeLayout>(R.id.relativeFrame).layoutParams = layoutParams
                requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
                // Passing false means that, when a frame is selected, showTemplates hides
                // cvDefault and prepends the "-1" entry as a grid item.
                showTemplates(templates, false)
            }
            2 -> {
                Log.e("FrameSelectFragment", "swipe down ")
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                requireView().findViewById<ImageView>(R.id.imageFrameSwipeup)
                    .setImageResource(R.drawable.ic_frame_swipeup)
                val layoutParams = requireView().findViewById<RelativeLayout>(R.id.relativeFrame).layoutParams
                layoutParams.height =
                    context?.resources?.getDimensionPixelOffset(R.dimen._190sdp)!!
                requireView().findViewById<RelativeLayout>(R.id.relativeFrame).layoutParams = layoutParams
                isLinearMode = true

                requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
                showTemplates(templates, true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to REQUEST_FRAME_SELECT that carries a "frame" parcelable is
        // handled; any other result is ignored.
        if (requestCode == REQUEST_FRAME_SELECT && resultCode == Activity.RESULT_OK) {
            val frame = data?.getParcelableExtra<GetTemplatesModel>("frame")
            frame?.let {
                frameSelected = true
                // Puts the "-1" entry at the head of the shared list before the adapter refreshes,
                // so the refresh shows it.
                if (frameSelected) addOriginalFrameOption()
                adapter?.notifyDataSetChanged()
                listener?.onFrameSelected(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_frame_select, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide the "my frame" button when the arguments ask for it
        arguments?.let {
            // A missing key counts as false, so the button stays visible; with no arguments bundle
            // at all the layout's own visibility is left as is.
            val hideFrameSelect = it.getBoolean("hide_my_frame_button", false)
            view.findViewById<RelativeLayout>(R.id.relative).visibility =
                if (hideFrameSelect) View.GONE else View.VISIBLE
        }

        // Chooses the placeholder texts in showTemplates; a null or unlisted value keeps each text
        // as it is.
        language = arguments?.getString("language")
        // Starts as a horizontal strip, matching isLinearMode's initial true.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        gestureHandler = SwipeGestureListener(activity, this)
        requireView().findViewById<RelativeLayout>(R.id.relativeFrame)
            .setOnTouchListener(TouchForwardListener(this))
        requireView().findViewById<ImageView>(R.id.imageFrameSwipeup)
            .setOnClickListener(FrameSwipeClickListener(this))
        view.findViewById<RelativeLayout>(R.id.relative)
            .setOnClickListener(MyFrameClickListener(this))
        view.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above a network counts only if its capabilities report Wi-Fi, cellular or
        // Ethernet transport; with no active network the capabilities are null and the result is
        // false. Older APIs fall back to activeNetworkInfo.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (isConnected) {
            val firebaseAuth = FirebaseAuth.getInstance()
            val firebaseUser = firebaseAuth.currentUser

            // forceRefresh is false, so a cached token can be returned. With no signed-in user
            // nothing is requested.
            firebaseUser?.getIdToken(false)?.addOnCompleteListener(UserTokenCompleteListener(this))
        }


        fetchTemplates(1)
        val paginationListener = createPaginationListener()

        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recycleView)
            .setLayoutManager(requireView().findViewById<RecyclerView>(R.id.recycleView).getLayoutManager())

        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycleView)
            .addOnScrollListener(paginationListener)


    }

    /**
     * Inserts the "-1" entry only when the list is empty or its head is not already "-1", so
     * repeated calls leave one entry at index 0. Other positions are not checked.
     */
    fun addOriginalFrameOption() {
        if (templates.isEmpty() || templates[0].id != "-1") {
            templates.add(0,
                GetTemplatesModel(
                    "-1", "", "", "", "", "", "", "", "", false, "", "", "", true, "", false, "", "",
                    0, null, "", "", ArrayList(), null, ArrayList(), null, ArrayList(), ArrayList(),
                    "", "", "", "", ArrayList(), false, "", "", "", "", "", "", "", false,
                    null, null, null, null, "", "template", "", null, null, "", null, null, false,
                    null, null
                )
            )
        }
    }

    fun createPaginationListener(): ResettableEndlessScrollListener {
        return object : ResettableEndlessScrollListener(layoutManager, spanCount) {
            override fun onLoadMore(page: Int) {
                Log.d("load_more_check", "load more called with $page and $currentPage")
                // e.g. with currentPage 2, onLoadMore(3) fetches page 3 and onLoadMore(4) does
                // nothing.
                if (page <= currentPage + 1) fetchTemplates(page)
            }
        }
    }


    /**
     * Needs the view to exist, because requireView throws otherwise. When online it shows the
     * loading animation and hands the page number to TemplatesTokenListener, which runs once the
     * token task completes. When offline it hides the animation and shows a long toast.
     */
    fun fetchTemplates(page: Int) {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        if (isConnected) {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                View.VISIBLE
            val firebaseAuth = FirebaseAuth.getInstance()
            val firebaseUser = firebaseAuth.currentUser

            firebaseUser?.getIdToken(false)?.addOnCompleteListener(TemplatesTokenListener(this, page))
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
                View.GONE
            Toast.makeText(
                context,
                getString(R.string.no_internet_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }


    fun showTemplates(
        templateList: List<GetTemplatesModel>,
        isHorizontal: Boolean,
    ) {
        // Filtering makes a new list before templates is cleared. onSwipe passes templates itself
        // as templateList, and clearing first would empty the input.
        val source = templateList.filter { it.id != "-1" }
        templates.clear()

        // In grid mode the original option is a list entry; in horizontal mode cvDefault is shown
        // instead.
        if (frameSelected && !isHorizontal) {
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.GONE
            addOriginalFrameOption()
        } else if (frameSelected) {
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.VISIBLE
        }
        templates.addAll(source)
        // Runs when the adapter reports a pick. It marks the selection and may overwrite
        // placeholder texts on the picked frame object in place. It then repeats the
        // mode-dependent cvDefault and "-1" handling and passes the frame to the host.
        val onFrameSelected: (GetTemplatesModel) -> Unit = { frame: GetTemplatesModel ->
            frameSelected = true
            val name = getStringValue("UserData")
            // Content creators, partners and master admins see localized placeholder brand texts
            val condition2 = if (name.isNotEmpty()) {
                // The flags are compared with equals("YES"), which is exact and case-sensitive. A
                // non-empty "partner_content_creator" value alone is also enough to qualify.
                val brandDetails = Gson().fromJson(name, UploadBrandDetailsModel::class.java)
                brandDetails.isContentCreator.equals("YES") ||
                        !getStringValue("partner_content_creator").equals("") ||
                        brandDetails.isMasterAdmin.equals("YES")
            } else {
                false
            }

            if (condition2) {
                // A frame whose text list is null is passed on unchanged.
                frame.text?.forEach { templateText ->
                    if (templateText.brand_element.equals("Name")) {
                        templateText.text = when (language) {
                            "Bengali" -> "প্রাতিষ্ঠানিক নাম"
                            "Tamil" -> "வணிகத்தின் பெயர்"
                            "Telgu" -> "వ్యాపారం పేరు"
                            "Marathi" -> "बिझनेस नाव"
                            "Kannada" -> "ವ್ಯಾಪಾರದ ಹೆಸರು"
                            "Punjabi" -> "ਵਪਾਰ ਨਾਮ"
                            "Gujarati" -> "વ્યવસાયનું નામ"
                            "Odia" -> "ବ୍ୟବସାୟ ନାମ"
                            "Malayalam" -> "ബിസിനസ്സ് പേര്"
                            "English" -> "Business Name"
                            "Hindi" -> "बिजनेस नाम"
                            else -> templateText.text
                        }
                    }
                    // e.g. with language "English" an Address element becomes "12 / 34, Area ,
                    // City - 456789"; elements whose brand_element is neither Name nor Address are
                    // untouched.
                    if (templateText.brand_element.equals("Address")) {
                        templateText.text = when (language) {
                            "Bengali" -> "12/34, এলাকা, শহর - 456789"
                            "Tamil" -> "12 / 34, பகுதி , நகரம் - 456789"
                            "Telgu" -> "12 / 34 , మీ నగరం, 456789"
                            "Marathi" -> "१२ / ३४, क्षेत्र, शहर - ४५६७८९"
                            "Kannada" -> "12 / 34, ಪ್ರದೇಶ , ನಗರ - 456789"
                            "Punjabi" -> "12/34, ਏਰੀਆ, ਸਿਟੀ - 456789"
                            "Gujarati" -> "૧૨ / ૩૪, તમારો વિસ્તાર, શહેર - ૪૫૬૭૮૯"
                            "Odia" -> "12/34, କ୍ଷେତ୍ର, ସହର - 456789"
                            "Malayalam" -> "12 / 34, ഏരിയ , സിറ്റി - 456789"
                            "English" -> "12 / 34, Area , City - 456789"
                            "Hindi" -> "12/34, क्षेत्र, शहर - 456789"
                            else -> templateText.text
                        }
                    }
                }
            }

            if (frameSelected && !isHorizontal) {
                requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.GONE
                addOriginalFrameOption()
                // The "-1" entry was inserted into the list the adapter already holds, so only a
                // notify is needed, not a new adapter.
                adapter?.notifyDataSetChanged()
            } else if (frameSelected) {
                requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.VISIBLE
            }
            listener?.onFrameSelected(frame)
        }

        // Clears the selection before re-rendering, so the rebuilt list from the same templateList
        // gets no "-1" entry.
        val onFrameClick: () -> Unit = {
            requireView().findViewById<CardView>(R.id.cvDefault).visibility = View.GONE
            listener?.onFrameReset()
            frameSelected = false
            showTemplates(templateList, isHorizontal)
        }
        // A new adapter is created on every call, but each one holds the same templates list.
        adapter = TemplateAdapter2(
            templates,
            isHorizontal,
            onFrameSelected,
            onFrameClick
        )

        // The listener gets the unfiltered templateList and the current mode.
        requireView().findViewById<TextView>(R.id.textViewUseOriginal)
            .setOnClickListener(DefaultCardClickListener(this, templateList, isHorizontal))
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        // Holds the single suggested colours followed by two-colour combinations
        val colorPairs = mutableListOf<Any>()
        requireView().findViewById<RecyclerView>(R.id.recyclerSuggestedColor).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        if (colorPairs.isEmpty()) {
            // The suggested colours come first as single colours, followed by pairs. e.g. three
            // colours a, b, c give a, b, c, [a,b], [b,c], [c,a], which is six items. Six colours
            // give six singles plus eight pairs. A seventh or later colour appears only as a
            // single.
            val suggestedColors = arguments?.getIntegerArrayList("frame_color_list")
            suggestedColors?.let {
                colorPairs.addAll(it)

                if (it.size >= 2) {
                    colorPairs.add(listOf(it[0], it[1]))
                }
                if (it.size >= 3) {
                    colorPairs.add(listOf(it[1], it[2]))
                    colorPairs.add(listOf(it[2], it[0]))
                }
                if (it.size >= 4) {
                    colorPairs.add(listOf(it[0], it[3]))
                    colorPairs.add(listOf(it[2], it[3]))
                }
                if (it.size >= 5) {
                    colorPairs.add(listOf(it[4], it[0]))
                    colorPairs.add(listOf(it[2], it[4]))
                }
                if (it.size >= 6) {
                    colorPairs.add(listOf(it[5], it[0]))
                }
            }
        }

        // With no "frame_color_list" argument or an empty one, both views become INVISIBLE and so
        // still take their space.
        if (colorPairs.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recyclerSuggestedColor).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.suggested_colour).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerSuggestedColor).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.suggested_colour).visibility = View.VISIBLE
        }

        // The list mixes single Int entries with two-element List entries; picks go to
        // SuggestedColorPickListener bound to this fragment.
        requireView().findViewById<RecyclerView>(R.id.recyclerSuggestedColor).adapter =
            ColorOrGradientAdapter(colorPairs, SuggestedColorPickListener(this))

    }


    /**
     * Implemented by the host. In this class onFrameSelected is called from the adapter callback
     * and from onActivityResult, and onFrameReset from onFrameClick.
     */
    interface FrameSelectListener {
        fun onFrameSelected(frame: GetTemplatesModel)
        fun onFrameReset()
        fun onColorsUpdated(colors: List<Int>)
        fun onSwipeAction(direction: Int)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
