/*
 * Declares one callback, onSearch, which takes no arguments and returns nothing.
 */
package com.telvilia.vgo.module.search

interface SearchImpl {
    fun onSearch()
}
