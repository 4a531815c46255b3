/*
 * Reads the category types cached by HandWriteIME inside a coroutine and sets them as the given
 * adapter's list.
 */
package com.rallelix.handwriteime.keyboard.service

import com.rallelix.handwriteime.keyboard.adapters.CategoryTypeAdapter

class CategoryTypeLoader(private val adapter: CategoryTypeAdapter, private val ime: HandWriteIME){
    suspend fun load(){
        val categoryTypeCache = ime.getCategoryTypeCache()

        adapter.setList(categoryTypeCache)


    }

}
