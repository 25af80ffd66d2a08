/*
 * Gson type token that keeps List<String>'s element type despite generic erasure.
 */
package com.telvilia.appbase.repository.moment.draft

import com.google.gson.reflect.TypeToken

class ImageListTypeToken : TypeToken<List<String>>()
