/*
 * Response holding a viewVisitors flag next to the list of visitor records.
 */
package com.telvilia.appbase.repository.visitors.proto

import com.telvilia.net.request.entity.INetEntity

data class GetVisitorRecordsResult(
    var viewVisitors: Boolean,
    var userVisitorRecords: List<UserVisitorRecord>,
) : INetEntity
