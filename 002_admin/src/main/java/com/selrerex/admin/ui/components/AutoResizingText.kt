/*
 * Shrinks text to fit its space. The size starts at maxFontSize with drawing turned off, and each
 * layout that reports overflow lowers the size by 1 sp, which causes a new layout. Once the text
 * fits or minFontSize is reached, drawing is turned on, so the shrinking steps are never shown.
 */
package com.selrerex.admin.ui.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun AutoResizingText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = 1,
    minFontSize: TextUnit = 8.sp,
    maxFontSize: TextUnit = 16.sp
) {
    // Keyed on text, so each new string starts again at maxFontSize and hidden.
    val fontSize = remember(text) { mutableStateOf(maxFontSize) }
    val readyToDraw = remember(text) { mutableStateOf(false) }

    Text(
        text = text,
        // Content stays hidden until the font size has been shrunk enough to fit
        modifier = modifier.drawWithContent {
            if (readyToDraw.value) { drawContent() }
        },
        color = color,
        fontSize = fontSize.value,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = TextOverflow.Clip,
        style = style,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.hasVisualOverflow && fontSize.value > minFontSize) {
                // For example, 16 sp steps to 15, then 14. With a minimum of 8.5 sp, 9 sp steps to
                // 8.5 and not to 8.
                fontSize.value = (fontSize.value.value - 1f).coerceAtLeast(minFontSize.value).sp
            } else {
                // Reached when the text fits or the size has hit the minimum; any text that still
                // overflows is clipped.
                readyToDraw.value = true
            }
        }
    )
}
