/*
 * Builds a two-item menu through CategoryViewModel, renders it with writeMenuImage in the
 * MODERN_BOLD template, and reads the PNG back to check that the template's colours appear in it.
 */
package com.selrerex.admin.menu

import androidx.compose.ui.graphics.toArgb
import com.selrerex.admin.TestBackend
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.ui.screens.profile.MenuTemplate
import com.selrerex.admin.ui.screens.profile.writeMenuImage
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import java.io.File
import javax.imageio.ImageIO
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf

class MenuExportTest {
    private val api = TestBackend.signIn("+919800001121")

    @Test
    fun exportWritesTheMenuAsAPngInTheTemplateColours() {
        val rid = runBlocking { api.createRestaurant("Export Cafe", null, null, null, "560001", null, null, "IN", null, null, null).id }
        val vm = TestBackend.koin.get<CategoryViewModel> { parametersOf(rid) }
        vm.addCategory("Starters")
        TestBackend.awaitUntil("category") { vm.categories.value.any { it.name == "Starters" } }
        val starters = vm.categories.value.first { it.name == "Starters" }
        vm.addMenuItem(starters.id, CreateMenuItemRequest(name = "Samosa", price = "40"))
        vm.addMenuItem(starters.id, CreateMenuItemRequest(name = "Paneer Tikka", price = "220"))
        TestBackend.awaitUntil("items") { vm.uiState.value.categoriesWithItems.sumOf { it.menuItems.size } == 2 }

        val template = MenuTemplate.MODERN_BOLD
        // The temporary file is deleted when the JVM exits.
        val file = File.createTempFile("menu", ".png").apply { deleteOnExit() }
        writeMenuImage("Export Cafe", vm.uiState.value.categoriesWithItems, template, file)

        // ImageIO.read returns null for a file it cannot decode, so this checks that a readable
        // image was written.
        val image = assertNotNull(ImageIO.read(file))
        // The top-left pixel must be the template's background colour, compared as packed ARGB.
        assertEquals(template.previewBgColor.toArgb(), image.getRGB(0, 0))
        val accent = template.accentColor.toArgb()
        // Every pixel is scanned until one matches the accent colour exactly.
        assertTrue((0 until image.width).any { x -> (0 until image.height).any { y -> image.getRGB(x, y) == accent } })
    }
}
