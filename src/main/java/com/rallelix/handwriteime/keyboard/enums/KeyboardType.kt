/*
 * Names the keyboards; the adapter checks this to choose highlighted labels.
 */
package com.rallelix.handwriteime.keyboard.enums

enum class KeyboardType {
    EnglishKeyboard, DigitKeyBoard, SymbolKeyboard, HandwriteKeyboard
}
