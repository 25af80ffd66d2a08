package com.telvilia.vgo.module.relation.couple

import android.content.Context
import app.config.UrlConfig
import com.telvilia.widget.widget.web.BaseWebActivity

/** Pages the couple list opens. */
object Navigator {

    /** The couple privilege page, where the special couple (and its card) is bought. */
    fun openSpecialCouplePurchasePage(context: Context) {
        BaseWebActivity.start(context, UrlConfig.cCouplePrivilegeUrl)
    }
}
