/*
 * Builds the rows of a country picker's lazy list, and can be passed directly as list content
 * because it implements (LazyListScope) -> Unit. The current value of searchQuery decides the
 * layout. A blank query gives a sectioned view: popular countries, a divider, then all remaining
 * countries. Any other query shows filteredCountries as one flat list, used as given with no
 * filtering here. Every row passes the country code and dial code to onCountrySelected, then calls
 * onDismissRequest.
 */
package com.selrerex.admin.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * @param popularCountryCodes 주요 국가 코드 목록
 * @param allCountries 전체 국가 목록
 * @param filteredCountries 필터링된 국가 목록
 * @param searchQuery 검색 쿼리
 * @param onCountrySelected 국가 선택 콜백
 * @param onDismissRequest 다이얼로그 닫기 콜백
 */
internal class CountryPickerContent(
    private val popularCountryCodes: List<String>,
    private val allCountries: List<CountryItem>,
    private val filteredCountries: List<CountryItem>,
    private val searchQuery: MutableState<String>,
    private val onCountrySelected: (String, String) -> Unit,
    private val onDismissRequest: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Header and divider items use fixed string keys, and country rows use their code as the key.
     * Keys in a lazy list must be unique, so a header key must never equal a country code.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // isBlank treats a whitespace-only query such as "  " as no search, so the sectioned
            // view is shown.
            if (searchQuery.value.isBlank()) {
                // 검색어가 없으면 주요 국가를 상단에 분리 표시
                val popularCountries =
                    popularCountryCodes.mapNotNull { code ->
                        allCountries.find { it.code == code }
                    }
                // popularCountries follows the order of popularCountryCodes and drops codes with
                // no match in allCountries. This filter removes those same codes from the full
                // list, so each country appears in only one section. Example: codes
                // ["KR","US","XX"] with XX absent give the rows KR and US, and every other country
                // goes to the lower section.
                val otherCountries = allCountries.filter { it.code !in popularCountryCodes }

                // 섹션 헤더: 주요 국가
                item(key = "header_popular") {
                    // The popular header uses the primary color, which sets it apart from the
                    // all-countries header that uses onSurfaceVariant.
                    Text(
                        text = "주요 국가",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    )
                }
                // This header is added even when popularCountries is empty, in which case it sits
                // directly above the divider.
                items(
                    popularCountries,
                    key = { it.code },
                ) { country ->
                    CountryListItem(
                        flagEmoji = country.flagEmoji,
                        name = country.name,
                        dialCode = country.dialCode,
                        code = country.code,
                        onClick = {
                            onCountrySelected(country.code, country.dialCode)
                            onDismissRequest()
                        },
                    )
                }
                // The divider is a keyed item of its own, so it keeps a stable position between
                // the two sections.
                item(key = "divider_popular") {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = MaterialTheme.colorScheme.outlineVariant,
                    )
                }
                // 섹션 헤더: 전체 국가
                item(key = "header_all") {
                    Text(
                        text = "전체 국가",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    )
                }
                // Rows here are built the same way as the popular rows. Only the source list
                // differs, so both sections select and dismiss in the same way.
                items(
                    otherCountries,
                    key = { it.code },
                ) { country ->
                    CountryListItem(
                        flagEmoji = country.flagEmoji,
                        name = country.name,
                        dialCode = country.dialCode,
                        code = country.code,
                        onClick = {
                            onCountrySelected(country.code, country.dialCode)
                            onDismissRequest()
                        },
                    )
                }
            } else {
                // 검색 시 단순 목록 표시
                items(
                    filteredCountries,
                    key = { it.code },
                ) { country ->
                    CountryListItem(
                        flagEmoji = country.flagEmoji,
                        name = country.name,
                        dialCode = country.dialCode,
                        code = country.code,
                        onClick = {
                            onCountrySelected(country.code, country.dialCode)
                            onDismissRequest()
                        },
                    )
                }
            }
        }
    }
}
