/*
 * Shows a screen of horizontal rows of digital cards: Common, Personal, Micro, For You, Party and
 * the user's own cards. To load a row, the code checks connectivity, shows that row's loader by a
 * tag string, and hands a Firebase ID token task to a listener. The companion's setup methods take
 * the fragment and a page of cards, then either build that row's adapter or append to it, and
 * record the page in the matching position field. The adapter fields also act as "already set up"
 * flags, so onDestroyView must clear them before the next view is set up. The fragment registers
 * itself in the static purchaseListener fields of two activities and implements ICardPurchase
 * callbacks that refresh My cards and the free-trial card. It also observes a view model so it can
 * show a dialog for a created card.
 */
package com.alvovan.adbanao.neev.fragment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.RemoteConfigHelper
import app.evritia.adapter2.EvriTiaAdapter
import app.evritia.adapter2.MyCardAdapter
import app.evritia.adapter2.TestimonialAdapter
import app.evritia.callback.*
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.getUserId
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.neev.ICardPurchase
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity
import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity
import com.alvovan.adbanao.neev.activity.NeevMyCardActivity
import com.alvovan.adbanao.neev.model.CardPurchasedDialogViewModel
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.alvovan.adbanao.neev.model.NeevMyCard
import com.alvovan.adbanao.neev.model.NeevParty
import com.alvovan.adbanao.neev.model.NeevUserData
import com.alvovan.adbanao.neev.model.TestimonialData
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import data.industry.model.CardItem
import you.thiago.carouselview.CarouselView
import app.evritia.callback.DigitalCardCreatedObserver
import app.evritia.callback.UserCardsTokenListener
import app.evritia.callback.CardDetailsTokenListener

class NeevEvriTiaFragment : Fragment(R.layout.fragment_digital_card), ICardPurchase {
    companion object {
        /**
         * Static and shared by every instance of the fragment, so it outlives any one view. It
         * stays null until something assigns it.
         */
        @JvmField
        var myCards: ArrayList<NeevMyCard>? = null

/**
 * Precondition: the fragment is attached, because activity!! throws otherwise, and its view
 * exists. With a network, the full-screen loader is shown, and CardDetailsTokenListener gets the
 * card id, user details and card string once the token task completes. getIdToken(false) reuses a
 * cached token unless it has expired, and with no signed-in user the ?. chain attaches nothing.
 */
@JvmStatic
fun loadUserCard(
    neevEvriTiaFragment: NeevEvriTiaFragment,
    myCard: String?,
    cardId: String?,
    userDetails: NeevDBCUserDetails
) {
    if (neevEvriTiaFragment.activity!!.isNetworkAvailable()) {
        neevEvriTiaFragment.requireView().findViewById<RelativeLayout>(R.id.loaderView)
            .visibility = View.VISIBLE
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(CardDetailsTokenListener(cardId, neevEvriTiaFragment, userDetails, myCard))
    } else {
        // The loader is hidden here in case an earlier call left it visible, then the message is
        // shown on the root layout.
        neevEvriTiaFragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        neevEvriTiaFragment.requireView().findViewById<LinearLayout>(R.id.rootView).showSnackbar(neevEvriTiaFragment.getString(R.string.no_internet_connection))
    }
}

/**
 * Builds user details from the brand JSON stored under "UserData" and the id stored under
 * "UserId".
 */
@JvmStatic
fun getUserDetails(neevEvriTiaFragment: NeevEvriTiaFragment): NeevDBCUserDetails {
    // Precondition: "UserData" holds a JSON object. If Gson yields null, assigning it to this
    // non-null type throws before any field is read.
    val uploadBrandDetailsModel: UploadBrandDetailsModel = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
    // Arguments are positional, so the mobile number fills two slots and the remaining slots are
    // null. Any change to the constructor's parameter order would shift these values without a
    // compile error wherever the types still match.
    return NeevDBCUserDetails(
        null,
        getStringValue("UserId"),
        uploadBrandDetailsModel.mobile_number,
        uploadBrandDetailsModel.email_id,
        uploadBrandDetailsModel.mobile_number,
        uploadBrandDetailsModel.address,
        uploadBrandDetailsModel.website,
        null,
        null,
        null,
        null,
        null,
        uploadBrandDetailsModel.logo,
        uploadBrandDetailsModel.name,
        uploadBrandDetailsModel.slogan,
        uploadBrandDetailsModel.products_services,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        uploadBrandDetailsModel.header_image,
        uploadBrandDetailsModel.photo
    )
}

@JvmStatic
fun openEvriTia(neevEvriTiaFragment: NeevEvriTiaFragment, neevEvriTia: NeevEvriTia, cardType: String) {
    val intent = Intent(neevEvriTiaFragment.activity, NeevEvriTiaActivity::class.java)
    intent.putExtra("digi_card", neevEvriTia)
    intent.putExtra("card_type", cardType)
    neevEvriTiaFragment.startActivity(intent)
    // Purchase results from NeevEvriTiaActivity reach a fragment through this static field, and
    // each open replaces it with the opening fragment. startActivity only queues the launch, so
    // the field is set before the new activity runs.
    NeevEvriTiaActivity.purchaseListener = neevEvriTiaFragment
}

/**
 * Example: a first call with page 1 builds the row. A second call with page 2 appends its cards
 * and sets commonPosition to 2, which the Trending view-all click then sends as "position".
 */
@JvmStatic
fun setupCommonList(neevEvriTiaFragment: NeevEvriTiaFragment, cards: ArrayList<NeevEvriTia>, lastPage: Int) {
    neevEvriTiaFragment.commonPosition = lastPage
    // Only the first call for each view builds the adapter, layout manager and scroll listener. Later calls
    // append the page to the existing cards and return, so the row keeps exactly one scroll
    // listener. The position is stored before this check, so the latest lastPage always wins.
    if (neevEvriTiaFragment.commonAdapter != null) {
        neevEvriTiaFragment.commonAdapter ?.cards?.addAll(cards)
        // notifyDataSetChanged rebinds the whole row, not just the appended range.
        neevEvriTiaFragment.commonAdapter?.notifyDataSetChanged()
        return
    }
    val adapter =
        EvriTiaAdapter(cards, false, "horizontal", CommonCardClickHandler(neevEvriTiaFragment), CommonPageSelectedHandler(neevEvriTiaFragment))
    neevEvriTiaFragment.commonAdapter = adapter
    // Horizontal, matching the "horizontal" orientation given to the adapter.
    val linearLayoutManager = LinearLayoutManager(neevEvriTiaFragment.activity, RecyclerView.HORIZONTAL, false)
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerCommon).layoutManager = linearLayoutManager
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerCommon).adapter =
        neevEvriTiaFragment.commonAdapter
    // The scroll listener gets the same layout manager instance set on this RecyclerView, so it
    // reads this row's scroll positions.
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerCommon).addOnScrollListener(CommonPaginationListener(linearLayoutManager, neevEvriTiaFragment))
}

