/*
 * Provides the desktop JVM versions of the platform services the admin UI calls. These cover
 * system facts, native dialogs for saving reports and QR images, printing, the clipboard, and a
 * browser sign-in whose token comes back to a local loopback HTTP server. Swing work is posted to
 * the event dispatch thread with invokeLater. The report download runs on the IO dispatcher and
 * posts its messages back to that thread. Several mobile-only services answer at once with fixed
 * values or do nothing, and the sign-in path must register its server contexts and start the
 * server before it opens the browser.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toAwtImage
import java.awt.FileDialog
import java.awt.Frame
import java.awt.Graphics2D
import java.awt.Image
import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.print.Printable
import java.awt.print.PrinterJob
import java.io.File
import java.util.Locale
import javax.imageio.ImageIO
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Read-only system facts and a clock; each getter recomputes its value on every read.
 */
object PlatformUtils {
    val systemCountryCode: String
        get() {
            // Example: a default locale of en_US gives "US", while a locale with only a language,
            // such as "en", has an empty country.
            val country: String? = Locale.getDefault().country
            // Falls back to "IN" when the system locale has no country
            return if (!country.isNullOrBlank()) country.uppercase() else "IN"
        }

    /**
     * The JVM name keeps this function from clashing with the getSystemCountryCode getter
     * generated for the property.
     */
    @JvmName("systemCountryCodeOf")
    fun getSystemCountryCode(): String = systemCountryCode

    val appVersion: String
        get() = "2.0.40"

    val platformName: String
        get() {
            // The name is lowercased before matching, so "Mac OS X" gives "macos" and "Windows 11"
            // gives "windows". The checks run in order, and any other name yields "linux".
            val os = System.getProperty("os.name").lowercase()
            return when {
                os.contains("mac") -> "macos"
                os.contains("win") -> "windows"
                else -> "linux"
            }
        }

    /**
     * returns the current time in epoch milliseconds.
     */
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}

/**
 * Asks where to save a sales report, then downloads it from the API and tells the user the outcome
 * in a dialog. Returns at once; the dialog and the download happen later on other threads.
 */
