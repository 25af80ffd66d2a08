/*
 * Empty class nesting only a listener interface that reports a clicked EmotionDto.
 */
package com.telvilia.selmeria.module.room.component.emotion.grid.single

import com.telvilia.chatroom.repository.emotion.proto.EmotionDto

class EmotionSingleGridAdapter {
    interface OnItemClickListener {
        fun onEmotionClick(emotion: EmotionDto)
    }

}
