/*
 * Each call returns a new empty mutable KeyboardType list, never a shared instance.
 */
package com.rallelix.handwriteime.keyboard.service

import com.rallelix.handwriteime.keyboard.enums.KeyboardType

object LastKeyboardTypesFactory: ()-> MutableList<KeyboardType> {
    override fun invoke(): MutableList<KeyboardType> = mutableListOf()

}
