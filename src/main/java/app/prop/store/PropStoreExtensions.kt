package app.prop.store

import app.wallet2.DiaEntry
import com.telvilia.appbase.repository.prop.proto.UserPropItem

/** The diamond balance in whole diamonds, the currency props are bought with. */
internal val DiaEntry.amount: Long
    get() = diamonds.toLong()

/** The prop's media (animation) url. */
internal fun UserPropItem.getPropMediaUrl(): String? = propMediaUrl
