/*
 * Gson type token for a nullable list of nullable MentionedUser values.
 */
package com.telvilia.appbase.repository.moment.draft

import com.google.gson.reflect.TypeToken
import com.telvilia.appbase.repository.moment.proto.MentionedUser

class MentionedUserListTypeToken : TypeToken<List<MentionedUser?>?>()
