/*
 * Declares the Outfit Bold and Regular fonts, each with an init_ builder, a Res.font accessor
 * reading CommonMainFont0, and a collector entry.
 */
@file:OptIn(InternalResourceApi::class)

package com.selrerex.admin.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("Outfit_Bold", CommonMainFont0.Outfit_Bold)
  map.put("Outfit_Regular", CommonMainFont0.Outfit_Regular)
}

internal val Res.font.Outfit_Bold: FontResource
  get() = CommonMainFont0.Outfit_Bold

internal fun init_Outfit_Bold(): FontResource = FontResource("font:Outfit_Bold",
    setOf(
      ResourceItem(setOf(), "composeResources/com.selrerex.admin.resources/font/Outfit-Bold.ttf", -1, -1),
    )
)

internal val Res.font.Outfit_Regular: FontResource
  get() = CommonMainFont0.Outfit_Regular

internal fun init_Outfit_Regular(): FontResource = FontResource("font:Outfit_Regular",
    setOf(
      ResourceItem(setOf(), "composeResources/com.selrerex.admin.resources/font/Outfit-Regular.ttf", -1, -1),
    )
)
