package app.layout2

import androidx.annotation.DrawableRes

/**
 * 勋章展示数据分类
 */
data class MedalSimpleData(
    val iconUrl: String?,
    @DrawableRes val iconResId: Int?,
    val type: Int,
)
