/*
 * Shows a CountrySelectFragment full screen and passes it the intent's forPhone flag and
 * callbackForH5 string as arguments. A new fragment is built and given arguments on each create.
 * If the content container already holds a restored fragment, that fragment replaces the field and
 * the new one is never added.
 */
package com.telvilia.vgo.module.country

import app.image.BaseActivity
import app.alphabet.CountrySelectFragment
import android.os.Bundle
import androidx.fragment.app.commit

class CountrySelectActivity : BaseActivity() {
    lateinit var fragment: CountrySelectFragment

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragment = CountrySelectFragment()

        val forPhone = intent.getBooleanExtra("forPhone", false)
        val callback = intent.getStringExtra("callbackForH5")

        val bundle = Bundle()
        bundle.putBoolean("forPhone", forPhone)
        bundle.putString("callbackForH5", callback)
        fragment.arguments = bundle

        // The restored fragment keeps the arguments it was saved with, and the field is pointed at
        // it so that it refers to the instance on screen.
        val restored = supportFragmentManager.findFragmentById(android.R.id.content) as? CountrySelectFragment
        if (restored != null) {
            fragment = restored
        } else {
            supportFragmentManager.commit {
                add(android.R.id.content, fragment)
            }
        }
    }
}
