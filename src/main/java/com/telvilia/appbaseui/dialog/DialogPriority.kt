/*
 * Annotation kept at runtime, usable only on type uses, with no parameters.
 */
package com.telvilia.appbaseui.dialog

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class DialogPriority
