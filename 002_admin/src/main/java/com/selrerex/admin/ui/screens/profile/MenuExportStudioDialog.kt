package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selrerex.admin.data.local.db.dao.CategoryWithMenuItems
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** The menu export studio: the menu styles as cards; Export saves the menu as a PNG in the user's Downloads folder. */
@Composable
internal fun MenuExportStudioDialog(restaurantId: String, restaurantName: String, onDismiss: () -> Unit) {
    val categoryViewModel = koinViewModel<CategoryViewModel>(key = "category-$restaurantId") { parametersOf(restaurantId) }
    val menu = categoryViewModel.uiState.collectAsState().value.categoriesWithItems
    val selected = remember { mutableStateOf(MenuTemplate.entries.first()) }
    val message = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Menu Export Studio") },
        text = {
            Column(Modifier.width(560.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                MenuTemplate.entries.forEach { template ->
                    Card(Modifier.fillMaxWidth().clickable { selected.value = template },
                        border = if (selected.value == template) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null) {
                        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            Box(Modifier.size(64.dp).background(template.previewBgColor), contentAlignment = Alignment.Center) {
                                Text("Aa", color = template.previewTextColor, fontWeight = FontWeight.Bold)
                                Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(6.dp).background(template.accentColor))
                            }
                            Column(Modifier.weight(1f).padding(start = 12.dp)) {
                                Text(template.displayName, style = MaterialTheme.typography.titleMedium)
                                Text(template.subtitle, style = MaterialTheme.typography.bodySmall)
                            }
                            Text(template.badge, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
                message.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            }
        },
        confirmButton = {
            Button(onClick = {
                scope.launch {
                    message.value = try {
                        val file = withContext(Dispatchers.IO) {
                            writeMenuImage(restaurantName, menu, selected.value, menuExportFile(restaurantName, selected.value))
                        }
                        "Menu saved to ${file.path}"
                    } catch (e: Exception) {
                        "Export failed: ${e.message}"
                    }
                }
            }) { Text("Export") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } }
    )
}

internal fun menuExportFile(restaurantName: String, template: MenuTemplate) = File(System.getProperty("user.home"),
    "Downloads/${restaurantName.replace(Regex("[^A-Za-z0-9]+"), "_")}_menu_${template.id}.png")

/** Draws the title, each category heading in the accent colour and its available items as "name ..... price" lines. */
fun writeMenuImage(restaurantName: String, menu: List<CategoryWithMenuItems>, template: MenuTemplate, file: File): File {
    val sections = menu.map { it.category.name to it.menuItems.filter { item -> item.isAvailable } }.filter { it.second.isNotEmpty() }
    val width = 800
    val height = 160 + sections.sumOf { 70 + it.second.size * 36 }
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
    g.color = java.awt.Color(template.previewBgColor.toArgb())
    g.fillRect(0, 0, width, height)
    val text = java.awt.Color(template.previewTextColor.toArgb())
    g.color = text
    g.font = Font(Font.SERIF, Font.BOLD, 44)
    g.drawString(restaurantName, (width - g.fontMetrics.stringWidth(restaurantName)) / 2, 90)
    var y = 110
    sections.forEach { (category, items) ->
        y += 60
        g.color = java.awt.Color(template.accentColor.toArgb())
        g.font = Font(Font.SANS_SERIF, Font.BOLD, 28)
        g.drawString(category, 60, y)
        y += 10
        g.color = text
        g.font = Font(Font.SANS_SERIF, Font.PLAIN, 22)
        val metrics = g.fontMetrics
        items.forEach { item ->
            y += 36
            val priceX = width - 60 - metrics.stringWidth(item.price)
            val dots = (priceX - 70 - metrics.stringWidth(item.name)) / metrics.charWidth('.')
            g.drawString(item.name + " " + ".".repeat(dots.coerceAtLeast(0)), 60, y)
            g.drawString(item.price, priceX, y)
        }
    }
    g.dispose()
    file.parentFile?.mkdirs()
    ImageIO.write(image, "png", file)
    return file
}
