/*
 * Builds a Coil image loader for a given platform context and exposes it as a function object.
 */
package com.selrerex.admin.ui.navigation

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.Uri
import coil3.network.ktor2.KtorNetworkFetcherFactory

object ImageLoaderLambda : (PlatformContext) -> ImageLoader {
    override fun invoke(context: PlatformContext): ImageLoader {
        return ImageLoader.Builder(context)
                .components {
                    // Ktor handles network fetches for coil3 Uri data.
                    add(KtorNetworkFetcherFactory(), Uri::class)
                }
                .build()
    }
}
