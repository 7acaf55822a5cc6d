/*
 * Declares six image resources, each backed by one file under the module's drawable folder. Each
 * image needs three matching parts: an init_ function that builds the DrawableResource from its id
 * and path, a Res.drawable property returning the instance kept in CommonMainDrawable0, and an
 * entry in the collector that files that instance by name. Adding an image means adding all three.
 * The file-wide opt-in lets the internal ResourceItem and collection APIs be used here.
 */
@file:OptIn(InternalResourceApi::class)

package com.selrerex.admin.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Keys are bare names without the drawable: prefix that the ids carry, so "chef_login" maps to the
 * resource with id drawable:chef_login. A repeated key would replace the earlier entry.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("chef_login", CommonMainDrawable0.chef_login)
  map.put("ic_apple", CommonMainDrawable0.ic_apple)
  map.put("ic_chef_orders_logo", CommonMainDrawable0.ic_chef_orders_logo)
  map.put("ic_google", CommonMainDrawable0.ic_google)
  map.put("owner_login", CommonMainDrawable0.owner_login)
  map.put("staff_login", CommonMainDrawable0.staff_login)
}

/**
 * Reads the instance held by CommonMainDrawable0 instead of calling init_chef_login, so no new
 * resource is built on access.
 */
internal val Res.drawable.chef_login: DrawableResource
  get() = CommonMainDrawable0.chef_login

internal fun init_chef_login(): DrawableResource = DrawableResource("drawable:chef_login",
    setOf(
      ResourceItem(setOf(), "composeResources/com.selrerex.admin.resources/drawable/chef_login.png", -1, -1),
    )
)

internal val Res.drawable.ic_apple: DrawableResource
  get() = CommonMainDrawable0.ic_apple

internal fun init_ic_apple(): DrawableResource = DrawableResource("drawable:ic_apple",
    setOf(
      ResourceItem(setOf(), "composeResources/com.selrerex.admin.resources/drawable/ic_apple.xml", -1, -1),
    )
)

internal val Res.drawable.ic_chef_orders_logo: DrawableResource
  get() = CommonMainDrawable0.ic_chef_orders_logo

internal fun init_ic_chef_orders_logo(): DrawableResource =
    DrawableResource("drawable:ic_chef_orders_logo",
    setOf(
      ResourceItem(setOf(), "composeResources/com.selrerex.admin.resources/drawable/ic_chef_orders_logo.png", -1, -1),
    )
)

internal val Res.drawable.ic_google: DrawableResource
  get() = CommonMainDrawable0.ic_google

internal fun init_ic_google(): DrawableResource = DrawableResource("drawable:ic_google",
    setOf(
      ResourceItem(setOf(), "composeResources/com.selrerex.admin.resources/drawable/ic_google.xml", -1, -1),
    )
)

internal val Res.drawable.owner_login: DrawableResource
  get() = CommonMainDrawable0.owner_login

internal fun init_owner_login(): DrawableResource = DrawableResource("drawable:owner_login",
    setOf(
      ResourceItem(setOf(), "composeResources/com.selrerex.admin.resources/drawable/owner_login.png", -1, -1),
    )
)

internal val Res.drawable.staff_login: DrawableResource
  get() = CommonMainDrawable0.staff_login

internal fun init_staff_login(): DrawableResource = DrawableResource("drawable:staff_login",
    setOf(
      ResourceItem(setOf(), "composeResources/com.selrerex.admin.resources/drawable/staff_login.png", -1, -1),
    )
)
