/*
 * Field-less result type implementing INetEntity with no declared properties.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

class RemoveFamilyUserResult : INetEntity
