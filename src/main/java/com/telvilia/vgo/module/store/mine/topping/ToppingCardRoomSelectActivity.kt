/*
 * Hosts a RoomSelectFragment that receives the launching intent's prop item, and finishes the
 * activity when that item is missing.
 */
package com.telvilia.vgo.module.store.mine.topping

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import kotlin.Pair
import chatroom.topping.RoomSelectFragment
import androidx.core.os.bundleOf

class ToppingCardRoomSelectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All work happens on first creation only, because after recreation the fragment manager
        // restores the fragment and the intent is not read.
        if (savedInstanceState == null) {
            val propInfo = intent.getParcelableExtra<UserPropItem>("prop_info")
            // A missing prop_info extra finishes the activity, so the fragment is never added
            // without its argument.
            if (propInfo != null) {
                supportFragmentManager.commit {
                    add(
                        android.R.id.content,
                        RoomSelectFragment().apply {
                            arguments = bundleOf(
                                Pair("prop_info", propInfo)
                            )
                        }
                    )
                }
            } else {
                finish()
            }
        }
    }
}
