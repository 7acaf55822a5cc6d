package com.selrerex.admin.platform

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toAwtImage
import androidx.compose.ui.graphics.toComposeImageBitmap
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage

/**
 * Platform helper to wrap a QR code with branding (table title, logo and footer text).
 * Draws directly with JVM AWT Graphics2D and outputs a Compose ImageBitmap.
 */
object BrandedQrHelper {
    /**
     * Draws branded Table QR:
     * 1. Draws Table Name (e.g., "Table 1") at the top.
     * 2. Draws the raw QR pattern bitmap in the center.
     * 3. Draws ic_chef_orders_logo below the QR code, if the resource can be loaded.
     * 4. Draws "Powered by Chef Orders App" gray text at the bottom.
     */
    fun drawBrandedTableQr(qrBitmap: ImageBitmap, title: String): ImageBitmap {
        val awtImage = qrBitmap.toAwtImage()
        // A title such as "Table: 5" is drawn as "5"; any other title is drawn unchanged.
        val tableName = if (title.startsWith("Table:")) title.substringAfter("Table:").trim() else title

        // Fixed 600x820 canvas. Vertical layout: title baseline at 60, QR from 90 to 602, logo
        // from 622 to 682, footer baseline at 717, or 657 when no logo is drawn.
        val finalWidth = 600
        val finalHeight = 820
        val finalBmp = BufferedImage(finalWidth, finalHeight, BufferedImage.TYPE_INT_ARGB)
        val g2d = finalBmp.createGraphics()

        // Set up high quality rendering hints
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)

        // 1. Fill white background
        g2d.color = java.awt.Color.WHITE
        g2d.fillRect(0, 0, finalWidth, finalHeight)

        // 2. Draw Table Name (Centered top)
        g2d.color = java.awt.Color.BLACK
        g2d.font = Font("SansSerif", Font.BOLD, 36)
        val fm = g2d.fontMetrics
        // Centres the text horizontally. A title wider than 600 px gives a negative x and is
        // clipped on both sides.
        val textX = (finalWidth - fm.stringWidth(tableName)) / 2
        g2d.drawString(tableName, textX, 60)

        // 3. Draw QR Code (Centered)
        val qrX = (finalWidth - 512) / 2
        val qrY = 90
        g2d.drawImage(awtImage, qrX, qrY, 512, 512, null)

        // 4. Draw ic_chef_orders_logo below the QR code, scaled to a height of 60px
        var logoHeight = 0
        // A missing or unreadable logo never fails the call; the image is still returned without
        // it.
        try {
            val classLoader = this@BrandedQrHelper::class.java.classLoader
            // The four lookups are tried in order and the first non-null stream is used.
            // ClassLoader paths take no leading slash, while Class paths need "/" to be absolute.
            var stream = classLoader.getResourceAsStream("drawable/ic_chef_orders_logo.png")
            if (stream == null) {
                stream = classLoader.getResourceAsStream("composeResources/cheflabsandroid.app.generated.resources/drawable/ic_chef_orders_logo.png")
            }
            if (stream == null) {
                stream = this@BrandedQrHelper::class.java.getResourceAsStream("/drawable/ic_chef_orders_logo.png")
            }
            if (stream == null) {
                stream = this@BrandedQrHelper::class.java.getResourceAsStream("/composeResources/cheflabsandroid.app.generated.resources/drawable/ic_chef_orders_logo.png")
            }
            if (stream != null) {
                val logoImg = javax.imageio.ImageIO.read(stream)
                if (logoImg != null) {
                    // Keeps the aspect ratio at a height of 60 px: a 300x120 logo gives factor 0.5
                    // and is drawn at 150x60.
                    val scaleFactor = 60f / logoImg.height
                    val logoWidth = (logoImg.width * scaleFactor).toInt()
                    val lx = (finalWidth - logoWidth) / 2
                    val ly = qrY + 512 + 20
                    g2d.drawImage(logoImg, lx, ly, logoWidth, 60, null)
                    logoHeight = 60
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 5. Draw footer branding text
        g2d.font = Font("SansSerif", Font.PLAIN, 20)
        g2d.color = java.awt.Color.GRAY
        val footerText = "Powered by Chef Orders App"
        val f2m = g2d.fontMetrics
        val footerX = (finalWidth - f2m.stringWidth(footerText)) / 2
        // logoHeight is 0 when no logo was drawn, so the footer moves up by 60 px.
        val footerY = qrY + 512 + 20 + logoHeight + 35
        g2d.drawString(footerText, footerX, footerY)

        g2d.dispose()
        return finalBmp.toComposeImageBitmap()
    }
}
