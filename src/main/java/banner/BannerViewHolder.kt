package banner

import androidx.recyclerview.widget.RecyclerView
import app.adapter3.MultiTypeAdapter
import bindings.BannerItemBinding

/** One banner (MultiTypeAdapter mode 4); the adapter holds the click listener all banners share. */
class BannerViewHolder(val adapter: MultiTypeAdapter, val binding: BannerItemBinding) :
    RecyclerView.ViewHolder(binding.root)
