/*
 * Holds two font resources, each built once by its init function on first read, then cached.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.FontResource

internal object CommonMainFont0 {
  public val Outfit_Bold: FontResource by lazy {
      init_Outfit_Bold()
    }

  public val Outfit_Regular: FontResource by lazy {
      init_Outfit_Regular()
    }
}
