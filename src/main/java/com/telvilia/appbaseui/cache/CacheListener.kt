/*
 * Declares an empty top-level interface, a separate type from BottomCacheDialog's nested
 * CacheListener.
 */
package com.telvilia.appbaseui.cache

interface CacheListener {

}
