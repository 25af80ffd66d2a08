/*
 * Empty request type with no fields, implementing INetEntity.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

class LeaveFamilyReq : INetEntity