/**
 * Follows the same build-once-then-append pattern as setupCommonList, recording the page in
 * forYouPosition.
 */
@JvmStatic
fun setupForYouList(neevEvriTiaFragment: NeevEvriTiaFragment, cards: ArrayList<NeevEvriTia>, lastPage: Int) {
    neevEvriTiaFragment.forYouPosition = lastPage
    if (neevEvriTiaFragment.forYouAdapter != null) {
        neevEvriTiaFragment.forYouAdapter?.cards?.addAll(cards)
        neevEvriTiaFragment.forYouAdapter?.notifyDataSetChanged()
        return
    }
    val adapter =
        EvriTiaAdapter(cards, false, "horizontal", ForYouCardClickHandler(neevEvriTiaFragment), ForYouPageSelectedHandler(neevEvriTiaFragment, cards))
    neevEvriTiaFragment.forYouAdapter = adapter
    val linearLayoutManager = LinearLayoutManager(neevEvriTiaFragment.activity, RecyclerView.HORIZONTAL, false)
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerForYouCard).layoutManager =
        linearLayoutManager
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerForYouCard).adapter =
        neevEvriTiaFragment.forYouAdapter
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerForYouCard).addOnScrollListener(ForYouPaginationListener(linearLayoutManager, neevEvriTiaFragment))
}

/**
 * Follows the same pattern, recording the page in microPosition. This is the only EvriTiaAdapter
 * built in this file with true as its second argument.
 */
