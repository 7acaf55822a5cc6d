/*
 * Holds drawable resources as lazy properties: each is created on first read by its matching init
 * function and cached, so later reads return the same DrawableResource.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.DrawableResource

internal object CommonMainDrawable0 {
  public val chef_login: DrawableResource by lazy {
      init_chef_login()
    }

  public val ic_apple: DrawableResource by lazy {
      init_ic_apple()
    }

  public val ic_chef_orders_logo: DrawableResource by lazy {
      init_ic_chef_orders_logo()
    }

  public val ic_google: DrawableResource by lazy {
      init_ic_google()
    }

  public val owner_login: DrawableResource by lazy {
      init_owner_login()
    }

  public val staff_login: DrawableResource by lazy {
      init_staff_login()
    }
}
