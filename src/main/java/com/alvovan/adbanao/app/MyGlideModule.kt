/*
 * Glide calls registerComponents once when it initializes, and the replace there swaps its loader
 * for GlideUrl-to-stream loads, so every URL image load goes through the OkHttp client built here.
 */
package com.alvovan.adbanao.app

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

@GlideModule
class MyGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder()
        // The pool keeps up to 20 idle connections and evicts each one after 5 idle minutes.
        val pool = ConnectionPool(20, 5, TimeUnit.MINUTES)
        builder.connectionPool(pool)
        val client = builder.build()
        registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client)
        )
    }
}
