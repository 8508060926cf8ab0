package com.alvovan.adbanao.app

import android.app.Application
import android.content.Context

import androidx.core.provider.FontRequest
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl

import com.alvovan.adbanao.R
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File

import m.p.a.a
import m.p.a.e

class AppController : Application() {

    companion object {
        lateinit var instance: AppController
        lateinit var simpleCache: SimpleCache

        lateinit var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor

        lateinit var standaloneDatabaseProvider: StandaloneDatabaseProvider

    }

    fun getAppContext(): Context {
        return applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        instance=this
        // 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an Int before toLong.
        val maxBytes = 500 * 1024 * 1024
        leastRecentlyUsedCacheEvictor= LeastRecentlyUsedCacheEvictor(maxBytes.toLong())
        standaloneDatabaseProvider= StandaloneDatabaseProvider(this)
        val file = File(cacheDir, "media")
        // SimpleCache locks its directory, and only one instance per folder may exist in the
        // process. It is built once here and shared through the companion.
        simpleCache = SimpleCache(file,leastRecentlyUsedCacheEvictor, standaloneDatabaseProvider)

        // work manager
        val packageWorkRequest: WorkRequest = OneTimeWorkRequest.Builder(AppLibraryInitializeWork::class.java)
            .build()
        // Channel setup runs on a WorkManager background thread instead of inside onCreate.
        WorkManagerImpl.getInstance(this).enqueue(packageWorkRequest)


        // Initialize EmojiCompat
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs
        )
        val config: e = e(applicationContext, fontRequest)
        a.d(config)

    }

    override fun onTerminate() {
        super.onTerminate()
    }

}
