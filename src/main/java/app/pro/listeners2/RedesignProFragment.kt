/*
 * Builds a Pro upgrade screen from a required PricingPlan argument, an optional second plan and
 * remote config values: a carousel, an auto-scrolling testimonial strip, price and discount
 * labels, feature images, a bonus section, an offer countdown and click handlers. All setup
 * happens once in onViewCreated. The fragment then reposts itself as a Runnable on the testimonial
 * RecyclerView, and each tick calls scrollTestimonials, which rotates the adapter's list when the
 * strip can't scroll further. Scroll changes on the nested scroll view pass through a debounced
 * PublishSubject to ProStatusCallback. highlightSelectedPlan marks the first plan as selected and
 * hands it to the hosting Redesign1ProActivity.
 */
package app.pro.listeners2

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TestimonialAdapter
import app.api.tasks.FaqViewModel
import app.collage.template.download.FileDownloader
import app.glide.RemoteConfigHelper
import app.ui.TemplateSlideShowFragment
import app.util.RecyclerItemTouchListener
import app.util.ScrollVisibilityListener
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity
import com.solrodex.fliptimerviewlibrary.CountDownClock
import com.bumptech.glide.request.target.Target
import com.cooltechworks.views.WhatsAppTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import androidx.lifecycle.ViewModelProvider
import org.json.JSONArray
import you.thiago.carouselview.CarouselView

/**
 * Implements Runnable so the fragment itself can be posted to the testimonial RecyclerView as the
 * repeating scroll tick.
 */
class RedesignProFragment : TemplateSlideShowFragment(), Runnable {

    /**
     * scrollTestimonials reads this adapter's currentList and resubmits a rotated copy, so it must
     * be set before the first tick runs.
     */
    var testimonialAdapter: TestimonialAdapter? = null
    /**
     * Required: onViewCreated dereferences it with !! in several price calculations.
     */
    var currentPlan: PricingPlan? = null
    /**
     * Optional: when null, the second pricing card is hidden.
     */
    var secondPlan: PricingPlan? = null
    /**
     * Set only by highlightSelectedPlan, which always copies currentPlan into it.
     */
    var selectedPlan: PricingPlan? = null

    /**
     * At 25 ms per tick and 5 px per step, the strip moves about 200 px per second, ignoring frame
     * timing.
     */
    private val scrollDelay: Long = 25
    private val scrollStep: Int = 5
    /**
     * Passed to canScrollHorizontally. A positive value checks whether content remains to the
     * right.
     */
    private val scrollDirection: Int = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(com.adbanao.R.layout.fragment_redesign1_pro, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // Throws NullPointerException if the "plan_item" argument is missing, so every caller
            // must supply it.
            currentPlan = getParcelable<PricingPlan>("plan_item")!!
            secondPlan = getParcelable("plan_item_2")

        }
        // Copies each element of the "pro_page_carousel" remote config array, and the page count
        // below equals the number of entries copied. A value that is not a JSON array throws
        // JSONException.
        var carousel :  JSONArray = JSONArray()
        for(i in 0 until JSONArray(RemoteConfigHelper.remoteConfig.getString("pro_page_carousel")).length()){
            carousel.put(JSONArray(RemoteConfigHelper.remoteConfig.getString("pro_page_carousel")).get(i))
        }

