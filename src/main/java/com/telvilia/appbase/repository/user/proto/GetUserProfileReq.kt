/*
 * Request wrapping a UserEnv held in a var, so it can be replaced after construction.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity
import com.telvilia.net.request.userenv.UserEnv

class GetUserProfileReq(var userEnv: UserEnv) : INetEntity {
}
