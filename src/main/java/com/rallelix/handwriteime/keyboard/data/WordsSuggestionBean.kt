/*
 * Holds one suggestion entry, which the adapter styles by its type.
 */
package com.rallelix.handwriteime.keyboard.data

data class WordsSuggestionBean(
    var hanzi: String?,
    var pinyin: String?,
    var symbolOrDigit: String? = "",
    var desrc: String? = "",
    var type: Int = -1) {
}
