/*
 * Declares only an empty interface holding an empty nested OnItemClick interface.
 */
package com.telvilia.vgo.module.profiler.widget.photos.manager

interface PhotoManagerAdapter {

    interface OnItemClick
}