@JvmStatic
fun setupMicroList(neevEvriTiaFragment: NeevEvriTiaFragment, cards: ArrayList<NeevEvriTia>, lastPage: Int) {
    neevEvriTiaFragment.microPosition = lastPage
    if (neevEvriTiaFragment.microAdapter != null) {
        neevEvriTiaFragment.microAdapter?.cards?.addAll(cards)
        neevEvriTiaFragment.microAdapter?.notifyDataSetChanged()
        return
    }
    val adapter =
        EvriTiaAdapter(cards, true, "horizontal", MicroCardClickHandler(neevEvriTiaFragment), MicroPageSelectedHandler(neevEvriTiaFragment))
    neevEvriTiaFragment.microAdapter = adapter
    val linearLayoutManager = LinearLayoutManager(neevEvriTiaFragment.activity, RecyclerView.HORIZONTAL, false)
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerMicro).layoutManager =
        linearLayoutManager
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerMicro).adapter =
        neevEvriTiaFragment.microAdapter
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerMicro).addOnScrollListener(MicroPaginationListener(linearLayoutManager, neevEvriTiaFragment))
}

/**
 * Builds or extends the user's own cards row with MyCardAdapter. The log lines record which branch
 * ran and how many cards arrived.
 */
@JvmStatic
fun setupMyList(neevEvriTiaFragment: NeevEvriTiaFragment, cards: ArrayList<NeevMyCard>, lastPage: Int) {
    if (neevEvriTiaFragment.myAdapter != null) {
        Log.e("NeevEvriTiaFragment", "Api called then ${cards.size} and adapter is not null")
        neevEvriTiaFragment.myAdapter?.cards?.addAll(cards)
        neevEvriTiaFragment.myAdapter?.notifyDataSetChanged()
        return
    }
    Log.e("NeevEvriTiaFragment", "Api called then ${cards.size} and adapter is null")
    // CardActionHandler handles the buy, edit, share and open-link actions of a card.
    val adapter =
        MyCardAdapter(cards, "other", NoOpMyCardHandler, CardActionHandler(neevEvriTiaFragment))
    neevEvriTiaFragment.myAdapter = adapter
    val linearLayoutManager = LinearLayoutManager(neevEvriTiaFragment.activity, RecyclerView.HORIZONTAL, false)
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerMy).layoutManager =
        linearLayoutManager
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerMy).adapter =
        neevEvriTiaFragment.myAdapter
    // Pagination for this row uses PageCountPaginationListener instead of a row-specific listener
    // class.
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerMy).addOnScrollListener(PageCountPaginationListener(linearLayoutManager, neevEvriTiaFragment))
}

/**
 * Follows the same pattern, recording the page in partyPosition. Like the For You row, its
 * page-selected handler gets the first page's list.
 */
@JvmStatic
fun setupPartyList(neevEvriTiaFragment: NeevEvriTiaFragment, cards: ArrayList<NeevEvriTia>, lastPage: Int) {
    neevEvriTiaFragment.partyPosition = lastPage
    if (neevEvriTiaFragment.partyAdapter != null) {
        neevEvriTiaFragment.partyAdapter?.cards?.addAll(cards)
        neevEvriTiaFragment.partyAdapter?.notifyDataSetChanged()
        return
    }
    val adapter =
        EvriTiaAdapter(cards, false, "horizontal", PartyWiseCardClickHandler(neevEvriTiaFragment), PartyWisePageSelectedHandler(neevEvriTiaFragment, cards))
    neevEvriTiaFragment.partyAdapter = adapter
    val linearLayoutManager = LinearLayoutManager(neevEvriTiaFragment.activity, RecyclerView.HORIZONTAL, false)
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerParty).layoutManager =
        linearLayoutManager
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerParty).adapter =
        neevEvriTiaFragment.partyAdapter
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerParty).addOnScrollListener(PartyWisePaginationListener(linearLayoutManager, neevEvriTiaFragment))
}

/**
 * Follows the same pattern, recording the page in personalPosition, which the personal view-all
 * click sends as "position".
 */
