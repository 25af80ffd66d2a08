package com.telvilia.selmeria.module.room.component.gift.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telvilia.appbase.repository.gift.proto.SysGiftDto

import app.core.room.R
import app.core.room.module.gift.panel.grid.GiftGridAdapter
import app.core.room.module.gift.panel.grid.pager.GiftGridPagerAdapter

/**
 * Hosts several gift grids and keeps one selected gift across all of them, forwarding each click
 * to itemClickListener.
 */
class GiftGridsWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    GiftGridAdapter.OnItemClickListener {
    var gridAdapter: GiftGridPagerAdapter? = null
    var itemClickListener: GiftGridAdapter.OnItemClickListener? = null
    /**
     * Never filled in this class; the grids are added to it where they are made, for selection
     * syncing to reach them.
     */
    val gridItems: MutableList<GiftGridAdapter> = mutableListOf()
    var selectedGift: SysGiftDto? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.room_gift_grids, this, true)
    }

    override fun onItemClick(gift: SysGiftDto) {
        this.selectedGift = gift
        // Only the grid holding the gift keeps a selection; the others are cleared
        gridItems.forEach {
            if (it.gifts.contains(gift)) {
                it.selectedGift = gift
                it.observable.notifyChanged()
            } else if (it.selectedGift != null) {
                it.selectedGift = null
                it.observable.notifyChanged()
            }
        }
        // Forwarded after every grid is updated, so the listener sees the new selection already
        // drawn.
        itemClickListener?.onItemClick(gift)
    }
}
