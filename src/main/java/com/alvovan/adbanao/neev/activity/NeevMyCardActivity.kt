/*
 * Lists the user's cards in a vertical list, reusing the card-list layout. onCreate takes the
 * cards cached in NeevEvriTiaFragment.myCards when present, or else requests an ID token for
 * UserCardsLoadListener. In both cases it calls showCards, so the adapter exists before any later
 * result. The adapter's action callback stores the tapped card in selectedCard and dispatches on
 * an action string: buy and edit show the loader and go through token listeners, while share and
 * open_link start system intents directly. As a Razorpay PaymentResultListener, payment success
 * logs an analytics event, notifies the companion purchaseListener and reloads, and a payment
 * error schedules ProPurchaseCancelRunnable.
 */
package com.alvovan.adbanao.neev.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evritia.adapter2.MyCardAdapter
import app.ralretro.callback.CardActionTokenListener
import app.ralretro.callback.MyCardFinishClickListener
import app.ralretro.callback.MyCardInsetsListener
import app.ralretro.callback.ProPurchaseCancelRunnable
import app.ralretro.callback.PurchaseTokenListener
import app.ralretro.callback.UserCardsLoadListener
import app.util.getUserId
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.neev.ICardPurchase
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevMyCard
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.PaymentResultListener

class NeevMyCardActivity : AppCompatActivity(), PaymentResultListener, ICardPurchase {
    var adapter: MyCardAdapter? = null
    var cards: ArrayList<NeevMyCard> = ArrayList()
    /**
     * Card of the most recent adapter action; onPaymentSuccess reads its name for the analytics
     * event.
     */
    @JvmField var selectedCard: NeevMyCard? = null

    companion object {
        /**
         * Static, so it is shared by every instance and outlives this activity; onPaymentSuccess
         * calls it with an empty link.
         */
        var purchaseListener: ICardPurchase? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the card-list layout, so the same view ids (loader, rootView, recyclerEvriTia)
        // apply.
        setContentView(R.layout.activity_neev_digi_card_list)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = findViewById<ConstraintLayout>(R.id.rootView)
            ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                MyCardInsetsListener.INSTANCE
            )
        }

        val back = findViewById<ImageView>(R.id.iv_admin_layout_back)
        back.setOnClickListener(MyCardFinishClickListener(this))
        findViewById<TextView>(R.id.toolbarName).text = "My Digital Cards"

        val cachedCards = NeevEvriTiaFragment.myCards
        if (cachedCards != null)
            cards = cachedCards
        else
            loadCards()
        // When loadCards was started, this shows the still-empty list and creates the adapter, so
        // any later showCards call appends instead of rebuilding.
        showCards(cards)
    }

    fun loadCards() {
        // Without a user id nothing happens, not even the offline snackbar.
        if (getUserId() != null) {
            if (isNetworkAvailable(this)) {
                findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
                val user = FirebaseAuth.getInstance().currentUser
                user?.getIdToken(false)?.addOnCompleteListener(UserCardsLoadListener(this))
            } else {
                findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
                val rootLayout = findViewById<ConstraintLayout>(R.id.rootView)
                showSnackbar(rootLayout, getString(R.string.no_internet_error))
            }
        }
    }

    fun showCards(cards: ArrayList<NeevMyCard>) {
        if (adapter != null) {
            // Appends rather than replaces: the adapter's current items stay and the new cards
            // follow them.
            adapter!!.cards?.addAll(cards)
            adapter!!.notifyDataSetChanged()
        } else {
            // The first callback does nothing; the second receives the action name and the tapped
            // card.
            adapter = MyCardAdapter(cards,
                "list",
                { },
                { clicked, myCard ->
                    selectedCard = myCard
                    when (clicked) {
                        "buy" -> {
                            // A card without cardInfo or _id sends an empty id to
                            // PurchaseTokenListener.
                            var cardId = myCard.cardInfo?._id ?: ""
                            if (isNetworkAvailable(this)) {
                                findViewById<LottieAnimationView>(R.id.loader).visibility =
                                    View.VISIBLE
                                val user = FirebaseAuth.getInstance().currentUser
                                user?.getIdToken(false)
                                    ?.addOnCompleteListener(
                                        PurchaseTokenListener(
                                            this,
                                            cardId
                                        )
                                    )
                            } else {
                                // Unlike the edit branch, this offline path leaves the loader's
                                // visibility unchanged.
                                val rootLayout = findViewById<ConstraintLayout>(R.id.rootView)
                                showSnackbar(rootLayout, getString(R.string.no_internet_connection))
                            }
                        }

                        "edit" -> {
                            val mycardId = myCard.cardId.toString()
                            if (isNetworkAvailable(this)) {
                                findViewById<LottieAnimationView>(R.id.loader).visibility =
                                    View.VISIBLE
                                val user = FirebaseAuth.getInstance().currentUser
                                // The edit request passes the card id, this activity and the
                                // action name to the listener that receives the token task result.
                                user?.getIdToken(false)
                                    ?.addOnCompleteListener(
                                        CardActionTokenListener(
                                            mycardId,
                                            this,
                                            "edit"
                                        )
                                    )
                            } else {
                                findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
                                val rootLayout = findViewById<ConstraintLayout>(R.id.rootView)
                                showSnackbar(rootLayout, getString(R.string.no_internet_connection))
                            }
                        }

                        "share" -> {
                            // The card link sits between a greeting and a closing line.
                            // ACTION_SEND with text/plain lets the user pick any app that accepts
                            // plain text.
                            val greeting =
                                "Hello there,\n\nCheck my clickable Digital Business Card on below Link. You can download Card pdf & save in your Phone." +
                                        "\n\n" +
                                        myCard.cardLink +
                                        "\n\nThank you"
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                greeting
                            )
                            sendIntent.type = "text/plain"
                            startActivity(sendIntent)
                        }

                        "open_link" -> {
                            // Opens the card link in an app that handles the parsed URI.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(myCard.cardLink))
                            startActivity(intent)
                        }
                    }
                })
            adapter!!.notifyDataSetChanged()
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recyclerEvriTia).apply {
                setLayoutManager(layoutManager)
                adapter = this@NeevMyCardActivity.adapter
            }
        }
    }

    /**
     * Only a non-null description is logged and triggers ProPurchaseCancelRunnable after 500 ms;
     * the loader is hidden in every case.
     */
    override fun onPaymentError(p0: Int, p1: String?) {
        if (p1 != null) {
            Log.d("onPaymentError", p1)
            Handler().postDelayed(
                ProPurchaseCancelRunnable(this),
                500
            )
        }
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun onPaymentSuccess(p0: String?) {
        // The event is logged only when a card was selected and has a name.
        selectedCard?.name?.let {
            FirebaseAnalytics.getInstance(this)
                .logEvent("digi_card_purchase", Bundle().apply { putString("digi_card_name", it) })
        }
        // The loader is shown before loadCards runs; offline, loadCards hides it again and shows
        // the snackbar.
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
        if (purchaseListener != null) {
            purchaseListener!!.onCardSelected("")
        }
        Toast.makeText(this, "Card Purchase Done", Toast.LENGTH_SHORT).show()
        loadCards()
    }

    /**
     * The link is ignored; any selection reported from another screen just triggers a reload.
     */
    override fun onCardSelected(cardlink: String) {
        loadCards()
    }
}
