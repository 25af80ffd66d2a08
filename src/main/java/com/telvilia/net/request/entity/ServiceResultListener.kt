package com.telvilia.net.request.entity

/**
 * Told about every failed backend result.
 */
interface ServiceResultListener
