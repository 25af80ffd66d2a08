/*
 * Carries a mutable list of image URLs as a network entity.
 */
package com.telvilia.vgo.common.web.jsproto

import com.telvilia.net.request.entity.INetEntity

data class WebUploadImageParam(
    var imageUrls: MutableList<String>
) : INetEntity
