/*
 * Room DAO: find an RsaMessageId by message id, or insert one.
 */
package com.telvilia.appbase.repository.rsa

import androidx.room.Dao
import app.ads.RsaMessageId

@Dao
interface RSAMessageIdDao {

    fun findByMessageId(messageId: String): RsaMessageId?

    fun insert(msgId: RsaMessageId)

}
