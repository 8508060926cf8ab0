/*
 * Lets the user find politicians either by typing part of a name or by tapping a party chip, and
 * shows the matches in one results list. Both politician and party lists arrive as parcelable
 * extras. Tapping a result opens the details screen for a result; when that screen reports a
 * change, the local entry's follow state and follower count are flipped to match. searchMode and
 * which of the party panel or results list is visible together decide whether back returns to the
 * party panel or finishes with refreshRequired.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import app.listeners.BackClickListener
import app.listeners.ZeroIndexProvider
import app.ui.adapter.PartyAdapter
import app.ui.adapter.PoliticianAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Party
import com.alvovan.adbanao.model.PoliticianModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_politician_search.*
import androidx.appcompat.app.AppCompatActivity

class PoliticianSearchActivity : AppCompatActivity() {
    var partyAdapter: PartyAdapter? = null
    var politicianAdapter: PoliticianAdapter? = null
    /**
     * 1 means back should first go back to the party panel; defaultFlag (0) means back finishes
     * the screen.
     */
    var searchMode = defaultFlag
    var politicianList = ArrayList<PoliticianModel>()
    val requestCode: Int = 235
    /**
     * Last tapped politician, used by onActivityResult to find the entry to update.
     */
    var selectedPolitician: PoliticianModel? = null
    /**
     * Returned to the caller on finish; set by an OK details result that reports a change, and
     * cleared by an OK result that does not.
     */
    var refreshRequired = false

    companion object {
        const val defaultFlag = 0
    }

    /**
     * The only list PoliticianAdapter is built on, so both filters clear and refill it in place
     * instead of replacing it.
     */
    var filteredList = ArrayList<PoliticianModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes and non-OK results leave all state unchanged.
        if(requestCode == this.requestCode) {
            if(resultCode == RESULT_OK) {
                Log.e("PoliticianSearch", "hellow1 " + data?.getBooleanExtra("politician_data_refresh_required", false))
                if(data != null && data.getBooleanExtra("politician_data_refresh_required", false)) {
                    refreshRequired = true
                    selectedPolitician?.let {

                        // Mirror the follow/unfollow done on the details screen
                        val politician = politicianList.get(politicianList.indexOf(it))
                        politician.isFollow = !politician.isFollow

                        if(politician.isFollow) {
                            // A null count is treated as 0, so 10 becomes 11 on follow, 9 on
                            // unfollow, and null becomes 1 on follow.
                            politician.followersCount = (politician.followersCount?:0) + 1
                        } else {
                            politician.followersCount = (politician.followersCount?:0) - 1
                        }

                        val index = politicianList.indexOf(politician)

                        // Removing and re-adding at the same index keeps the entry in its original
                        // position.
                        politicianList.removeAt(index)

                        politicianList.add(index, politician)

                        // filteredList holds the same objects that filter copied from
                        // politicianList, so the shown row reflects the change.
                        politicianAdapter?.notifyDataSetChanged()

                        edtSeachPolitician.isFocusable = true
                    }
                } else {
                    refreshRequired = false
                }
            }
        }
    }

    override fun onBackPressed() {
        // Reached after a party tap or after clearing the search text; back shows the party panel
        // and resets the mode, so a second back finishes.
        if(searchMode == 1) {
            linearSearchWithParty.visibility = View.VISIBLE
            recyclerViewPoliticians.visibility = View.GONE
            searchMode = defaultFlag
        } else {
            val intent = Intent()
            intent.putExtra("politician_data_refresh_required", refreshRequired)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_politician_search)

        // Without this extra politicianList stays empty and every search shows the no-result text.
        if(intent.getParcelableArrayListExtra<PoliticianModel>("politician_list") != null) {
            politicianList = intent.getParcelableArrayListExtra<PoliticianModel>("politician_list")!!
        }

        img_back.setOnClickListener(BackClickListener(this))

        // Lays the party items out as horizontal rows of chips.
        val chipsLayoutManager =
            ChipsLayoutManager.newBuilder(this@PoliticianSearchActivity).setChildGravity(Gravity.NO_GRAVITY)
                .setScrollingEnabled(true)
                .setGravityResolver(ZeroIndexProvider.INSTANCE)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .build()

        recyclerViewParties.layoutManager = chipsLayoutManager

        if(this.intent.getParcelableArrayListExtra<Party>("party_list") != null) {
            partyAdapter = PartyAdapter(intent.getParcelableArrayListExtra<Party>("party_list")!!) { party ->
                searchMode = 1
                filteredList.clear()
                politicianAdapter?.notifyDataSetChanged()
                linearSearchWithParty.visibility = View.GONE
                recyclerViewPoliticians.visibility = View.VISIBLE


                Log.e("politician", "it.partyname " + party.partyName + " " + politicianList.size)
                val filteredListTemp = politicianList.filter {
                    Log.e("politician", "it.partyname " + party.partyName + " " + it.partyName)

                    // Case-insensitive substring match, so a chip named "Green" also matches
                    // "Green Alliance"; politicians with a null party name never match.
                    it.partyName?.lowercase()?.contains(party.partyName!!.lowercase()) ?: false
                }
                filteredList.addAll(filteredListTemp)
                if (filteredList.size == 0) {
                    textNoPolitican.visibility = View.VISIBLE
                } else {
                    textNoPolitican.visibility = View.GONE
                }

                Log.e("politician", "it.partyname " + filteredList.size + " " + politicianList.size)

                politicianAdapter?.notifyDataSetChanged()
            }

            recyclerViewParties.adapter = partyAdapter
        }


        politicianList?.let {
            // Built on filteredList, so the list is empty until a filter fills it.
            politicianAdapter = PoliticianAdapter(filteredList) {
                selectedPolitician = it
                var intent = Intent(this, PolticianDetailsActivity::class.java)
                intent.putExtra("politician", it)
                intent.putExtra("is_following", it.isFollow)
                // Its result is handled by onActivityResult, which matches this requestCode.
                startActivityForResult(intent, requestCode)
            }

            recyclerViewPoliticians.adapter = politicianAdapter

        }

        edtSeachPolitician.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty, but the match below uses the untrimmed
                // text, so trailing spaces are part of the search.
                if (text.toString().trim().isNotEmpty()) {
                    filteredList.clear()
                    politicianAdapter?.notifyDataSetChanged()
                    val filteredListTemp = politicianList.filter {
                        it.name!!.lowercase().contains(text.toString().lowercase())
                    }
                    filteredList.addAll(filteredListTemp)
                    // Typing from the party panel switches to results and sets the default mode,
                    // so back then finishes the screen.
                    if (linearSearchWithParty.visibility == View.VISIBLE) {
                        linearSearchWithParty.visibility = View.GONE
                        recyclerViewPoliticians.visibility = View.VISIBLE
                        searchMode = defaultFlag
                    }
                    if (filteredList.size == 0) {
                        textNoPolitican.visibility = View.VISIBLE
                    } else {
                        textNoPolitican.visibility = View.GONE
                    }

                    politicianAdapter?.notifyDataSetChanged()

                } else {
                    // Clearing the text goes back to the party panel and sets mode 1, so the next
                    // back press stays on the panel and only resets the mode.
                    searchMode = 1
                    textNoPolitican.visibility = View.GONE
                    linearSearchWithParty.visibility = View.VISIBLE
                    recyclerViewPoliticians.visibility = View.GONE
                }
            }
        })

    }


}
