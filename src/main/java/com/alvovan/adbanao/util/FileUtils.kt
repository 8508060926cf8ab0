package com.alvovan.adbanao.util

import android.content.Context
import java.io.File

/**
 * File helpers of the dashboard.
 */
class FileUtils {
    /**
     * A copy of the file at path in the cache directory, so the original can be deleted; returns
     * the copy's path.
     */
    fun getPath(path: String, context: Context): String {
        val source = File(path)
        val copy = File(context.cacheDir, "copy_" + source.name)
        source.copyTo(copy, true)
        return copy.path
    }
}
