/*
 * Defines a fixed set of menu visual templates, each bundling a string id, a display name, a
 * one-line subtitle, a short badge label and three Compose colors for the background, text and
 * accent of a preview. The values are compile-time constants, so adding a template means adding an
 * entry here with all seven properties supplied.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.ui.graphics.Color

/**
 * Each id is a lowercase string separate from the constant name. For example, FINE_DINING has the
 * id "fine_dining", so code that maps a stored id back to a template must compare against id, not
 * name().
 */
enum class MenuTemplate(
    val id: String,
    val displayName: String,
    val subtitle: String,
    val badge: String,
    val previewBgColor: Color,
    val previewTextColor: Color,
    val accentColor: Color
) {
    /**
     * Declared first, so CHALKBOARD has ordinal 0 and leads entries and values(); reordering the
     * entries changes every ordinal.
     */
    CHALKBOARD(
        id = "chalkboard",
        displayName = "Rustic Chalkboard",
        subtitle = "Street bistro neon pastel chalk lettering on slate board",
        badge = "Popular",
        previewBgColor = Color(0xFF1E2422),
        previewTextColor = Color(0xFFFFF9C4),
        accentColor = Color(0xFFFFEB3B) // Neon Chalk
    ),
    FINE_DINING(
        id = "fine_dining",
        displayName = "Editorial Fine Dining",
        subtitle = "Ivory canvas, refined serif typography, and elegant dot leaders",
        badge = "Classic",
        previewBgColor = Color(0xFFFBF9F4),
        previewTextColor = Color(0xFF1A1A1A),
        accentColor = Color(0xFF8C827A)
    ),
    MODERN_BOLD(
        id = "modern_bold",
        displayName = "Modern Fast Casual",
        subtitle = "High contrast dark-mode cards with vibrant energetic accents",
        badge = "Trendy",
        previewBgColor = Color(0xFF0F0F11), // Deep Charcoal
        previewTextColor = Color(0xFFFFFFFF), // Pure White
        accentColor = Color(0xFFFF5E36)
    ),
    KRAFT(
        id = "kraft",
        displayName = "Heritage Kraft & Grill",
        subtitle = "Vintage craft paper texture with double-line borders & typewriter fonts",
        badge = "Artisan",
        previewBgColor = Color(0xFFD6BE96),
        previewTextColor = Color(0xFF2B1D0C),
        accentColor = Color(0xFF4A341E)
    ),
    BOTANICAL(
        id = "botanical",
        displayName = "Botanical Garden Cafe",
        subtitle = "Soft matcha, sage green, and organic airy layouts",
        badge = "Fresh",
        previewBgColor = Color(0xFFF6F8F5), // Cream Mint
        previewTextColor = Color(0xFF1F3427),
        accentColor = Color(0xFF2D6A4F)
    ),
    PLACEMAT(
        id = "placemat",
        displayName = "A4 Table Placemat",
        subtitle = "Clean dual-column grid optimized for laminated table inserts & QR",
        badge = "Practical",
        previewBgColor = Color(0xFFFFFFFF), // Crisp White
        previewTextColor = Color(0xFF0F172A),
        accentColor = Color(0xFF0284C7)
    )
}
