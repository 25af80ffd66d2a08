/*
 * Hosts a PropStoreFragment in the content area and forwards only the launching intent's props
 * type.
 */
package com.telvilia.vgo.module.store.mine

import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import prop.store.PropStoreFragment

class StoreMineActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val propStoreFragment = PropStoreFragment()
        // With a null intent the fragment gets no arguments, and otherwise propsType defaults to 1
        // when the extra is absent.
        intent?.let { intent ->
            val propType = intent.getIntExtra("propsType", PROP_TYPE_DEFAULT)
            propStoreFragment.arguments = Bundle().apply {
                putInt("propsType", propType)
            }
        }
        // Adds the fragment on first creation only; after recreation with saved state it is restored.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, propStoreFragment)
        }
    }

    companion object {
        private const val PROP_TYPE_DEFAULT = 1
    }
}