        requireView().findViewById<CarouselView>(R.id.carouselRedesign1Pro).setImageListener(CarouselImageLoader(carousel))
        requireView().findViewById<CarouselView>(R.id.carouselRedesign1Pro).setOnTouchListener(null)
        requireView().findViewById<CarouselView>(R.id.carouselRedesign1Pro).addOnPageChangeListener(null)
        requireView().findViewById<CarouselView>(R.id.carouselRedesign1Pro).setPageCount(carousel.length())
        requireView().findViewById<RecyclerView>(R.id.recyclerTestimonial).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            testimonialAdapter = TestimonialAdapter()
            addOnItemTouchListener(
                RecyclerItemTouchListener(
                    context,
                    this,
                    TestimonialClickListener(this@RedesignProFragment)
                )
            )
            testimonialAdapter?.submitList(RemoteConfigHelper.getTestimonialList())
            adapter = testimonialAdapter
        }.postDelayed(this, scrollDelay)


        val subject = PublishSubject.create<Any>()
        requireView().findViewById<NestedScrollView>(R.id.nestedProDesign1).setOnScrollChangeListener (ScrollVisibilityListener (subject))
        // debounce passes an emission only after 200 ms with no newer one, and
        // distinctUntilChanged then drops values equal to the previous one.
        subject
            .debounce(200, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProStatusCallback(this@RedesignProFragment))
        requireView().findViewById<TextView>(R.id.textDiscountedPrice).text = StringBuilder()
            .append(activity?.resources?.getString(com.adbanao.R.string.rupees_symbol))
            .append(" ")
            .append(currentPlan?.discountAmt)
            .toString()

        requireView().findViewById<TextView>(R.id.txtOriginalPrice).run {
            text = StringBuilder()
                .append(activity?.resources?.getString(com.adbanao.R.string.rupees_symbol))
                .append(" ")
                .append(currentPlan?.price)
                .toString()
            // Uses OR so the strike-through is added while the view's other paint flags are kept.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        requireView().findViewById<TextView>(R.id.txtOriginalPrice2).run {

            // Copies the first price view's flags, which already include the strike-through, and
            // adds it again. The text is filled later only if a second plan exists.
            paintFlags = requireView().findViewById<TextView>(R.id.txtOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        app.glide.ImageLoader.with(this)
            .asBitmap()
            .loadPath(currentPlan?.planFeatureImage)
            .withOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .withListener(Feature1GlideListener(this@RedesignProFragment))
            .into(requireView().findViewById<ImageView>(R.id.imgPlanFeature1))

        app.glide.ImageLoader.with(this)
            .loadString(RemoteConfigHelper.remoteConfig.getString("pro_page_feature_title"))
            .withOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into(requireView().findViewById(R.id.img1))
        requireView().findViewById<TextView>(R.id.txtPricingPlanName1).run {
            text = currentPlan?.planName
        }
        // Percentage off. For example, price 1000 and discountAmt 600 give (400 * 100) / 1000 =
        // 40.0, so the label reads "₹400/- OFF". With price 0 and a non-negative discount, the
        // result is NaN or negative infinity, so the label is hidden.
        var firstJobCharges:Double = ((currentPlan?.price!!.toDouble()  - currentPlan?.discountAmt!!.toDouble()) * 100) /currentPlan?.price!!
        if(firstJobCharges > 0.00){

            requireView().findViewById<TextView>(R.id.txtPricingDiscount1).run {
                text = StringBuilder()
                    .append(getString(com.adbanao.R.string.rupees_symbol))
                    .append(currentPlan?.price!! - currentPlan?.discountAmt!!)
                    .append("/- OFF").toString()
            }
        }else{
            requireView().findViewById<TextView>(R.id.txtPricingDiscount1).run {
                visibility = View.INVISIBLE
            }
        }


        requireView().findViewById<LinearLayout>(R.id.callButton)
            .setOnClickListener(DialClickListener(this@RedesignProFragment))
        requireView().findViewById<LinearLayout>(R.id.whatsAppButton)
            .setOnClickListener(WhatsAppClickListener(this@RedesignProFragment))
        // The bonus block is shown only when both the message and the image are non-empty.
        // Otherwise it is gone.
        if(!currentPlan?.bonusMessage.isNullOrEmpty()) {
            if (!currentPlan?.bonusImage.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.freeView).visibility = View.VISIBLE
                app.glide.ImageLoader.with(this)
                    .loadString(currentPlan?.bonusImage)
                    .into(requireView().findViewById(R.id.bonousImageView))
                requireView().findViewById<WhatsAppTextView>(R.id.txtBonusMessage).text =
                    currentPlan?.bonusMessage
            }else{
                requireView().findViewById<LinearLayout>(R.id.freeView).visibility = View.GONE
            }
        }else{
            requireView().findViewById<LinearLayout>(R.id.freeView).visibility = View.GONE
        }

        // Effective price per image. For example, discountAmt 499 and credit 100 give 4.99, shown
        // as "₹4.99/ Image". The "brand_booster" plan always shows "< ₹1/ Image" instead.
        // String.format uses the default locale, so the decimal separator can vary.
        var pricePerItem = (currentPlan?.discountAmt!!.toDouble()) / (currentPlan?.credit!!)
        requireView().findViewById<TextView>(R.id.txtRsperImage).text =
            if (currentPlan?.keyId == "brand_booster")StringBuilder().append("< ").append(getString(com.adbanao.R.string.rupees_symbol)).append("1").append("/ Image")
            .toString() else {
                getString(com.adbanao.R.string.rupees_symbol)+(String.format("%.2f",pricePerItem))+"/ Image"
            }


        // The elvis branch runs when secondPlan is null and hides the second card.
        secondPlan?.run plan@{
            var jobCharges:Double = (this.price!!.toDouble()  - this.discountAmt!!.toDouble()) * 100
            // Same check as for the first plan, with the division done in the condition rather
            // than stored.
            if(jobCharges / this.price!! > 0.00 ){


                requireView().findViewById<TextView>(R.id.txtPricingDiscount2).run {
                    text = getString(com.adbanao.R.string.rupees_symbol) + (this@plan.price!! - this@plan.discountAmt!!).toString() + "/- OFF"
                }
            }else{
                requireView().findViewById<TextView>(R.id.txtPricingDiscount2).run {
                    visibility = View.INVISIBLE
                }
            }


            requireView().findViewById<TextView>(R.id.txtPricingPlanName2).run {
                text = this@plan.planName
            }
            app.glide.ImageLoader.with(this@RedesignProFragment)
                .asBitmap()
                .loadPath(this@plan.planFeatureImage)
                .withOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .withListener(Feature2GlideListener(this@RedesignProFragment))
                .into(requireView().findViewById<ImageView>(R.id.imgPlanFeature2))

            requireView().findViewById<TextView>(R.id.textDiscountedPrice2).run {
                text = activity?.resources?.getString(com.adbanao.R.string.rupees_symbol) + this@plan.discountAmt
            }
            requireView().findViewById<TextView>(R.id.txtOriginalPrice2).run {
                // Replaces the second original-price text, and the strike-through set earlier
                // stays in effect.
                text = activity?.resources?.getString(com.adbanao.R.string.rupees_symbol) + this@plan.price
            }
            // Explicitly shown here because the null branch hides this same card.
            requireView().findViewById<RelativeLayout>(R.id.relativePricingPlan2).visibility =
                View.VISIBLE
            var pricePer = (    this@plan.discountAmt!!.toDouble()) / (this@plan.credit!!)
            requireView().findViewById<TextView>(R.id.txtRsperImage2).text =
                if (this@plan.keyId == "brand_booster")StringBuilder().append("< ").append(getString(com.adbanao.R.string.rupees_symbol)).append("1").append("/ Image")
                        .toString() else {
                    getString(com.adbanao.R.string.rupees_symbol)+(String.format("%.2f",pricePer))+"/ Image"
                }

        } ?: run {
            requireView().findViewById<RelativeLayout>(R.id.relativePricingPlan2).visibility =
                View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.relativePricingPro1)
            .setOnClickListener(ReloadClickListener(this@RedesignProFragment))
        requireView().findViewById<RelativeLayout>(R.id.relativePricingPlan2)
            .setOnClickListener(PlanCardClickListener(this@RedesignProFragment))
        requireView().findViewById<TextView>(R.id.buttonRequestGst)
            .setOnClickListener(GstDialogClickListener(this@RedesignProFragment))
        // A "custom_plan" has no offer timer, so its countdown card is removed.
        if(currentPlan?.keyId != "custom_plan") {
            // Counts down to the plan's own offer expiry when it is present and still in the
            // future. The remaining time is in milliseconds.
            val remainingTime = if (currentPlan?.offerExpiryDateTime != null && FileDownloader.parseDate(currentPlan?.offerExpiryDateTime).after(
                    Date()
                )
            ) {
                FileDownloader.parseDate(currentPlan?.offerExpiryDateTime).time - System.currentTimeMillis()
            } else {
                // Otherwise falls back to an expiry stored in shared preferences, where 0 means
                // none has been stored.
                val lastDiscountExpiry = AppUtils.requireAppContext("last_discount_expiry", "key").getSharedPreferences(
                    AppController.getInstance().appContext.getString(com.adbanao.R.string.app_name),
                    Context.MODE_PRIVATE
                ).getLong("last_discount_expiry", 0L)

                // A stored expiry still in the future is reused, so the timer continues across
                // visits instead of restarting.
                if (lastDiscountExpiry != 0L && Date(lastDiscountExpiry).after(Date())) {
                    lastDiscountExpiry - System.currentTimeMillis()
                } else {
                    // if expiry date is expired then again set expiry time for 6 hr
                    val onDiscountExpiryTime = System.currentTimeMillis() + 1000 * 60 * 60 * 6
                    // A missing or past expiry is replaced with now plus 6 hours, and the timer
                    // starts from the full 21,600,000 ms.
                    AppUtils.editPrefs(com.adbanao.R.string.app_name,AppUtils.requireAppContext("last_discount_expiry", "key"), Context.MODE_PRIVATE)
                        .also { pref ->
                            pref.putLong("last_discount_expiry", onDiscountExpiryTime)
                            pref.apply()
                            pref.commit()
                        }
                    1000 * 60 * 60 * 6L
                }
            }
            // The countdown starts before the finish listener is attached.
            requireView().findViewById<CountDownClock>(R.id.timerProgramCountdown)
                .startCountDown(remainingTime)
            requireView().findViewById<CountDownClock>(R.id.timerProgramCountdown)
                .setCountdownListener(CountdownFinishListener(this@RedesignProFragment))
            requireView().findViewById<CountDownClock>(R.id.timerProgramCountdown)
                .setTimerDaysTextColour(ContextCompat.getColor(requireContext(), com.adbanao.R.color.white1))
        }else{
            requireView().findViewById<CardView>(R.id.countDownView).visibility = View.GONE
        }
        // The ViewModel is scoped to the activity, so other fragments of that activity share its
        // FAQ data. Observing with viewLifecycleOwner stops delivery once this view is destroyed.
        ViewModelProvider(requireActivity()).get(FaqViewModel::class.java)
            .faqs.observe(viewLifecycleOwner,FaqListObserver(this@RedesignProFragment))
    }

    // Keeps the testimonials scrolling while the view is still there
    override fun run() {
        // The loop ends when the view or RecyclerView is gone, because no new tick is posted.
        if (
            view?.findViewById<RecyclerView>(R.id.recyclerTestimonial) != null
            && view?.findViewById<RecyclerView>(R.id.recyclerTestimonial)?.context != null
            ) {
            // Any exception is printed and the repost is skipped, which stops auto-scrolling for
            // good.
            try {
                scrollTestimonials()
                (requireView().findViewById<RecyclerView>(R.id.recyclerTestimonial))
                    .postDelayed(this, scrollDelay)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // At the end of the list, moves the items before the last visible one to the back
    fun scrollTestimonials() {
        // While content remains to the right, each tick scrolls by 5 px.
        if ((requireView().findViewById<RecyclerView>(R.id.recyclerTestimonial))
                .canScrollHorizontally(scrollDirection)
        ) {
            (requireView().findViewById<RecyclerView>(R.id.recyclerTestimonial))
                .smoothScrollBy(scrollStep, 0)
        } else {
            // Despite its name, this holds the first visible position.
            val last =
                (requireView().findViewById<RecyclerView>(R.id.recyclerTestimonial).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // Rotates the list so the first visible item becomes item 0. For example, [A,B,C,D,E]
            // with position 2 becomes [C,D,E,A,B], which gives the strip room to scroll again.
            // Position 0 leaves the list unchanged.
            if (last != RecyclerView.NO_POSITION) {
                val currentList =
                    testimonialAdapter?.currentList!!.subList(0, last)
                val currentList2 =
                    testimonialAdapter?.currentList!!.subList(
                        last,
                        testimonialAdapter?.currentList!!.size
                    )
                testimonialAdapter?.submitList(currentList2 + currentList)
            }
        }
    }

    fun highlightSelectedPlan() {
        // Gives the first card the shadow and yellow border, and resource 0 clears the second
        // card's backgrounds.
        requireView().findViewById<LinearLayout>(R.id.linearProPlan1).setBackgroundResource(com.adbanao.R.drawable.custom_shadow)
        requireView().findViewById<LinearLayout>(R.id.relativePro1).setBackgroundResource(com.adbanao.R.drawable.yellow_border_rect_pro)
        requireView().findViewById<LinearLayout>(R.id.linearPricingPlan2).setBackgroundResource(0)
        requireView().findViewById<LinearLayout>(R.id.relativePro2).setBackgroundResource(0)
        selectedPlan = currentPlan

        (activity as Redesign1ProActivity)?.showPlan(selectedPlan!!)
        // Unlike freeView in onViewCreated, this bonus view is shown when either the message or
        // the image is non-empty.
        if(currentPlan?.bonusMessage.isNullOrEmpty() && currentPlan?.bonusImage.isNullOrEmpty() ){
            requireView().findViewById<View>(R.id.freeBonus).visibility = View.GONE
        }else{
            requireView().findViewById<View>(R.id.freeBonus).visibility = View.VISIBLE
            app.glide.ImageLoader.with(this)
                .loadString(currentPlan?.bonusImage)
                .into(requireView().findViewById(R.id.bonousImageView))
            requireView().findViewById<WhatsAppTextView>(R.id.txtBonusMessage).text = currentPlan?.bonusMessage
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