fun triggerReportDownload(restaurantId: String, startDate: String, endDate: String, format: String) {
    // Only "pdf", in any case, picks the .pdf name; any other format gets .xlsx while the request
    // still sends the format as given. Example: format "PDF" with dates S and E suggests
    // sales_report_S_to_E.pdf.
    val extension = if (format.lowercase() == "pdf") "pdf" else "xlsx"
    val defaultFileName = "sales_report_${startDate}_to_${endDate}.$extension"
    // The save dialog runs on the Swing event thread; because it is modal, making it visible
    // blocks there until the user closes it.
    javax.swing.SwingUtilities.invokeLater {
        val fileDialog = java.awt.FileDialog(null as java.awt.Frame?, "Save Report", java.awt.FileDialog.SAVE)
        fileDialog.file = defaultFileName
        // The dialog opens in the user's Downloads folder; any other folder may be picked.
        fileDialog.directory = java.io.File(System.getProperty("user.home"), "Downloads").path
        fileDialog.isVisible = true

        val selectedDirectory = fileDialog.directory
        val selectedFile = fileDialog.file

        // Both values are null when the user cancels, and then nothing is downloaded.
        if (selectedDirectory != null && selectedFile != null) {
            val destinationFile = java.io.File(selectedDirectory, selectedFile)
            
            // The request runs on the IO dispatcher so the event thread stays free; each message
            // is posted back with invokeLater because Swing dialogs belong on the event thread.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The base comes from the protocol and host in AppConfig, and the restaurant
                    // id is a path segment.
                    val urlString = "${com.selrerex.admin.config.AppConfig.API_PROTOCOL}://${com.selrerex.admin.config.AppConfig.API_HOST}/api/v1/restaurants/$restaurantId/reports/sales/download/?start_date=$startDate&end_date=$endDate&file_format=$format"
                    val url = java.net.URL(urlString)
                    val connection = url.openConnection() as java.net.HttpURLConnection
                    connection.requestMethod = "GET"
                    
                    // Attach bearer auth header
                    com.selrerex.admin.data.TokenManager.getToken()?.let {
                        // A token that already starts with "Bearer " in any case is used as is,
                        // while "abc" becomes "Bearer abc". With no token, no header is sent.
                        val authHeader = if (it.startsWith("Bearer ", ignoreCase = true)) it else "Bearer $it"
                        connection.setRequestProperty("Authorization", authHeader)
                    }
                    
                    connection.connect()
                    
                    // Only a 2xx code writes the file. The output stream is opened inside this
                    // branch, so a failed request creates no file, and use closes both streams
                    // even if copying throws.
                    if (connection.responseCode in 200..299) {
                        connection.inputStream.use { input ->
                            java.io.FileOutputStream(destinationFile).use { output ->
                                input.copyTo(output)
                            }
                        }
                        javax.swing.SwingUtilities.invokeLater {
                            javax.swing.JOptionPane.showMessageDialog(
                                null,
                                "Report downloaded successfully!\nSaved to: ${destinationFile.absolutePath}",
                                "Download Complete",
                                javax.swing.JOptionPane.INFORMATION_MESSAGE
                            )
                        }
                    } else {
                        // Any code outside 200 to 299, such as 401 or 500, is shown to the user
                        // and no file is written.
                        javax.swing.SwingUtilities.invokeLater {
                            javax.swing.JOptionPane.showMessageDialog(
                                null,
                                "Download failed. The server returned code: ${connection.responseCode}",
                                "Download Error",
                                javax.swing.JOptionPane.ERROR_MESSAGE
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Network and file errors, such as an unreachable host or a folder that cannot
                    // be written, end here and the exception message is shown.
                    javax.swing.SwingUtilities.invokeLater {
                        javax.swing.JOptionPane.showMessageDialog(
                            null,
                            "An error occurred while downloading the report:\n${e.message}",
                            "Download Error",
                            javax.swing.JOptionPane.ERROR_MESSAGE
                        )
                    }
                }
            }
        }
    }
}

/**
 * Starts a browser sign-in whose result comes back to a local HTTP server, then calls
 * onTokenReceived with the id token or onError with a message. Returns right after opening the
 * browser; the callbacks run later inside the server's request handling, not on the calling
 * thread.
 */
fun startLocalOAuthFlow(
    provider: String,
    onTokenReceived: (String) -> Unit,
    onError: (String) -> Unit
) {
    var server: com.sun.net.httpserver.HttpServer? = null
    try {
        // The port is fixed and must match the redirect_uri in loginUrl. If the port is already
        // taken, create throws and the outer catch reports it through onError.
        val port = 54321
        // Binding to the loopback address accepts only connections from this machine; a backlog of
        // 0 asks for the system default.
        server = com.sun.net.httpserver.HttpServer.create(
            java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port),
            0
        )
        // 32 random bytes encode to a 43-character URL-safe string without padding. It is sent as
        // state and must come back unchanged to /token before any callback runs.
        val stateBytes = ByteArray(32)
        java.security.SecureRandom().nextBytes(stateBytes)
        val expectedState = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(stateBytes)
        
        // Context 1: Serves the initial page that copies # hash to query
        server.createContext("/callback") { exchange ->
            val responseHtml = """
                <!DOCTYPE html>
                <html>
                <head>
                    <title>Acme Login Callback</title>
                    <style>
                        body {
                            font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, Helvetica, Arial, sans-serif;
                            background-color: #070B19;
                            color: white;
                            display: flex;
                            flex-direction: column;
                            align-items: center;
                            justify-content: center;
                            height: 100vh;
                            margin: 0;
                        }
                        .container {
                            background: rgba(255, 255, 255, 0.05);
                            border: 1px solid rgba(255, 255, 255, 0.1);
                            border-radius: 16px;
                            padding: 32px;
                            text-align: center;
                            box-shadow: 0 8px 32px rgba(0, 0, 0, 0.3);
                        }
                        h1 { color: #EC4899; margin-top: 0; }
                        p { color: rgba(255, 255, 255, 0.7); }
                        .spinner {
                            border: 4px solid rgba(255, 255, 255, 0.1);
                            width: 36px;
                            height: 36px;
                            border-radius: 50%;
                            border-left-color: #EC4899;
                            animation: spin 1s linear infinite;
                            margin: 20px auto;
                        }
                        @keyframes spin { 0% { transform: rotate(0deg); } 100% { transform: rotate(360deg); } }
                    </style>
                </head>
                <body>
                    <div class="container">
                        <h1>Authenticating...</h1>
                        <div class="spinner"></div>
                        <p>Completing login sequence. You can close this window shortly.</p>
                    </div>
                    <script>
                        const hash = window.location.hash.substring(1);
                        const params = new URLSearchParams(hash);
                        const idToken = params.get('id_token');
                        const state = params.get('state') || '';
                        
                        if (idToken) {
                            fetch('/token?id_token=' + encodeURIComponent(idToken) + '&state=' + encodeURIComponent(state))
                                .then(() => {
                                    document.querySelector('h1').textContent = 'Success!';
                                    document.querySelector('.spinner').style.display = 'none';
                                    document.querySelector('p').textContent = 'Successfully authenticated. You can close this browser tab now.';
                                })
                                .catch(err => {
                                    document.querySelector('h1').textContent = 'Error';
                                    document.querySelector('.spinner').style.display = 'none';
                                    document.querySelector('p').textContent = 'Failed to send token back to the app.';
                                });
                        } else {
                            document.querySelector('h1').textContent = 'Error';
                            document.querySelector('.spinner').style.display = 'none';
                            document.querySelector('p').textContent = 'No ID Token found in redirect.';
                        }
                    </script>
                </body>
                </html>
            """.trimIndent()
            // The page is sent unchanged on every request. Its script reads the token from the URL
            // fragment, which browsers never send to a server, and forwards id_token and state as
            // a query to /token. The length header counts the UTF-8 bytes, not the characters.
            val bytes = responseHtml.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        
        // Context 2: Serves the token callback with query parameters
        server.createContext("/token") { exchange ->
            val query = exchange.requestURI.query
            // The raw query is split on &, the first pair with the matching name prefix wins, and
            // its value is URL-decoded. Example: "id_token=a%2Bb&state=x" gives idToken "a+b" and
            // state "x". A null query leaves both values null.
            val idToken = query?.split("&")?.find { it.startsWith("id_token=") }?.substringAfter("id_token=")?.let { 
                java.net.URLDecoder.decode(it, "UTF-8") 
            }
            val returnedState = query?.split("&")?.find { it.startsWith("state=") }?.substringAfter("state=")?.let {
                java.net.URLDecoder.decode(it, "UTF-8")
            }
            // A missing or mismatched state gets a 400 with no callback and no stop, so the server
            // keeps listening for a later request that carries the right state.
            if (returnedState == null ||
                !java.security.MessageDigest.isEqual(returnedState.toByteArray(), expectedState.toByteArray())
            ) {
                val rejected = "Invalid state".toByteArray()
                exchange.sendResponseHeaders(400, rejected.size.toLong())
                exchange.responseBody.use { it.write(rejected) }
                return@createContext
            }
            
            // The browser gets OK before the callbacks run, so the page's fetch resolves whatever
            // the callbacks then do.
            val responseText = "OK"
            val bytes = responseText.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            
            // A correct state without an id_token reports an error instead, and the server is
            // still stopped below.
            if (idToken != null) {
                onTokenReceived(idToken)
            } else {
                onError("No token parameter found")
            }
            
            // Stop the server asynchronously
            val finalServer = server
            // The stop runs on its own thread after a one-second pause, so the handler returns
            // first. stop(0) then closes without waiting for open exchanges.
            Thread {
                Thread.sleep(1000)
                finalServer?.stop(0)
            }.start()
        }
        
        // Both contexts are registered before start, and start comes before the browser is opened,
        // so the redirect finds a listener.
        server.start()
        
        // Construct Cognito URL
        val identityProviderParam = when (provider.lowercase()) {
            "google" -> "&identity_provider=Google&prompt=select_account"
            "apple" -> "&identity_provider=SignInWithApple"
            else -> ""
        }
        // The lowercased provider adds an identity provider hint for two known values, and any
        // other value adds nothing. response_type=token asks for the tokens in the redirect
        // fragment, which is why /callback needs its script.
        val loginUrl = "https://auth.example/oauth2/authorize?client_id=YOUR_CLIENT_ID&response_type=token&scope=email+openid+profile&redirect_uri=http://localhost:54321/callback&state=$expectedState$identityProviderParam"
        
        // Execute using native open on Mac, or fallback to java browse
        val isMac = System.getProperty("os.name", "").lowercase().contains("mac")
        var opened = false
        // On macOS the open command is tried first; if exec throws, opened stays false and the
        // desktop browse API is tried next.
        if (isMac) {
            try {
                Runtime.getRuntime().exec(arrayOf("open", loginUrl))
                opened = true
            } catch (e: Exception) {
                // fallback
            }
        }
        
        // Desktop.browse needs both desktop support and the BROWSE action. If browse itself
        // throws, the outer catch stops the server and reports the error.
        if (!opened && java.awt.Desktop.isDesktopSupported()) {
            val desktop = java.awt.Desktop.getDesktop()
            if (desktop.isSupported(java.awt.Desktop.Action.BROWSE)) {
                desktop.browse(java.net.URI(loginUrl))
                opened = true
            }
        }
        
        // With no browser opened, the callback can never be reached, so the server is stopped
        // here.
        if (!opened) {
            onError("Unable to launch system browser for 1-click sign-in")
            server.stop(0)
        }
    } catch (e: Exception) {
        // server is still null if create failed, so the ?. call stops only a server that was
        // actually made.
        server?.stop(0)
        onError("Failed to start local OAuth server: ${e.message}")
    }
}
/**
 * Reports no location by calling back at once, on the caller's thread, with two nulls.
 */
fun fetchDeviceLocation(onLocationFetched: (Double?, Double?) -> Unit) {
    // On JVM, return null immediately
    onLocationFetched(null, null)
}

/**
 * Always reports the permission as granted, calling back at once.
 */
fun requestLocationPermission(onResult: (Boolean) -> Unit) {
    onResult(true)
}

/**
 * Copies an image to the system clipboard and then offers to save it as a PNG. A title that starts
 * with "Table:" in any case swaps in the result of BrandedQrHelper.drawBrandedTableQr for both
 * steps.
 */
fun shareImage(image: ImageBitmap, title: String) {
    val finalImage = if (title.startsWith("Table:", ignoreCase = true)) {
        com.selrerex.admin.platform.BrandedQrHelper.drawBrandedTableQr(image, title)
    } else {
        image
    }

    // 1. Copy to system clipboard
    try {
        // The Transferable offers only the image flavor, and asking for any other flavor throws
        // UnsupportedFlavorException. A clipboard failure is printed, and the save dialog still
        // follows.
        val awtImage: Image = finalImage.toAwtImage()
        val transferable = object: Transferable {
        override fun getTransferDataFlavors(): Array<DataFlavor> {
            return arrayOf(
                DataFlavor.imageFlavor
            )
        }

        override fun isDataFlavorSupported(flavor: DataFlavor): Boolean {
            return DataFlavor.imageFlavor.equals(flavor)
        }

        override fun getTransferData(flavor: DataFlavor): Any {
            if (isDataFlavorSupported(flavor)) {
                return awtImage
            }
            throw UnsupportedFlavorException(flavor)
        }
    }
        val clipboard = Toolkit.getDefaultToolkit().systemClipboard
        clipboard.setContents(transferable, null)
        println("Copied branded QR image to clipboard.")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    
    // 2. Save to file using FileDialog
    SwingUtilities.invokeLater {
        try {
            // A throwaway Frame owns the modal dialog and is disposed once the user has closed it.
            val frame = Frame()
            val fileDialog = FileDialog(frame, "Save Branded QR Code", FileDialog.SAVE)
            // Every character outside ASCII letters and digits becomes an underscore, so "Table:
            // 5" suggests Table__5_qr.png.
            val safeName = title.replace(Regex("[^a-zA-Z0-9]"), "_")
            fileDialog.file = "${safeName}_qr.png"
            fileDialog.isVisible = true
            
            val directory = fileDialog.directory
            val fileName = fileDialog.file
            // A cancel leaves these null and nothing is written; otherwise the image is converted
            // again and written as a PNG to the chosen path.
            if (directory != null && fileName != null) {
                val outputFile = File(directory, fileName)
                val awtImage = finalImage.toAwtImage()
                ImageIO.write(awtImage, "png", outputFile)
                println("Saved branded QR code to: ${outputFile.absolutePath}")
            }
            frame.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Prints an image as a single page after the system print dialog. A job name starting with
 * "Table:" swaps in the branded image, as in shareImage, and the job is set up and printed on the
 * Swing event thread.
 */
fun printImage(image: ImageBitmap, jobName: String) {
    val finalImage = if (jobName.startsWith("Table:", ignoreCase = true)) {
        com.selrerex.admin.platform.BrandedQrHelper.drawBrandedTableQr(image, jobName)
    } else {
        image
    }
    SwingUtilities.invokeLater {
        try {
            val awtImage: Image = finalImage.toAwtImage()
            val printerJob = PrinterJob.getPrinterJob()
            printerJob.jobName = jobName
            
            // The printer calls this once per page index; only index 0 draws, so the job has
            // exactly one page.
            printerJob.setPrintable { graphics, pageFormat, pageIndex ->
                if (pageIndex > 0) {
                    Printable.NO_SUCH_PAGE
                } else {
                    val g2d = graphics as Graphics2D
                    g2d.translate(pageFormat.imageableX, pageFormat.imageableY)
                    
                    // Automatically scale QR image to fit printer margins without cropping
                    val pageWidth = pageFormat.imageableWidth
                    val pageHeight = pageFormat.imageableHeight
                    val imgWidth = awtImage.getWidth(null).toDouble()
                    val imgHeight = awtImage.getHeight(null).toDouble()
                    
                    // Uniform scaling ratio to fit perfectly within margins
                    val scaleX = pageWidth / imgWidth
                    val scaleY = pageHeight / imgHeight
                    // The smaller ratio keeps the whole image inside the printable area, and the
                    // 1.0 cap means the image is never enlarged. Example: an area of 468 x 648 and
                    // a 1000 x 1000 image give scale 0.468, drawn 468 x 468 at offsets 0 and 90. A
                    // 200 x 200 image keeps scale 1.0 and sits at 134, 224.
                    val scale = minOf(scaleX, scaleY).coerceAtMost(1.0)
                    
                    val drawWidth = imgWidth * scale
                    val drawHeight = imgHeight * scale
                    
                    // Center page content
                    val xCentered = (pageWidth - drawWidth) / 2.0
                    val yCentered = (pageHeight - drawHeight) / 2.0
                    
                    // The centering offsets are in page units, so they are applied before scaling;
                    // drawing at 0, 0 then lands on the centered spot.
                    g2d.translate(xCentered, yCentered)
                    g2d.scale(scale, scale)
                    g2d.drawImage(awtImage, 0, 0, null)
                    Printable.PAGE_EXISTS
                }
            }
            
            // printDialog returns false when the user cancels, and then nothing prints.
            if (printerJob.printDialog()) {
                printerJob.print()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Puts plain text on the system clipboard; failures, such as a missing clipboard on a headless
 * system, are printed rather than thrown.
 */
fun copyToClipboard(text: String) {
    try {
        val stringSelection = java.awt.datatransfer.StringSelection(text)
        val clipboard = java.awt.Toolkit.getDefaultToolkit().systemClipboard
        clipboard.setContents(stringSelection, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The title is not used.
 */
fun shareText(text: String, title: String) {
    // On desktop the text is copied to the clipboard instead of shared
    copyToClipboard(text)
}

/**
 * Ignores resourceName and always returns fallback.
 */
fun getString(resourceName: String, fallback: String): String = fallback

/**
 * No phone number hint is available here, so the callback gets null at once.
 */
fun requestPhoneNumberHint(onResult: (String?) -> Unit) {
    onResult(null)
}

/**
 * onOtpLoaded is never called.
 */
fun startSmsRetriever(onOtpLoaded: (String) -> Unit) {
    // No-op on JVM Desktop
}
