package app.gift2

import com.telvilia.appbase.repository.gift.proto.SysGiftDto

// True when every bit of the mark type's mask is set
@Suppress("NOTHING_TO_INLINE")
inline fun Int.hasMarkFlag(markType: GiftType): Boolean =
    this and markType.mask == markType.mask

/**
 * True only when the DTO's markType holds every bit of the given type's mask.
 */
inline fun SysGiftDto.hasGiftDtoMark(markType: GiftType): Boolean =
    this@hasGiftDtoMark.markType.hasMarkFlag(markType)
