/*
 * Builds name-keyed lookup tables of drawable, string, string-array, plural and font resources and
 * exposes them as extension properties on Res. Each table is lazy: the first read of its Res
 * property runs its initializer once, which fills a fresh mutable map through a collector
 * function. Later reads return that same map, typed as a read-only Map.
 */
@file:OptIn(InternalResourceApi::class)

package com.selrerex.admin.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's default lazy is synchronized, so concurrent first reads still run the collector only
 * once.
 */
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
  val map = mutableMapOf<String, DrawableResource>()
  _collectCommonMainDrawable0Resources(map)
  map
}

private val allStringResourcesMap: Map<String, StringResource> by lazy {
  val map = mutableMapOf<String, StringResource>()
  _collectCommonMainString0Resources(map)
  map
}

/**
 * No collector is called here, so this table and the plural one below start and stay empty.
 */
private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
  mutableMapOf<String, StringArrayResource>()
}

private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>()
}

private val allFontResourcesMap: Map<String, FontResource> by lazy {
  val map = mutableMapOf<String, FontResource>()
  _collectCommonMainFont0Resources(map)
  map
}

@ExperimentalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesMap

@ExperimentalResourceApi
internal val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesMap

@ExperimentalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesMap

@ExperimentalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesMap

@ExperimentalResourceApi
internal val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesMap
