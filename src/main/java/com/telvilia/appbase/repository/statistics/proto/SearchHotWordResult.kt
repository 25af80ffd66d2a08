/*
 * Body of StatisticsService.hotWordList responses; the word list itself may be null.
 */
package com.telvilia.appbase.repository.statistics.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchHotWordResult(val hotWordResult: List<String>?) : INetEntity
