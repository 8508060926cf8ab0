/*
 * Builds today's birthday and anniversary lists on the activity. When callAllTemplates returns
 * true, it shows the loader and reads four cached templates into activity fields. Customers whose
 * day-month matches today get a copy of the matching template, and birthday templates are filled
 * concurrently. Then, on the main thread, it hides the loader and gives each non-empty list a
 * CustomerAdapter. A tap in that adapter sets selectedTemplate, strMessage and type before calling
 * handleAction.
 */
package app.birthday

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.birthday.adapter.CustomerAdapter
import app.birthday.model.BirthdayCustomer
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.R
import com.alvovan.adbanao.birthday.BirthdayHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.Date

suspend fun BirthdayHomeActivity.setTemplateList(customerList: ArrayList<BirthdayCustomer>?) = coroutineScope {
    // Fetch cached templates
    if (callAllTemplates()) {
        // coroutineScope keeps the caller's dispatcher, so view changes switch to Main explicitly.
        withContext(Dispatchers.Main) { findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.VISIBLE }

        // Each file name joins a cache key with a fixed suffix. A null cacheKeys turns the prefix
        // into the text "null" through string concatenation.
        bdayTemplateWithPhoto = readTemplateFromFile(cacheKeys?.bdayTemplateProfile+"_bdayTemplateWithPhoto.json")
        bdayTemplateWithoutPhoto = readTemplateFromFile(cacheKeys?.bdayTemplateNoProfile+"_bdayTemplateWithoutPhoto.json")
        anniTemplateWithPhoto = readTemplateFromFile(cacheKeys?.annivTemplateProfile+"_anniTemplateWithPhoto.json")
        anniTemplateWithoutPhoto = readTemplateFromFile(cacheKeys?.annivTemplateNoProfile+"_anniTemplateWithoutPhoto.json")
    }

    // Process Birthdays
    val birthdays = customerList?.filter { it.birthdate == FileDownloader.formatDayMonth(Date()) }
    // A photo stored as the text "null" counts as no photo. copy() gives each customer its own
    // template object rather than the shared field.
    birthdays?.forEach { customer ->
        customer.template = if (!customer.photo.isNullOrEmpty() && customer.photo != "null") bdayTemplateWithPhoto?.copy() else bdayTemplateWithoutPhoto?.copy()
    }
    // Starts one async per birthday in this scope, and awaitAll suspends until all of them finish.
    // A failing fill is caught and becomes id to null, so it cannot cancel its siblings. The
    // results are not used.
    birthdays?.map { customer ->
        async { try { BirthdayHomeActivity.fillTemplateElements(this@setTemplateList, customer, { customer.id }) } catch (e: Exception) { customer.id to null } }
    }?.awaitAll()

    // Process Anniversaries
    val anniversaries = customerList?.filter { it.anniversary == FileDownloader.formatDayMonth(Date()) }
    // Each anniversary gets its own copy of the shared template object.
    anniversaries?.forEach { customer ->
        customer.template = if (!customer.photo.isNullOrEmpty() && customer.photo != "null") anniTemplateWithPhoto?.copy() else anniTemplateWithoutPhoto?.copy()
    }

    // Update UI
    withContext(Dispatchers.Main) {
        findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.GONE
        // This tests the whole customer list, not today's matches. A non-empty list with no match
        // today hides the empty image but shows neither section.
        if (!customerList.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.noBirth).visibility = View.GONE

            if (!birthdays.isNullOrEmpty()) {
                Log.e("TAG", "setTemplateList: ${birthdays[0].name}")
                findViewById<RecyclerView>(R.id.recyclerBirthday).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtTodaysBirthday).visibility = View.VISIBLE
                // The tap handler stores the template, the birthday message and type = true on the
                // activity before handleAction, which runs after them.
                primarySampleListener = CustomerAdapter(birthdays) { action, customer ->
                    selectedTemplate = customer?.template

                    strMessage = cacheKeys?.bdayMessage ?: ""
                    type = true

                    handleAction(action)
                }
                findViewById<RecyclerView>(R.id.recyclerBirthday).adapter = primarySampleListener
                // For example, three matches give "3 Birthdays Today".
                findViewById<TextView>(R.id.txtTodaysBirthday).text = "${birthdays.size} Birthdays Today"
            }

            if (!anniversaries.isNullOrEmpty()) {
                findViewById<RecyclerView>(R.id.recyclerAnniversary).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtTodaysAnniversary).visibility = View.VISIBLE
                // Same flow as birthdays, but with the anniversary message and type = false.
                secondarySampleListener = CustomerAdapter(anniversaries) { action, customer ->
                    selectedTemplate = customer?.template

                    strMessage = cacheKeys?.annivMessage ?: ""
                    type = false

                    handleAction(action)
                }
                findViewById<RecyclerView>(R.id.recyclerAnniversary).adapter = secondarySampleListener
                findViewById<TextView>(R.id.txtTodaysAnniversary).text = "${anniversaries.size} Anniversaries Today"
            }
        } else {
            // A null or empty list shows the empty image and hides both headers and lists.
            findViewById<ImageView>(R.id.noBirth).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtTodaysBirthday).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerBirthday).visibility = View.GONE
            findViewById<TextView>(R.id.txtTodaysAnniversary).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerAnniversary).visibility = View.GONE
        }
    }
}
