/*
 * Shows a from/to date pair passed in as strings and opens a date picker when either field is
 * tapped. Both strings are parsed with FileDownloader.parseDate into Calendars that are handed to
 * the picker listeners. Each value is wrapped in its own Ref.ObjectRef holder before going to a
 * click listener class. The update button's listener receives the dialog together with both
 * strings.
 */
package app.cartoon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.collage.template.download.FileDownloader
import com.adbanao.R
import kotlinx.android.synthetic.main.dialog_date_for_user_template.*
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DateRangeDialog : DialogFragment() {

    /**
     * DateRangeListener reports both dates back as strings. Nothing in this class assigns this
     * field.
     */
    @JvmField
    var listener: DateRangeListener? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_date_for_user_template, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // full width, height wraps the content
        val width = -1
        val height: Int = -2

        dialog!!.window!!.attributes.width = width
        dialog!!.window!!.attributes.height = height

        // Writing the attributes back applies the full width and wrapped height set above.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var fromDate:String = ""
        var toDate:String = ""
        // When arguments exist, both "from_date" and "to_date" must be present, because the !!
        // throws if either is missing.
        arguments?.let { bundle ->
            fromDate = bundle.getString("from_date")!!
            toDate = bundle.getString("to_date")!!
        }
        edtFromDate.text = fromDate
        edtToDate.text = toDate

        val startCalendar = Calendar.getInstance()
        // startCalendar holds toDate and endCalendar holds fromDate. The from field's picker gets
        // endCalendar, so each picker is seeded from its own field's date.
        startCalendar.time = FileDownloader.parseDate(toDate)

        val endCalendar = Calendar.getInstance()
        endCalendar.time = FileDownloader.parseDate(fromDate)

        // Ref.ObjectRef is the Kotlin runtime's mutable single-value holder. Each wrapper here is
        // a separate instance holding the value as read at this moment.
        updateButton
            .setOnClickListener(ApplyDateRangeClickListener(Ref.ObjectRef<Any>().apply { element = fromDate }, this, Ref.ObjectRef<Any>().apply { element = toDate }))

        edtFromDate.setOnClickListener(FromDatePickerClickListener(this@DateRangeDialog, Ref.ObjectRef<Any>().apply { element = endCalendar }))

        edtToDate.setOnClickListener(ToDatePickerClickListener(this@DateRangeDialog, Ref.ObjectRef<Any>().apply { element = startCalendar }))

    }

    interface DateRangeListener {
        fun onDatesSelected(fromDate: String, toDate:String)
    }
}
