/*
 * Builds Coil's process-wide ImageLoader and installs it, so Coil loads made after init use it.
 * The loader has memory, disk and network caching on and a 500 ms crossfade. It picks the
 * animated-image decoder by API level and adds SVG decoding. It fetches through an OkHttp client
 * whose HTTP cache sits in a 10 MiB directory under the app cache dir. getCoilCacheFile finds an
 * image's cached body by rebuilding OkHttp's on-disk file name for the URL.
 */
package com.rallelix.handwriteime.helper

import android.content.Context
import android.os.Build

import cn.renlenor.fcore.app.AppContext

import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.CachePolicy

import java.io.File

import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

object CoilHelper {
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes, the size cap of the OkHttp cache.
     */
    private const val DEFAULT_CACHE_MAX_SIZE: Long = 1024 * 1024 * 10
    private const val DEFAULT_CACHE_DIR = "picture_cache_dir"
    fun init(context: Context) {
        // Uses the application context so the loader does not keep an Activity alive.
        val mContext = context.applicationContext
        if (mContext != null) {
            val builder =
                ImageLoader.Builder(mContext).memoryCachePolicy(CachePolicy.ENABLED)
                    .callFactory(createImageLoaderOkHttp(mContext))
            val componentRegistry = ComponentRegistry.Builder()
            // From API 28, ImageDecoderDecoder uses the platform ImageDecoder for GIF and other
            // animated images; older devices fall back to GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The decoders get the global AppContext rather than the context passed to init.
                componentRegistry.add(ImageDecoderDecoder(AppContext))
            } else {
                componentRegistry.add(GifDecoder())
            }
            componentRegistry.add(SvgDecoder(AppContext))
            val mImageLoader = builder
                .componentRegistry(componentRegistry.build())
                .crossfade(true)
                .crossfade(500)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .build()
            // Replaces Coil's singleton loader.
            Coil.setImageLoader(mImageLoader)
        }
    }

    private fun createImageLoaderOkHttp(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .cache(createDefaultCache(context))
            .build()
    }

    /**
     * 创建默认的缓存目录（根目录）picture_cache_dir
     */
    private fun createDefaultCache(context: Context): Cache {
        val mCandidate = getDefaultCacheDirectory(context)
        return Cache(mCandidate, DEFAULT_CACHE_MAX_SIZE)
    }

    /**
     * 获取缓存目录
     */
    private fun getDefaultCacheDirectory(context: Context): File {
        val cacheDir = File(context.cacheDir, DEFAULT_CACHE_DIR)
        // The mkdirs result is ignored; it is also false when the directory already exists.
        cacheDir.mkdirs()
        return cacheDir
    }
}

/**
 * The file that the app's image loader (HwImeApp.newImageLoader, Coil's default OkHttp disk cache in
 * cacheDir/image_cache) keeps the body of [url] in, or null when it has none.
 */
fun getCoilCacheFile(url: String, context: Context): File? {
    // A URL that OkHttp cannot parse returns null without touching the disk.
    val httpUrl = url.toHttpUrlOrNull() ?: return null
    // OkHttp's disk cache keeps each response body in "<key>.1", where Cache.key hashes the URL.
    // This looks in cacheDir/image_cache, not in the picture_cache_dir that init sets up.
    val file = File(File(context.cacheDir, "image_cache"), Cache.key(httpUrl) + ".1")
    return if (file.exists()) file else null
}
