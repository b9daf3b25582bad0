package com.torvenor.model

import java.io.Serializable

/**
 * One row of a grouped invoice list (time cards, purchase orders, change orders, bills): a group
 * title, a column header, an item row or a subtotal, told apart by [type]. [title] and [key] take
 * the constructor's `data` and `footer_amount`; the row's item is [data] (also [timeCardData]).
 */
class TimeCardGroupModel(
    var type: Int,
    var isChecked: Boolean = false,
    var isExpanded: Boolean = false,
    data: String = "",
    var display_text: String = "",
    footer_amount: String = "",
    var sub_total: String = "",
    var is_bold_text: Boolean = false,
    var isHeader: Boolean = false,
    var isForPreview: Boolean = false,
    var itemType: String = "",
    var isItemSovCo: Boolean = false,
    timeCardData: TimeCardData? = null
) : Serializable {
    var title: String = data
    var key: String = footer_amount
    var data: TimeCardData? = timeCardData

    val timeCardData: TimeCardData?
        get() = data
}
