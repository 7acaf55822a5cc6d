/*
 * Lowercases a word and then uppercases its first letter, so "hELLO" becomes "Hello"; this is used
 * to format names when saving.
 */
package com.selrerex.admin.ui.screens

internal object CapitalizeWord : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        return word
            .lowercase()
            .replaceFirstChar { ch ->
                if (ch.isLowerCase()) {
                    ch.titlecase()
                } else {
                    ch.toString()
                }
            }
    }
}
