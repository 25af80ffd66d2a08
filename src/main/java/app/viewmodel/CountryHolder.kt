package app.viewmodel

import androidx.recyclerview.widget.RecyclerView
import animation.BannerBinding
import app.alphabet.MultiTypeAdapter

// 列表holder
class CountryHolder(
    private val adapter: MultiTypeAdapter,
    val binding: BannerBinding
) : RecyclerView.ViewHolder(binding.root)
