package com.selrerex.admin.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Root of the generated resource accessors (Res.string.x, Res.drawable.x, Res.font.x), whose files
 * lie on the classpath under composeResources/com.selrerex.admin.resources/.
 */
internal object Res {
  /** Reads a file under composeResources/com.selrerex.admin.resources/, e.g. "files/a.json". */
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.selrerex.admin.resources/" + path)

  object string

  object drawable

  object font
}
