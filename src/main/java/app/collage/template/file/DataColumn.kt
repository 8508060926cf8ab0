package app.collage.template.file

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path (the _data column) of a content uri, or null when the query finds none.
 */
fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
    if (uri == null) return null
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use { cursor ->
        if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
    }
    return null
}
