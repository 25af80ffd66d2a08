/*
 * Marker annotation kept at runtime, so reflection can read it.
 */
package com.telvilia.appbase.common.share

@Retention(AnnotationRetention.RUNTIME)
annotation class SHARE_TYPE
