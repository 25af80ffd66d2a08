/*
 * Inflates the emotion grid layout into this FrameLayout and acts as the click listener for
 * EmotionGridPage items, relaying each clicked EmotionDto to itemClickListener when one is set.
 */
package com.telvilia.selmeria.module.room.component.emotion.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telvilia.chatroom.repository.emotion.proto.EmotionDto
import com.telvilia.selmeria.R

import java.util.ArrayList

class EmotionGridsWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    EmotionGridPage.OnItemClickListener {

    var itemClickListener: EmotionGridPage.OnItemClickListener? = null

    private var gridAdapter: EmotionGridAdapter? = null
    val emotionItems: MutableList<EmotionGridPage> = ArrayList()

    init {
        // attachToRoot is true, so the layout's views become direct children of this widget.
        LayoutInflater.from(context).inflate(R.layout.room_emotion_grids_widget, this, true)
    }

    override fun onItemClick(emotion: EmotionDto) {
        itemClickListener?.onItemClick(emotion)
    }

}
