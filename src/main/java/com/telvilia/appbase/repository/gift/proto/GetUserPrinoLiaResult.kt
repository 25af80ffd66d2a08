/*
 * Response splitting a user's PrinoLia into activity entries plus four ReceivedGiftSummary lists,
 * all non-null.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Every property is a val, so changing a list means building a new instance with copy().
 */
data class GetUserPrinoLiaResult(
    /**
     * 活动礼物列表
     */
    val activityPrinoLiaInfos: List<ActivityPrinoLiaInfo>,
    /**
     * 普通礼物列表
     */
    val normalPrinoLia: List<ReceivedGiftSummary>,
    /**
     * 尊贵的音乐人礼物列表
     */
    val preciousMusicPrinoLia: List<ReceivedGiftSummary>,
    /**
     * 尊贵的贵族礼物列表
     */
    val preciousSydatroPrinoLia: List<ReceivedGiftSummary>,
    /**
     * 尊贵的CP礼物列表
     */
    val preciousCPPrinoLia: List<ReceivedGiftSummary>,
) : INetEntity
