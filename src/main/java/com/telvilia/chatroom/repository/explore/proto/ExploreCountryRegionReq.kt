/*
 * Request body with no fields, used for the explore info call.
 */
package com.telvilia.chatroom.repository.explore.proto

import com.telvilia.net.request.entity.INetEntity

class ExploreCountryRegionReq : INetEntity