@JvmStatic
fun setupPersonalList(neevEvriTiaFragment: NeevEvriTiaFragment, cards: ArrayList<NeevEvriTia>, lastPage: Int) {
    neevEvriTiaFragment.personalPosition = lastPage
    if (neevEvriTiaFragment.personalAdapter != null) {
        neevEvriTiaFragment.personalAdapter?.cards?.addAll(cards)
        neevEvriTiaFragment.personalAdapter?.notifyDataSetChanged()
        return
    }
    val adapter =
        EvriTiaAdapter(cards, false, "horizontal", ProfessionalCardSelectHandler(neevEvriTiaFragment), PageLoadHandler(neevEvriTiaFragment))
    neevEvriTiaFragment.personalAdapter = adapter
    val linearLayoutManager = LinearLayoutManager(neevEvriTiaFragment.activity, RecyclerView.HORIZONTAL, false)
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerPersonal).layoutManager =
        linearLayoutManager
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerPersonal).adapter =
        neevEvriTiaFragment.personalAdapter
    neevEvriTiaFragment.requireView().findViewById<RecyclerView>(R.id.recyclerPersonal).addOnScrollListener(CardListScrollListener(linearLayoutManager, neevEvriTiaFragment))
}

    }
    /**
     * Each field holds the last page number given to that row's setup method and is 0 until the
     * first page arrives. The view-all clicks here send commonPosition and personalPosition.
     * onDestroyView does not reset these fields, so a recreated view keeps the previous values
     * until a setup call overwrites them.
     */
    var forYouPosition = 0
    var commonPosition = 0
    var personalPosition = 0
    var microPosition = 0
    var partyPosition = 0

    @JvmField
    var selectedCard: NeevMyCard? = null

    /**
     * Assigned near the end of onViewCreated and scoped to this fragment by
     * ViewModelProvider(this). onCardSelected uses it, so a call before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CardPurchasedDialogViewModel

    /**
     * Null means the row has no adapter yet. The setup methods build an adapter when it is null
     * and append when it is not, and onDestroyView sets all six back to null.
     */
    var forYouAdapter: EvriTiaAdapter? = null
    var commonAdapter: EvriTiaAdapter? = null
    var personalAdapter: EvriTiaAdapter? = null
    var microAdapter: EvriTiaAdapter? = null
    var partyAdapter: EvriTiaAdapter? = null
    var myAdapter: MyCardAdapter? = null

    val spacing = 16
    var pendingType = ""
    val pendingItems = arrayListOf<CardItem>()
    val parties = arrayListOf<NeevParty>()
    /**
     * Link of the last card reported through onCardSelected. An empty link leaves the previous
     * value in place.
     */
    @JvmField
    var cardLink = ""

    /**
     * Order: listener registration and click handlers come first, then the row and token fetches,
     * then the view model. The click handlers read the position fields when tapped, not when they
     * are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Whichever fragment's view was created last receives NeevEvriTiaListActivity purchase
        // results.
        NeevEvriTiaListActivity.purchaseListener = this
        // A non-empty arguments bundle shows the back arrow. With no arguments or an empty bundle,
        // the arrow keeps the visibility set in the layout.
        arguments?.let {
            if (!it.isEmpty) {
                requireView().findViewById<ImageView>(R.id.ivEvriTiaBack).visibility = View.VISIBLE
            }
        }

        //init free trial
        setupFreeTrial()

        // Back button
        requireView().findViewById<ImageView>(R.id.ivEvriTiaBack).setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        //linearPersonal
        requireView().findViewById<LinearLayout>(R.id.linearPersonal).setOnClickListener {
            // This entry always sends position 0, while personalCardViewAll below sends the
            // current personalPosition.
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.professional_digital_cards))
            intent.putExtra("card_type", "personal")
            intent.putExtra("position", 0)
            startActivity(intent)
        }

        // These three entries differ only in title and "card_type", and none of them sends a
        // "position" extra.
        requireView().findViewById<LinearLayout>(R.id.linearSingleCard).setOnClickListener {
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.single_page_cards))
            intent.putExtra("card_type", "business")
            startActivity(intent)
        }

        requireView().findViewById<LinearLayout>(R.id.linearMultiCard).setOnClickListener {
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.multi_page_cards))
            intent.putExtra("card_type", "multi_page")
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.linearMicroCard).setOnClickListener {
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.micro_cards))
            intent.putExtra("card_type", "micro_card")
            startActivity(intent)
        }

        //My Card
        requireView().findViewById<LinearLayout>(R.id.myCardViewAll).setOnClickListener {
            val intent = Intent(requireActivity(), NeevMyCardActivity::class.java)
            startActivity(intent)
        }

        //Industries Card
        requireView().findViewById<LinearLayout>(R.id.industryViewAll).setOnClickListener {
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.categories))
            startActivity(intent)
        }

        //commonCardViewAll
        requireView().findViewById<LinearLayout>(R.id.commonCardViewAll).setOnClickListener {
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.trending_cards))
            // Read at click time, so it carries the latest page recorded by setupCommonList.
            intent.putExtra("position", commonPosition)
            startActivity(intent)
        }

        //personalCardViewAll
        requireView().findViewById<LinearLayout>(R.id.personalCardViewAll).setOnClickListener {
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.professional_digital_cards))
            intent.putExtra("card_type", "personal")
            intent.putExtra("position", personalPosition)
            startActivity(intent)
        }

        //microCardViewAll
        requireView().findViewById<LinearLayout>(R.id.microCardViewAll).setOnClickListener {
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.micro_cards))
            intent.putExtra("card_type", "micro_card")
            startActivity(intent)
        }

        //industriesViewAll
        requireView().findViewById<LinearLayout>(R.id.industriesViewAll).setOnClickListener {
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.categories))
            startActivity(intent)
        }

        //partyViewAll
        requireView().findViewById<LinearLayout>(R.id.partyViewAll).setOnClickListener {
            // The parties entry sends the same "card_type" value as the personal rows.
            val intent = Intent(requireActivity(), NeevEvriTiaListActivity::class.java)
            intent.putExtra("title", getString(R.string.parties))
            intent.putExtra("card_type", "personal")
            startActivity(intent)
        }

        //fetch My cards
        fetchMyCards()

        //fetch Common cards
        fetchCards(1, null, "null", null, "Common")

        //fetch personal cards
        fetchCards(1, "personal", "null", null, "Personal")

        //fetch Micro cards
        fetchCards(1, "micro_card", null, null, "Micro")

        // The carousel is shown only when remote config enables it. Otherwise the view is hidden
        // and gets no pages or listeners.
        if(RemoteConfigHelper.isShowEvriTiaCarousel()){
            val imageResources = arrayOf(
                "https://images.example/Advertisement/16873142320.jpg",
                "https://images.example/Advertisement/16873142321.jpg"
            )

            requireView().findViewById<CarouselView>(R.id.carouselView).setImageListener(CarouselImageLoader(imageResources))

            requireView().findViewById<CarouselView>(R.id.carouselView).setIndicatorVisibility(View.GONE)

          requireView().findViewById<CarouselView>(R.id.carouselView)?.addOnPageChangeListener(NoOpPageChangeListener())

            // Two URLs give two pages, one per array entry.
            requireView().findViewById<CarouselView>(R.id.carouselView).pageCount = imageResources.size
        }else{
            requireView().findViewById<CarouselView>(R.id.carouselView).visibility = View.GONE
        }

        // Two separate token requests follow, one for ActivePartiesTokenListener and one for
        // CardListTokenListener. Each checks the network on its own, and neither waits for the
        // other or for the row fetches above.
        if (requireContext().isNetworkAvailable()) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(ActivePartiesTokenListener(this))
        } else {
            requireView().findViewById<LinearLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_error))
        }

        // When offline, this branch also hides the full-screen loader, which the branch above does
        // not do.
        if (requireActivity().isNetworkAvailable()) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(CardListTokenListener(this))
        } else {
            requireView().findViewById<LinearLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_connection))
            requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        }

        //init view model
        viewModel = ViewModelProvider(this).get(CardPurchasedDialogViewModel::class.java)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // each recreated view registers a fresh one here.
        viewModel.showDialogEvent.observe(viewLifecycleOwner, DigitalCardCreatedObserver(this))

        // The testimonials are fixed in code and rebuilt each time the view is created. Tapping
        // one opens its link in the browser.
        val datalist = arrayListOf(
                TestimonialData(
                    id = "1",
                    title = "Sample Health Centre",
                    industry = "Hospital & Clinics",
                    image = "https://media.example/testimonials/logo_1.png",
                    description = "Smart and easy to use. There's no need to have any design or technical skills",
                    cardLink = "https://cards.example/sample-health-centre"
                ),
                TestimonialData(
                    id = "2",
                    title = "Example Tech Company",
                    industry = "Information & Technology",
                    image = "https://media.example/testimonials/logo_2.png",
                    description = "Digital business card helped us connect with new clients digitally. One of the best ways to grow network.",
                    cardLink = "https://cards.example/example-tech-company"
                ),
                TestimonialData(
                    id = "3",
                    title = "Dr. Example Leader",
                    industry = "Politician",
                    image = "https://media.example/testimonials/logo_3.png",
                    description = "डिजिटल बिझनेस कार्डचा साधेपणा आणि परिणामकारकता पाहून मी आश्चर्यचकित झालो आहे.",
                    cardLink = "https://cards.example/example-leader"
                ),
                TestimonialData(
                    id = "4",
                    title = "Example Movers",
                    industry = "Movers & Packers",
                    image = "https://media.example/testimonials/logo_4.png",
                    description = "I used to struggle with keeping track of paper business cards, but digital business card has simplified everything",
                    cardLink = "https://cards.example/example-movers"
                ),
                TestimonialData(
                    id = "5",
                    title = "Example Lifts",
                    industry = "Contractor & Labours",
                    image = "https://media.example/testimonials/logo_5.png",
                    description = "With the digital business card, I've noticed I get more interactions and follow-ups",
                    cardLink = "https://cards.example/example-lifts"
                ),
                TestimonialData(
                    id = "6",
                    title = "Example Home Store",
                    industry = "Furniture",
                    image = "https://media.example/testimonials/logo_6.png",
                    description = "I can't go back to paper. It's modern, sleek, and always in my pocket",
                    cardLink = "https://cards.example/example-home-store"
                ),
            )

            // Horizontal row with a new TestimonialAdapter; TestimonialLinkOpener holds this
            // fragment.
            requireView().findViewById<RecyclerView>(R.id.recyclerTestimonial).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerTestimonial).adapter = TestimonialAdapter(datalist, TestimonialLinkOpener(this))
    }

    /**
     * Sets up the free trial card.
     */
    fun setupFreeTrial() {
        // Nullable; FreeTrialClickListener ignores the click when "NeevUserData" is missing. The
        // model is read once here, and the purchase handlers call setupFreeTrial again so a later
        // click sees the trial as used.
        val userModel: NeevUserData? = Gson().fromJson(getStringValue("NeevUserData"), NeevUserData::class.java)
        // Glide.with(this) ties the image request to this fragment's lifecycle. The URL is read
        // from the remote config key "dbc_free_trail" on every call.
        requireView().findViewById<ImageView>(R.id.freeTrialImageView)
            .let {
                Glide.with(this).load(
                    RemoteConfigHelper.remoteConfig.getString("dbc_free_trail")
                ).into(it)
            }

        val freeTrail = requireView().findViewById<ConstraintLayout>(R.id.freeTrailCard)
        // Each call sets a new click listener that replaces the old one, so the listener holds the
        // model just read.
        freeTrail.setOnClickListener(FreeTrialClickListener(userModel, this))
    }

    /**
     * Fetches the cards for a given type.
     *
     * @param pageNo The page number.
     * @param type The type of card.
     * @param industryId The industry ID.
     * @param search The search term.
     * @param cardType The card type.
     */
    fun fetchCards(pageNo: Int, type: String?, industryId: String?, search: String?, cardType: String) {
        // Apart from cardType, the parameters pass unchanged to TokenCoroutineListener along with
        // this fragment. Here cardType is used only to pick the loader.
        Log.e("neevEvriTia", "NeevDigiCard1")
        // Connected only over Wi-Fi, cellular or ethernet
        val context: Context? = activity
        // A detached fragment, with activity null, counts as offline.
        val isConnected = if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // API 23 and above reads the active network's capabilities. Older versions fall back
            // to NetworkInfo, which accepts any connected transport.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
        } else {
            false
        }
        if (isConnected) {
            showLoader(cardType)
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(TokenCoroutineListener(pageNo, this, type, industryId, search, cardType))
        } else {
            // hideLoader tolerates an unknown tag or a missing view, but the snackbar on the next
            // line needs the view to exist.
            hideLoader(cardType)
            requireView().findViewById<LinearLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_error))
        }
    }

    /**
     * When getUserId returns null, this does nothing at all, not even touching the "My" loader.
     * Otherwise UserCardsTokenListener receives the token task.
     */
    fun fetchMyCards() {
        if (getUserId() != null) {
            if (activity?.isNetworkAvailable() == true) {
                showLoader("My")
                Log.e("NeevEvriTiaFragment", "Api calling my cards")
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(UserCardsTokenListener(this))
            } else {
                hideLoader("My")
                requireView().findViewById<LinearLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_error))
            }
        }
    }

    /**
     * Maps a row tag to its Lottie loader. The strings are case-sensitive, and an unmatched tag
     * such as "common" changes nothing. Any exception is caught and ignored, for example
     * requireView throwing once the view is gone, so calls made after the view is destroyed return
     * quietly.
     */
    fun hideLoader(type: String) {
        try {
            when (type) {
                "Common" -> {
                    requireView().findViewById<LottieAnimationView>(R.id.commonLoader).visibility = View.GONE
                }

                "For You" -> {
                    requireView().findViewById<LottieAnimationView>(R.id.forYouLoader).visibility = View.GONE
                }

                "Micro" -> {
                    requireView().findViewById<LottieAnimationView>(R.id.microLoader).visibility = View.GONE
                }

                "Personal" -> {
                    requireView().findViewById<LottieAnimationView>(R.id.personalLoader).visibility = View.GONE
                }

                "My" -> {
                    requireView().findViewById<LottieAnimationView>(R.id.myLoader).visibility = View.GONE
                }

                "Party" -> {
                    // Hiding the "Party" row also hides its error text.
                    requireView().findViewById<LottieAnimationView>(R.id.partyLoader).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.partyErrorText).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the same tags as hideLoader but has no catch, so a call with no view throws
     * IllegalStateException from requireView. Showing "Party" does not touch partyErrorText.
     */
    fun showLoader(type: String) {
        when (type) {
            "Common" -> {
                requireView().findViewById<LottieAnimationView>(R.id.commonLoader).visibility = View.VISIBLE
            }

            "For You" -> {
                requireView().findViewById<LottieAnimationView>(R.id.forYouLoader).visibility = View.VISIBLE
            }

            "Micro" -> {
                requireView().findViewById<LottieAnimationView>(R.id.microLoader).visibility = View.VISIBLE
            }

            "Personal" -> {
                requireView().findViewById<LottieAnimationView>(R.id.personalLoader).visibility = View.VISIBLE
            }

            "My" -> {
                requireView().findViewById<LottieAnimationView>(R.id.myLoader).visibility = View.VISIBLE
            }

            "Party" -> {
                requireView().findViewById<LottieAnimationView>(R.id.partyLoader).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns without doing anything when detached. Online, it shows the full-screen loader and
     * passes the type and card id to UserIdTokenListener. Offline, it only shows the snackbar and
     * leaves the loader as it was.
     */
    fun fetchCardsForType(cardType: String, cardId: String?) {
        if (activity != null) {
            if (requireActivity().isNetworkAvailable()) {
                requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
                val currentUser = FirebaseAuth.getInstance().currentUser
                currentUser?.getIdToken(false)?.addOnCompleteListener(UserIdTokenListener(this, cardType, cardId))
            } else {
                requireView().findViewById<LinearLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * runOnUiThread runs the block on the main thread, which view access needs, and runs it at
     * once if already on that thread. If the fragment is detached, activity is null and nothing
     * runs. setupFreeTrial rereads "NeevUserData", so the free-trial click sees any stored change.
     */
    override fun onPaymentSuccess(paymentId: String?) {
        Log.d("onPaymentSuccess", "onPaymentSuccess: $paymentId")
        activity?.runOnUiThread {
            requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
            fetchMyCards()
            setupFreeTrial()
        }
    }

    /**
     * The full-screen loader is hidden in every case. Only when message is non-null is
     * ProPurchaseDialogRunnable posted, 500 ms later, on the calling thread's looper, because the
     * no-argument Handler binds to that looper. The calling thread must therefore have a Looper.
     */
    override fun onPaymentError(code: Int, message: String?) {
        if (message != null) {
            Log.d("onPaymentError", message)
            Handler().postDelayed(ProPurchaseDialogRunnable(this), 500)
        }
        requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    override fun onCardSelected(link: String) {
        if (link.isNotEmpty()) {
            // cardLink is set before the dialog event fires, and DigitalCardCreatedObserver holds
            // this fragment. An empty link skips the dialog but still refreshes My cards and the
            // free-trial card.
            cardLink = link
            viewModel.showDialog()
        }
        // These are the same refresh steps as onPaymentSuccess, but they run directly on the
        // calling thread.
        requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
        fetchMyCards()
        setupFreeTrial()
    }

    /**
     * Each return to the foreground hides the full-screen loader, whichever call showed it, such
     * as fetchCardsForType or a purchase callback.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    /**
     * Clearing the adapters makes the next view's setup calls build new adapters and attach them
     * to its new RecyclerViews. If they stayed set, those calls would only append to the old
     * views' adapters and the new rows would stay empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        forYouAdapter = null
        commonAdapter = null
        personalAdapter = null
        microAdapter = null
        partyAdapter = null
        myAdapter = null
    }
}
