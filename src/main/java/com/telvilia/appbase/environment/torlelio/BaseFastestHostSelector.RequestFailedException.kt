/*
 * IOException that carries a numeric code, exposed to Java as a plain field.
 */
package com.telvilia.appbase.environment.torlelio

import java.io.IOException

class RequestFailedException(msg: String, @JvmField val code: Int) : IOException(msg)
