package com.telvilia.vgo.module.profiler.widget.photos.manager

import com.telvilia.appbase.repository.picture.proto.UserPicture

/** Turns the photos of an album into the entries the photo viewer pages through. */
object PhotosViewHelper {

    /** Each photo as "<thumbnail url> <full url>", the thumbnail shown while the full picture loads. */
    @JvmStatic
    fun convert(photos: List<UserPicture>): ArrayList<String> {
        val entries = ArrayList<String>()
        photos.forEach { entries.add(it.pictureThumbUrl + " " + it.pictureUrl) }
        return entries
    }
}
