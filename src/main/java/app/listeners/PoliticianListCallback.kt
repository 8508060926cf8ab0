/*
 * Handles the politician-list response for the brands list screen. A successful body is enriched
 * in place: each politician gets a party name and logo from the activity's parties and a follow
 * flag from followPoliticianIds, and a followed list is built. When the stored profile names a
 * state, the list is reordered so that matching politicians come first, sorted by nearest
 * birthday, followed by the rest. The results go into the activity-scoped PoliticianViewModel
 * before the two-tab pager is built. Every outcome hides the loader.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.api.tasks.PoliticianViewModel
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.ui.CategoriesBrandsFragment
import app.ui.CategoriesBrandsFragment2
import app.util.TabPagerAdapter
import app.util.getStringValue
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.alvovan.adbanao.model.AllPoliticianResponse
import com.alvovan.adbanao.model.PoliticianModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R as AdbanaoR
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PoliticianListCallback(
    private val activity: ListBrandsActivity
) : ApiCallback<SuperResponse<AllPoliticianResponse>>() {
    override fun onSuccess(result: SuperResponse<AllPoliticianResponse>?) {
        val response = result as SuperResponse<AllPoliticianResponse>?
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        // A null result only hides the loader, and a false status shows the server message
        // instead.
        response?.run {
            if (isStatus) {
                (response.response as AllPoliticianResponse?)?.run {
                    // Party fields and follow flags are set by mutating the model objects, so the
                    // same instances later placed in the followed list carry them too.
                    allPoliticianList?.forEach {
                        val partyModel = activity.parties.firstOrNull { partyModel ->
                            partyModel.id == it.partyId
                        }
                        // A politician whose partyId matches no party keeps whatever partyName and
                        // partyLogo the response gave it.
                        if (partyModel != null) {
                            it.partyName = partyModel.partyName
                            it.partyLogo = partyModel.logo
                        }
                        // Followed ids arrive as strings and are compared after toInt(); isFollow
                        // is only ever set to true here, never cleared.
                        if (followPoliticianIds?.any { followPolitician ->
                                followPolitician.toInt() == it.id
                            } == true) {
                            it.isFollow = true
                        }
                    }
                    val followedList = ArrayList<PoliticianModel>()
                    // The followed list keeps the order of followPoliticianIds, not that of the
                    // full list; ids with no matching politician are skipped, and a repeated id
                    // adds the same politician twice.
                    followPoliticianIds?.forEach { followedId ->
                        val politician = allPoliticianList?.firstOrNull {
                            it.id == followedId.toInt()
                        }
                        if (politician != null) {
                            followedList.add(politician)
                        }
                    }
                    followedPoliticianList = followedList

                    // UserData holds the saved profile as JSON, and its stateName and districtName
                    // decide which politicians are placed first below.
                    val model: UploadBrandDetailsModel = Gson()
                            .fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)

                    // Reordering happens only when the profile has a non-empty stateName;
                    // otherwise allPoliticianList keeps the API order.
                    model.stateName?.run {
                        if (length > 0) {
                            val today = Calendar.getInstance()
                            // The first group is every Central politician plus District or State
                            // ones whose districtName or stateName matches the profile, ignoring
                            // case; a null subDivision counts as empty and never matches.
                            val sortedLocalPoliticians = allPoliticianList
                                    ?.filter {
                                        (it.subDivision ?: "") == "Central" || ((it.subDivision ?: "") == "District" && it.districtName != null && it.districtName.equals(
                                                model.districtName,
                                                true
                                        )) || ((it.subDivision ?: "") == "State" && it.stateName != null && it.stateName.equals(
                                                model.stateName,
                                                true
                                        ))
                                    }
                                    ?.sortedWith(
                                            Comparator { politician1: PoliticianModel, politician2: PoliticianModel ->
                                                val diff1 = TimeUnit.DAYS.convert(
                                                        if (politician1.birthday == null) {
                                                            // A null birthday scores 700, which places it after
                                                            // every upcoming birthday this year but before the
                                                            // passed ones, which score above 700.
                                                            700
                                                        } else {
                                                            (FileDownloader.parseDate(
                                                                    "${today.get(Calendar.YEAR)}${
                                                                        (politician1.birthday
                                                                                ?: "").substring(4)
                                                                    }"
                                                            )).time - today.timeInMillis
                                                        },
                                                        TimeUnit.MILLISECONDS
                                                )
                                                // Each birthday is moved into this year by putting
                                                // today's year in front of everything after its
                                                // first four characters; DAYS.convert drops the
                                                // fraction of a day, and since -1 is not below -1,
                                                // such a birthday still ranks as upcoming.
                                                val diff2 = TimeUnit.DAYS.convert(
                                                        if (politician2.birthday == null) {
                                                            700
                                                        } else {
                                                            (FileDownloader.parseDate(
                                                                    "${today.get(Calendar.YEAR)}${
                                                                        (politician2.birthday
                                                                                ?: "").substring(4)
                                                                    }"
                                                            )).time - today.timeInMillis
                                                        },
                                                        TimeUnit.MILLISECONDS
                                                )
                                                // Example, with today 10 March: birthdays on 15
                                                // March, on 1 March and a null one score 5, 700 + 9
                                                // = 709 and 700, so the ascending sort puts them in
                                                // the order 5, 700, 709.
                                                val diff11 =
                                                        if (diff1 < -1) {
                                                            700 + (diff1 * -1)
                                                        } else diff1
                                                val diff21 =
                                                        if (diff2 < -1) {
                                                            700 + (diff2 * -1)
                                                        } else diff2
                                                return@Comparator diff11.compareTo(diff21)
                                            }
                                    )
                            // Days until each birthday; the result is not used
                            sortedLocalPoliticians?.map { politician ->
                                if (politician.birthday != null) {
                                    var daysToBirthday = TimeUnit.DAYS.convert(
                                            FileDownloader.parseDate(
                                                    "${today.get(Calendar.YEAR)}${politician.birthday!!.substring(4)}"
                                            ).time - today.timeInMillis,
                                            TimeUnit.MILLISECONDS
                                    )
                                    if (daysToBirthday < -1L) {
                                        daysToBirthday = 700 - daysToBirthday * -1
                                    }
                                    daysToBirthday
                                } else {
                                    1500L
                                }
                            }
                            // This uses the exact complement of the same test, so the two groups
                            // cover every politician once, and this group stays in API order.
                            val sortedFeaturedPoliticians = allPoliticianList
                                    ?.filterNot {
                                        (it.subDivision ?: "") == "Central" || ((it.subDivision ?: "") == "District" && it.districtName != null && it.districtName.equals(
                                                model.districtName,
                                                true
                                        )) || ((it.subDivision ?: "") == "State" && it.stateName != null && it.stateName.equals(
                                                model.stateName,
                                                true
                                        ))
                                    }

                            // Null groups add nothing, so a null allPoliticianList ends up as an
                            // empty list.
                            val finalSortedList = arrayListOf<PoliticianModel>().apply {
                                sortedLocalPoliticians?.run {
                                    addAll(this)
                                }
                                sortedFeaturedPoliticians?.run {
                                    addAll(this)
                                }
                            }
                            // Replacing allPoliticianList on the response object means the search
                            // listener and the view model below get the reordered list.
                            allPoliticianList = finalSortedList

                        }
                    }
                    // Search receives this whole response object, with its enriched and possibly
                    // reordered lists.
                    activity.findViewById<ImageView>(R.id.img_search).setOnClickListener(
                        BrandPoliticianSearchClickListener(activity,this)
                    )
                    // ViewModelProvider on the activity returns the instance scoped to that
                    // activity, so values set here are visible to anything that asks the same
                    // activity for it.
                    val politiciansViewModel = activity.run {
                        ViewModelProvider(this).get(
                            PoliticianViewModel::class.java
                        )
                    }
                    // politicians receives the full list and filteredPoliticians the followed one.
                    politiciansViewModel.politicians.value = allPoliticianList
                    politiciansViewModel.filteredPoliticians.value = followedPoliticianList

                    // Pages are added in order, all politicians first and followed ones second,
                    // each titled from a string resource.
                    val adapterGullak = TabPagerAdapter(activity.supportFragmentManager)
                    adapterGullak.addFragment(
                        CategoriesBrandsFragment(),
                        activity.getString(AdbanaoR.string.txt_all_politician)
                    )
                    adapterGullak.addFragment(
                        CategoriesBrandsFragment2(),
                        activity.getString(AdbanaoR.string.txt_my_follow)
                    )
                    activity.findViewById<ViewPager>(R.id.view_pager_brands).adapter = adapterGullak
                    activity.findViewById<ViewPager>(R.id.view_pager_brands).addOnPageChangeListener(
                            SearchPageChangeListener(activity)
                    )
                    // The tab strip is bound after the adapter is set, so it has pages to build
                    // tabs from.
                    activity.findViewById<TabLayout>(R.id.tab_brands)
                            .setupWithViewPager(activity.findViewById<ViewPager>(R.id.view_pager_brands))
                }
            } else {
                message?.run {
                    activity.findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(
                            this
                    )
                }
            }
        }
    }

    /**
     * Network and validation errors only hide the loader, and the lists and tabs stay as they
     * were.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

}
