/*
 * Builds a menu item request from the form's state holders and hands it to one callback: onUpdate
 * when an existing item is given, onCreate otherwise. Each field is read into a local first, and
 * the tax and offer section flags decide whether their fields are sent or replaced by defaults.
 * The processing flag is cleared after the callback returns.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.network.UpdateMenuItemRequest

internal suspend fun submitMenuItemForm(
    menuItem: MenuItem?,
    currentCategoryId: String?,
    onUpdate: (UpdateMenuItemRequest) -> Unit,
    onCreate: (CreateMenuItemRequest) -> Unit,
    nameState: MutableState<String>,
    showTaxSectionState: MutableState<Boolean>,
    gstRateState: MutableState<String>,
    priceState: MutableState<String>,
    showOfferSectionState: MutableState<Boolean>,
    discountPriceState: MutableState<String>,
    isAvailableState: MutableState<Boolean>,
    bogoBuyState: MutableState<String>,
    bogoGetState: MutableState<String>,
    selectedCategoryIdState: MutableState<String>,
    parcelChargeState: MutableState<String>,
    parcelChargeQtyState: MutableState<String>,
    isGstInclusiveState: MutableState<Boolean>,
    isProcessingSaveState: MutableState<Boolean>,
) {
    // The title-cased name is sent as displayName and is also the input to translateToEnglish,
    // whose result becomes nameEnglish.
    val formattedNameOriginal = toTitleCase(name(nameState))
    val englishTranslation = translateToEnglish(formattedNameOriginal)

    // GST falls back to "0.00" when the tax section is hidden or the rate is blank; for example, a
    // rate of "18" with the section hidden still sends "0.00".
    val finalGst = if (showTaxSection(showTaxSectionState) && gstRate(gstRateState).isNotBlank()) gstRate(gstRateState) else "0.00"

    val priceText = price(priceState)
    val discountText = discountPrice(discountPriceState)
    // The discount is sent only when the offer section is shown and text is present; otherwise it
    // is null.
    val discountVal = if (showOfferSection(showOfferSectionState) && discountText.isNotBlank()) discountText else null

    val availability = isAvailable(isAvailableState)
    // toIntOrNull turns text such as "2" into 2 and blank or non-numeric text into null, so each
    // BOGO value is null when the section is hidden or its text does not parse.
    val bogoBuyInt = if (showOfferSection(showOfferSectionState)) bogoBuy(bogoBuyState).toIntOrNull() else null
    val bogoGetInt = if (showOfferSection(showOfferSectionState)) bogoGet(bogoGetState).toIntOrNull() else null
    val finalCategoryId = selectedCategoryId(selectedCategoryIdState)

    // The parcel charge and its quantity are gated by the tax section, not the offer section.
    val parcelVal = if (showTaxSection(showTaxSectionState) && parcelCharge(parcelChargeState).isNotBlank()) parcelCharge(parcelChargeState) else null
    val parcelQtyVal = if (showTaxSection(showTaxSectionState)) parcelChargeQty(parcelChargeQtyState).toIntOrNull() else null

    val isInclusiveVal = isGstInclusive(isGstInclusiveState)

    if (menuItem != null) {
        // Only send the category when it was changed
        val catUpdate = if (finalCategoryId != currentCategoryId) finalCategoryId else null
        onUpdate(
            UpdateMenuItemRequest(
                displayName = formattedNameOriginal,
                nameEnglish = englishTranslation,
                description = null,
                price = priceText,
                discountPrice = discountVal,
                isAvailable = availability,
                bogoBuy = bogoBuyInt,
                bogoGet = bogoGetInt,
                categoryId = catUpdate,
                parcel_charge = parcelVal,
                parcel_charge_quantity = parcelQtyVal,
                gst_rate = finalGst,
                is_price_tax_inclusive = isInclusiveVal
            )
        )
    } else {
        // Create requests carry no category field, so the selected category is not sent on this
        // path.
        onCreate(
            CreateMenuItemRequest(
                displayName = formattedNameOriginal,
                nameEnglish = englishTranslation,
                description = null,
                price = priceText,
                discountPrice = discountVal,
                isAvailable = availability,
                bogoBuy = bogoBuyInt,
                bogoGet = bogoGetInt,
                parcel_charge = parcelVal,
                parcel_charge_quantity = parcelQtyVal,
                gst_rate = finalGst,
                is_price_tax_inclusive = isInclusiveVal
            )
        )
    }
    // The save-in-progress flag is turned off only after the chosen callback has returned.
    setProcessingSave(isProcessingSaveState, false)
}
