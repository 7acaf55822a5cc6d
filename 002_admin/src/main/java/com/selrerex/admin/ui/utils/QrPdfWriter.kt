/*
 * Builds the PDF text by hand: a content stream of black rectangles and two text lines, five
 * numbered objects, and a cross-reference table of their byte offsets.
 */
package com.selrerex.admin.ui.utils

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.util.Locale

/**
 * Writes a one-page PDF (A4) holding a title and the QR code of [text], drawn as filled squares.
 */
object QrPdfWriter {
    fun write(text: String, title: String, file: File): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0)
        // Scales the code to 400 points wide; for example, 29 cells gives about 13.79 points per
        // cell.
        val module = 400.0 / matrix.width
        val content = StringBuilder("0 g\n")
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            // PDF y grows upward, so row y is drawn below 700. x starts at 97.5, which centers 400
            // points on the 595-point page.
            if (matrix.get(x, y)) content.append("%.2f %.2f %.2f %.2f re\n".format(Locale.ROOT, 97.5 + x * module, 700 - (y + 1) * module, module, module))
        }
        // Backslashes and brackets are escaped so the title stays one PDF string literal.
        val safeTitle = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        content.append("f\nBT /F1 24 Tf 97.5 740 Td ($safeTitle) Tj ET\nBT /F1 10 Tf 97.5 270 Td (${text.replace("(", "\\(").replace(")", "\\)")}) Tj ET\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        // Each offset is taken before its object is written, for the xref entries.
        val offsets = objects.mapIndexed { i, body ->
            val at = pdf.length
            pdf.append("${i + 1} 0 obj\n$body\nendobj\n")
            at
        }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        file.parentFile?.mkdirs()
        // ISO-8859-1 writes one byte per char, so the string positions used as offsets are also
        // byte offsets.
        file.writeBytes(pdf.toString().toByteArray(Charsets.ISO_8859_1))
        return file
    }
}
