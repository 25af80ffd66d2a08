/*
 * Declares no members, so an implementer has nothing to override.
 */
package com.telvilia.vgo.module.profiler.widget.photos.grid

interface PhotosGridAdapterOnItemClick
