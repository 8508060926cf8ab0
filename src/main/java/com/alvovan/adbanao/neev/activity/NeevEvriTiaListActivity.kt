/*
 * Shows cards in a two-column staggered grid, filled either from a list passed in the launching
 * intent or by fetching a Firebase ID token and handing this activity to a token-completion
 * listener. onCreate copies the title, paging, type, party and industry extras into fields and
 * picks a load path. It then calls setupList, which builds the adapter once over cardList and
 * afterwards only notifies it. Paging reaches loadCards from two places, the adapter's page
 * callback and a scroll listener, and both set pageNo first. A tapped card opens
 * NeevEvriTiaActivity with this activity registered as its purchase listener, and onCardSelected
 * passes the link on to this class's own listener before finishing.
 */
package com.alvovan.adbanao.neev.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.evritia.adapter2.EvriTiaAdapter
import app.ralretro.callback.CardListRefreshListener
import app.ralretro.callback.CardListTokenCompleteListener
import app.ralretro.callback.CloseClickListener
import app.ralretro.callback.ListInsetsListener
import app.ralretro.callback.PartyListTokenListener
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.neev.ICardPurchase
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class NeevEvriTiaListActivity : AppCompatActivity(), ICardPurchase {
    lateinit var adapter: EvriTiaAdapter
    /**
     * Page to fetch next; it starts from the pageNo extra, and both paging callbacks overwrite it
     * right before they call loadCards.
     */
    @JvmField var pageNo: Int = 0
    var totalPages: Int = 1
    @JvmField val pageSize: Int = 16
    @JvmField var cardType: String? = null
    lateinit var cardList: ArrayList<NeevEvriTia>
    @JvmField var partyId: String? = null
    @JvmField var industryId: String? = null
    /**
     * Set when the general load has started or a list came with the intent, so onCreate skips its
     * own loadCards call; the party path leaves it false.
     */
    var cardListLoaded = false

    companion object {
        /**
         * Static and shared by all instances, so whichever object was assigned last receives
         * onCardSelected.
         */
        var purchaseListener: ICardPurchase? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neev_digi_card_list)
        cardList = ArrayList()

        // Apply window insets handling on API 35 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = findViewById<ConstraintLayout>(R.id.rootView)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, ListInsetsListener.instance)
        }

        val back = findViewById<ImageView>(R.id.iv_admin_layout_back)
        back.setOnClickListener(CloseClickListener(this))
        val title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.toolbarName).text = title

        pageNo = intent.getIntExtra("pageNo", 0)
        totalPages = intent.getIntExtra("totalPage", 1)
        if (intent.hasExtra("card_type")) cardType = intent.getStringExtra("card_type")
        if (intent.hasExtra("party_id")) partyId = intent.getStringExtra("party_id")
        // Without an industry_id extra, a personal card type stores the literal text "null", which
        // the general branch below checks for; equals on a null cardType returns false instead of
        // throwing.
        if (intent.hasExtra("industry_id")) industryId =
            intent.getStringExtra("industry_id") else if (cardType.equals("personal"))
            industryId = "null"

        // Party or personal lists go through PartyListTokenListener. Otherwise the general load
        // runs only for types other than personal and micro_card whose industryId is not the text
        // "null". For example, with no card_type and no industry_id both values are null, so all
        // three checks pass.
        if (intent.hasExtra("party_id") || cardType.equals("personal")) {
            if (isNetworkAvailable(this)) {
                val user = FirebaseAuth.getInstance().currentUser
                user?.getIdToken(false) ?.addOnCompleteListener(PartyListTokenListener(this))
            } else {
                val rootLayout = findViewById<ConstraintLayout>(R.id.rootView)
                showSnackbar(rootLayout, getString(R.string.no_internet_error))
            }
        } else if (!cardType.equals("personal") && !cardType.equals("micro_card") &&
            !industryId.equals("null")
        ) {
            cardListLoaded = true
            if (isNetworkAvailable(this)) {
                val user = FirebaseAuth.getInstance().currentUser
                user?.getIdToken(false)?.addOnCompleteListener(CardListTokenCompleteListener(this))
            } else {
                val rootLayout = findViewById<ConstraintLayout>(R.id.rootView)
                showSnackbar(rootLayout, getString(R.string.no_internet_error))
            }
        }


        // A passed list replaces cardList, a missing parcel falls back to an empty list, and an
        // empty list shows the error text.
        if (intent.hasExtra("cardList")) {
            cardListLoaded = true
            cardList = intent.getParcelableArrayListExtra("cardList")?:ArrayList()
            if (cardList.size == 0) findViewById<TextView>(R.id.partyErrorText).visibility = View.VISIBLE else findViewById<TextView>(
                R.id.partyErrorText
            ).visibility = View.GONE
        } else {
            // Reached only without a cardList extra; after the party path this starts a second
            // token request through loadCards.
            if (!cardListLoaded) loadCards()
        }
        setupList()
    }

    fun loadCards() {
        if (isNetworkAvailable(this)) {
            findViewById<TextView?>(R.id.partyErrorText).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
            val user = FirebaseAuth.getInstance().currentUser
            user?.getIdToken(false) ?.addOnCompleteListener(CardListRefreshListener(this))
        } else {
            findViewById<LottieAnimationView?>(R.id.loader).visibility = View.GONE
            val rootLayout = findViewById<ConstraintLayout>(R.id.rootView)
            showSnackbar(rootLayout, getString(R.string.no_internet_error))
        }
    }

    /**
     * Scroll-based paging; a page number above totalPages is ignored, so pageNo and the loading
     * stop at the last page.
     */
    private class LoadMoreListener(
        manager: StaggeredGridLayoutManager,
        private val activity: NeevEvriTiaListActivity,
    ) : ResettableEndlessScrollListener(manager, 3) {
        override fun onLoadMore(page: Int) {
            if (page <= activity.totalPages) {
                activity.pageNo = page
                activity.loadCards()
            }
        }
    }

    fun setupList() {
        // Later calls only refresh the adapter made on the first call, instead of rebuilding the
        // grid and its scroll listener.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        } else {
            val title = intent.getStringExtra("title")
            // True when the title starts with "visiting " in any letter case, e.g. "Visiting
            // Cards"; a missing title gives false.
            val viewType = title?.lowercase()?.startsWith("visiting ")?:false
            adapter = EvriTiaAdapter(cardList, viewType, "list",
                { card ->
                    intent.getStringExtra("title")?.let { cardTitle ->
                        val intent = Intent(this, NeevEvriTiaActivity::class.java)
                        intent.putExtra("digi_card", card)
                        intent.putExtra("card_type", cardTitle)
                        startActivity(intent)
                        // Registers this activity in the detail screen's static purchaseListener
                        // field after the detail screen is started.
                        NeevEvriTiaActivity.purchaseListener = this@NeevEvriTiaListActivity
                    }
                },
                { page ->
                    if (page <= totalPages) {
                        pageNo = page
                        loadCards()
                    }
                })
            val layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            findViewById<RecyclerView>(R.id.recyclerEvriTia).apply {
                setLayoutManager(layoutManager)
                adapter = this@NeevEvriTiaListActivity.adapter
            }
            findViewById<RecyclerView>(R.id.recyclerEvriTia)
                .addOnScrollListener(LoadMoreListener(layoutManager, this))
        }
    }

    override fun onPaymentError(p0: Int, p1: String?) {
        TODO("Not yet implemented")
    }

    override fun onPaymentSuccess(p0: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Forwards the link only when a listener is set, and finishes in either case.
     */
    override fun onCardSelected(link: String) {
        if (purchaseListener != null) {
            purchaseListener!!.onCardSelected(link)
        }
        finish()
    }
}
