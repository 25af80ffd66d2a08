package com.telvilia.vgo.module.home

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of a [com.telvilia.widget.widget.ui.CustomCarouselWidget]. For an infinite carousel it
 * holds one padding page at each end: position 0 repeats the last real page and the last
 * position repeats the first, so the widget can jump back to the real page once a swipe settles.
 */
abstract class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
