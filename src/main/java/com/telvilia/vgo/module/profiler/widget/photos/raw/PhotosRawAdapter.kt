/*
 * Has only an empty interface nesting an empty OnItemClick interface, with nothing to implement.
 */
package com.telvilia.vgo.module.profiler.widget.photos.raw

interface PhotosRawAdapter {

    interface OnItemClick
}
