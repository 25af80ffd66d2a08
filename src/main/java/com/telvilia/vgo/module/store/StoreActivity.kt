/*
 * Opens the prop store by hosting a BaseFragment in the content area, passing on the launching
 * intent's optional receiver and its props type.
 */
package com.telvilia.vgo.module.store

import android.os.Bundle
import app.image.BaseActivity
import app.room.prop.BaseFragment
import contact.ContactInfo

class StoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent?.getParcelableExtra<ContactInfo>("receiver")
        // The props type falls back to 1 when the intent is null or has no propsType extra, and a
        // null receiver is stored as null.
        val propTypeParams = intent?.getIntExtra("propsType", PROP_TYPE_BACKPACK) ?: PROP_TYPE_BACKPACK
        val propStoreFragment = BaseFragment()
        propStoreFragment.arguments = Bundle().apply {
            putParcelable("receiver", params)
            putInt("propsType", propTypeParams)
        }
        // A recreated activity keeps the restored fragment, so the fragment is added only on
        // first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, propStoreFragment)
                .commit()
        }
    }

    companion object {
        private const val PROP_TYPE_BACKPACK = 1
        const val DEFAULT_INT = 0
    }
}
