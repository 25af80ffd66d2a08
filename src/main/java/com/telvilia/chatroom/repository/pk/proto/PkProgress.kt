/*
 * Pairs the two sides' PK scores and derives an integer progress from them through
 * ProgressCalculator.percent.
 */
package com.telvilia.chatroom.repository.pk.proto

import com.telvilia.net.request.entity.INetEntity
import progress.ProgressCalculator

/**
 * 对pk双方的PK数比较
 */
data class PkProgress(val starterPkScore:Long, val accepterPkScore:Long):INetEntity {
    val progress:Int get() {
        return ProgressCalculator.percent(starterPkScore, accepterPkScore)
    }
}
