package com.telvilia.appbase.repository.weburl

/**
 * Name：WebUrlType
 * Des：web链接的类型定义
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class WebUrlType
