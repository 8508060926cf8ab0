/*
 * Orders politicians by how many days lie between the calendar's time and their birthday in the
 * calendar's year. A missing birthday gets the fixed score 1500.
 */
package app.listeners

import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.PoliticianModel
import java.util.Calendar
import java.util.concurrent.TimeUnit

class BirthdayComparator(private val calendar: Calendar) : Comparator<PoliticianModel> {

    override fun compare(first: PoliticianModel, second: PoliticianModel): Int {
        var diffTime1 = 1500L
        if (first.birthday != null) {
            // The birthday's first four characters are replaced by the calendar's year before
            // parsing, so substring throws if the string is shorter than four. The millisecond gap
            // is truncated toward zero days, so 23 hours past gives 0.
            var diff = TimeUnit.DAYS.convert(
                FileDownloader.parseDate(calendar[Calendar.YEAR].toString() + first.birthday!!.substring(4)).time - calendar.timeInMillis,
                TimeUnit.MILLISECONDS)
            // A date more than one day past is remapped to 700 minus its distance. For example,
            // -30 becomes 670, which places it after an upcoming date scoring 10.
            if (diff < -1) {
                diff = 700 - diff * -1
            }
            diffTime1 = diff
        }

        var diffTime2 = 1500L
        if (second.birthday != null) {
            var diff2 = TimeUnit.DAYS.convert(
                FileDownloader.parseDate(calendar[Calendar.YEAR].toString() + second.birthday!!.substring(4)).time - calendar.timeInMillis,
                TimeUnit.MILLISECONDS)
            if (diff2 < -1) {
                diff2 = 700 - diff2 * -1
            }
            diffTime2 = diff2
        }
        return compareValues(diffTime1, diffTime2)
    }
}
