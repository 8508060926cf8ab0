package app.collage.template.download

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import app.util.FileDownloadListener
import io.reactivex.Observable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Downloads files in the background, plus the date, text and unit helpers the screens share.
 * Listeners are called on the download thread, so callers post UI work themselves.
 */
class FileDownloader {
    companion object {
        private val client = OkHttpClient()

        interface FileDownloadCallback {
            fun onSuccess(path: String)
            fun onFailed(exception: Exception)
        }

        /**
         * Saves url as localPath/localName, replacing any file already there.
         */
        @JvmStatic
        fun downloadFile(url: String?, localPath: String?, localName: String?, fileDownloadListener: FileDownloadListener) {
            client.newCall(Request.Builder().url(url!!).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    fileDownloadListener.onError(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val file = File(localPath, localName!!)
                    try {
                        response.use {
                            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                            file.parentFile?.mkdirs()
                            FileOutputStream(file).use { out -> response.body!!.byteStream().copyTo(out) }
                        }
                    } catch (e: IOException) {
                        fileDownloadListener.onError(e)
                        return
                    }
                    fileDownloadListener.onDownloaded(file)
                }
            })
        }

        @JvmStatic
        fun downloadFile(url: String?, localPath: String?, localName: String?, fileDownloadCallback: FileDownloadCallback) {
            downloadFile(url, localPath, localName, object : FileDownloadListener {
                override fun onDownloaded(downloadedFile: File) {
                    fileDownloadCallback.onSuccess(downloadedFile.path)
                }

                override fun onError(e: IOException) {
                    fileDownloadCallback.onFailed(e)
                }
            })
        }

        /**
         * True for null or "".
         */
        @JvmStatic
        fun isEmptyValue(context: Context, value: String?): Boolean = TextUtils.isEmpty(value)

        @JvmStatic
        fun toEditable(text: String): Editable = Editable.Factory.getInstance().newEditable(text)

        /**
         * Emits the view's text after each change, until disposed.
         */
        @JvmStatic
        fun textChanges(view: TextView): Observable<CharSequence> = Observable.create { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    emitter.onNext(s.toString())
                }
                override fun afterTextChanged(s: Editable) {}
            }
            view.addTextChangedListener(watcher)
            emitter.setCancellable { view.removeTextChangedListener(watcher) }
        }

        /**
         * True when the two word lists share at least one word.
         */
        @JvmStatic
        fun matchesWords(words: List<String>, searchWords: List<String>): Boolean = words.any { it in searchWords }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

        /**
         * The file path MediaStore holds for a content uri, or the uri's own path when it has none.
         */
        @JvmStatic
        fun getPathFromUri(context: Context, uri: Uri): String? {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0)
            }
            return uri.path
        }

        /**
         * Null when the uri cannot be opened or decoded.
         */
        @JvmStatic
        fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }

        /**
         * Indian digit grouping with two decimals, e.g. 1234567.5 gives "12,34,567.50".
         */
        @JvmStatic
        fun formatIndianCurrency(amount: Double): String {
            val format = NumberFormat.getNumberInstance(Locale("en", "IN"))
            format.minimumFractionDigits = 2
            format.maximumFractionDigits = 2
            return format.format(amount)
        }

        /**
         * Reads "yyyy-MM-dd" dates and "yyyy-MM-dd HH:mm:ss" date-times.
         */
        @JvmStatic
        fun parseDate(date: String?): Date =
            SimpleDateFormat(if (date!!.length > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd", Locale.US).parse(date)!!

        /**
         * "yyyy-MM-dd", the form the server sends and takes.
         */
        @JvmStatic
        fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

        /**
         * A stored "dd/MM" birthday or anniversary as "dd MMM", e.g. "05/03" gives "05 Mar".
         */
        @JvmStatic
        fun formatDate(dayMonth: String?): String =
            SimpleDateFormat("dd MMM", Locale.US).format(SimpleDateFormat("dd/MM", Locale.US).parse(dayMonth!!)!!)

        @JvmStatic
        fun formatDisplayDate(date: Date): String = SimpleDateFormat("dd MMM yyyy", Locale.US).format(date)

        @JvmStatic
        fun formatDateTime(date: Date): String = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(date)

        /**
         * The day of the month as plain digits, e.g. "5".
         */
        @JvmStatic
        fun formatDay(date: Date): String = SimpleDateFormat("d", Locale.US).format(date)

        /**
         * "st", "nd", "rd" or "th" for a day of the month; 11 to 13 take "th".
         */
        @JvmStatic
        fun getDaySuffix(day: Int): String = when {
            day in 11..13 -> "th"
            day % 10 == 1 -> "st"
            day % 10 == 2 -> "nd"
            day % 10 == 3 -> "rd"
            else -> "th"
        }

        /**
         * A server date or date-time as "yyyy-MM-dd".
         */
        @JvmStatic
        fun toDashDateFormat(date: String?): String = formatDate(parseDate(date))

        /**
         * "dd/MM", the form birthdays and anniversaries are stored in.
         */
        @JvmStatic
        fun formatDayMonth(date: Date): String = SimpleDateFormat("dd/MM", Locale.US).format(date)

        /**
         * True when a stored "dd/MM" date is today.
         */
        @JvmStatic
        fun isBirthday(dayMonth: String?): Boolean = formatDayMonth(Date()) == dayMonth
    }
}
