/*
 * Shows a city picker: it reads a bundled JSON list of taluka/district records once in onCreate,
 * removes duplicate taluka ids, sorts the list by district name and hands it to a RecyclerView
 * adapter. Typing in the search field filters that in-memory list again, either rebuilding the
 * adapter through setupAdapter or swapping the current adapter's items in place. Picking a row
 * writes its district name into the field, stores the row in selectedTaluka and hides the
 * keyboard. textWatcherEnabled is cleared around that write so the text change made by code does
 * not start a new search.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import app.ui.adapter.TalukaDistrictAdapter
import com.alvovan.adbanao.model.TalukaDistrict
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale
import app.listeners.BaseImageActivity
import app.listeners.CitySelectClickListener
import app.listeners.FinishClickListener
import app.listeners.SelectCityClickListener
import app.listeners.TalukaDistrictListType

class BottomDialogSelectCityActivity : BaseImageActivity() {

    /**
     * Full parsed list with duplicate taluka ids removed after loading; every search starts from
     * it, and searching never narrows it.
     */
    private var talukaList: List<TalukaDistrict>? = null
    /**
     * Rows the next setupAdapter call gives to a new adapter; searches of two or more characters
     * skip it and change the adapter's list directly.
     */
    private var filteredList: List<TalukaDistrict>? = null
    /**
     * Row last chosen from the list; stays null until the user taps one.
     */
    @JvmField var selectedTaluka: TalukaDistrict? = null
    @SuppressLint("ClickableViewAccessibility")
    private var cityAdapter: TalukaDistrictAdapter? = null
    /**
     * Gate for the search watcher; it is false only while the selection callback writes the chosen
     * district name into the field.
     */
    private var textWatcherEnabled = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_dialog_select_city)

        // Lets the window paint its own status bar background instead of a translucent one, and
        // sizes the dialog to full width but only as tall as its content.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // From Android 11, content is laid out behind the system bars; earlier versions instead
        // ask for dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        val type: Type = TalukaDistrictListType().getType()
        val desJson = Gson()
        val assetManager = assets
        var json: String? = null
        try {
            // Reads the whole asset at once, sizing the buffer from available(); on IOException
            // json stays null.
            val ms = assetManager.open("taluka_list.json")
            val size = ms.available()
            val buffer = ByteArray(size)
            ms.read(buffer)
            ms.close()
            json = String(buffer, charset("UTF-8"))
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Gson returns null for null input, so a failed read leaves both lists null and no adapter
        // is built.
        talukaList = desJson.fromJson(json, type)
        if (cityAdapter == null) {
            talukaList = talukaList?.distinctBy { it.getTalukaId() }
            // Initial view: one row per taluka id, ordered by district name.
            filteredList = talukaList?.distinctBy { it.getTalukaId() }?.sortedWith(DistrictNameComparator())
            if (filteredList != null) {
                setupAdapter(true)
            }
        } else
            cityAdapter!!.notifyDataSetChanged()

        findViewById<CardView>(R.id.cardViewCityListing).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE

        findViewById<TextView>(R.id.buttonSaveCity).setOnClickListener(CitySelectClickListener(this))
        Glide.with(this).load(R.drawable.no_industry).into(findViewById<ImageView>(R.id.noInudutryImageView))
        findViewById<Button>(R.id.addNowButton).setOnClickListener(SelectCityClickListener(this))
        findViewById<TextInputEditText>(R.id.txtSelectCity).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (textWatcherEnabled) {
                    // Cleared field: one row per district id, sorted by district name, so each
                    // district appears only once.
                    if (s.toString().isEmpty()) {
                        filteredList = talukaList!!.distinctBy { it.getDistrictId() }
                        filteredList = filteredList?.sortedWith(DistrictNameComparator())
                        setupAdapter(true)
                        findViewById<View>(R.id.noCityFondView).visibility = View.GONE
                    } else {
                        // A single character does not filter; the full list, one row per taluka
                        // id, is shown in file order.
                        if (s.toString().trim().length == 1) {
                            filteredList = talukaList!!.distinctBy { it.getTalukaId() }
                            setupAdapter(true)
                            val viewNoCity = findViewById<View>(R.id.noCityFondView)
                            viewNoCity.visibility = when (filteredList!!.isNotEmpty()) {
                                true -> View.GONE
                                else -> View.VISIBLE
                            }
                        } else {
                            val searchEx = s.toString().trim().lowercase()
                            val filterList = talukaList!!.filter { item: TalukaDistrict ->
                                val startIndex = s.toString().trim().length
                                var name = item.getTalukaName()
                                if (name.length >= startIndex)
                                    name = name.substring(0, startIndex)
                                var name1 = name.lowercase(Locale.getDefault())
                                // a name prefix matches when it equals the query or differs in at most one character
                                var isMatch = searchEx == name1
                                if (!isMatch) {
                                    // Names are compared only when the lengths match, so a name
                                    // shorter than the query keeps its full length and cannot
                                    // match, e.g. "ab" against "abc". "pume" against "pune"
                                    // differs in one place and matches.
                                    if (searchEx.length == name1.length) {
                                        var counter = 0
                                        for (i in searchEx.indices) {
                                            if (searchEx[i] != name1[i]) {
                                                counter++
                                            }
                                            // Stops scanning at the second mismatch, because the
                                            // row is already rejected, e.g. "pimp" against "pune".
                                            if (counter > 1) {
                                                break
                                            }
                                        }
                                        isMatch = counter <= 1
                                    }
                                }
                                return@filter isMatch
                            }
                            // Merges rows that share the same taluka and district name pair, so
                            // entries with different ids but equal names show once.
                            val distinctList = filterList.distinctBy { it.getTalukaName() + "_" + it.getDistrictName() }
                            // Changes the existing adapter's items in place; if no adapter exists,
                            // nothing happens.
                            cityAdapter?.talukaDistricts = distinctList.toMutableList()
                            cityAdapter?.notifyDataSetChanged()

                            val viewNoCity = findViewById<View>(R.id.noCityFondView)
                            viewNoCity.visibility = when (distinctList.isNotEmpty()) {
                                true -> View.GONE
                                else -> View.VISIBLE
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<ImageView>(R.id.imageClose).setOnClickListener(FinishClickListener(this))
    }

    /**
     * Builds a new adapter over a copy of filteredList and attaches it to the RecyclerView,
     * replacing any earlier one; if filteredList is null, the adapter becomes null. Any exception
     * is swallowed.
     */
    private fun setupAdapter(fromFilterList: Boolean) {
        try {
            cityAdapter = filteredList?.let {
                TalukaDistrictAdapter(it.toMutableList(), fromFilterList) { talukaDistrict ->
                    textWatcherEnabled = false
                    findViewById<TextInputEditText>(R.id.txtSelectCity).setText(talukaDistrict.getDistrictName())
                    selectedTaluka = talukaDistrict
                    textWatcherEnabled = true
                    hideKeyboard(this)
                }
            }
            findViewById<RecyclerView>(R.id.recyclerCity)?.adapter = cityAdapter
        } catch (_: Exception) {
        }
    }

    /**
     * Does nothing when no view in the activity has focus, since the window token comes from the
     * focused view.
     */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
