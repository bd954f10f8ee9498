/*
 * Sets up Glide's network loading on an OkHttp client with a disk cache and a
 * BearerChallengeInterceptor. It passes an OkHttpUrlLoader factory built on that client to the
 * registry.
 */
package com.alrelio.diamondcore.ui.common

import android.content.Context
import app.auth.api.AuthManager
import app.auth.api.BearerChallengeInterceptor
import app.feed.ui.HttpClientProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.AppGlideModule
import com.alrelio.diamondcore.base.DiamondApplication
import java.io.InputStream
import okhttp3.Cache

class GlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val httpClientBuilder = HttpClientProvider.newClientBuilder(false, true)

        val appContext = DiamondApplication.instance

        // The cache is created once and kept on the application object, so later calls reuse it.
        // When cacheSizeBytes is 0 or less none is created, and null is passed to cache() below.
        if (appContext.imageCache == null && appContext.cacheSizeBytes > 0) {
            appContext.imageCache = Cache(
                appContext.cacheSubdir("image-cache"),
                appContext.cacheSizeBytes)
        }

        httpClientBuilder.cache(appContext.imageCache)

        with(AuthManager) {
            httpClientBuilder.addInterceptor(BearerChallengeInterceptor())
        }

        val client = httpClientBuilder.build()

        registry.j(InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
