package com.alvovan.adbanao.app

import android.app.Application
import android.content.Context

import androidx.core.provider.FontRequest
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl

import com.alvovan.adbanao.R
import com.google.firebase.FirebaseApp
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File

import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig

class AppController : Application(), Configuration.Provider {

    companion object {
        @get:JvmName("instance")
        lateinit var instance: AppController
        @get:JvmName("simpleCache")
        lateinit var simpleCache: SimpleCache

        @JvmStatic
        fun getInstance(): AppController = instance

        @JvmStatic
        fun getSimpleCache(): SimpleCache = simpleCache

        @JvmStatic
        fun getCache(): SimpleCache = simpleCache

        lateinit var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor

        lateinit var standaloneDatabaseProvider: StandaloneDatabaseProvider

    }

    fun getAppContext(): Context {
        return applicationContext
    }

    val appContext: Context
        @JvmName("appContext") get() = applicationContext

    fun getContext(): Context = applicationContext

    override fun onCreate() {
        super.onCreate()
        instance=this
        // FirebaseInitProvider normally runs before onCreate; initialising here as well (a no-op
        // when it already has) keeps FirebaseApp ready wherever the provider runs later.
        FirebaseApp.initializeApp(this)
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
        val config: FontRequestEmojiCompatConfig = FontRequestEmojiCompatConfig(applicationContext, fontRequest)
        EmojiCompat.init(config)

    }

    /**
     * WorkManager is initialised on demand with this configuration, the first time
     * WorkManagerImpl.getInstance is asked for it (above, in onCreate), so it does not depend on
     * a content provider having run before the application.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onTerminate() {
        super.onTerminate()
    }

}
