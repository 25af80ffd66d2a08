package app.prop.store

import app.wallet2.DiaEntry
import com.telvilia.appbase.repository.prop.proto.UserPropItem

/** The coin balance, the currency a custom background is bought and renewed with. */
internal val DiaEntry.amount: Long
    get() = coins

/** The prop's media (animation) url. */
internal fun UserPropItem.getPropMediaUrl(): String? = propMediaUrl
