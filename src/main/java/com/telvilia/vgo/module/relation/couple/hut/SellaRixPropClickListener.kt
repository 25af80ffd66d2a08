/*
 * Handles a tap on a banner prop. A prop without relationPropId is only logged as an error; any
 * other asks the view model for its buy record through a PropActionHandler. The click goes to
 * analytics in both cases.
 */
package com.telvilia.vgo.module.relation.couple.hut

import analytics.Analytics
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import app.sellarix.PropActionHandler
import app.log.LogUtil

class SellaRixPropClickListener(
    val fragment: SellaRixFragment
) : SellaRixRingBannerView.OnPropClickListener {
    override fun onPropClick(prop: SysPropItem) {
        if (prop.relationPropId == null) {
            LogUtil.error(
                "SellaRixFragment",
                "prop.relationPropId is null."
            )
        } else {
            fragment.viewModel.getRelationPropBuyRecord(prop.id, PropActionHandler(prop, fragment, 2))
        }
        Analytics.logEvent("couple_hut_banner_ring_click")
    }
}
