package com.telvilia.widget.widget.web

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.dispatch.BackPressCallback
import app.ui.base.BaseActivity
import app.webcache.BaseWebFragment
import app.webcache.WebBrowseLauncher

/**
 * Screen showing one web page: a [BaseWebFragment] fills the content view and gets the intent
 * extras (keys in [stringArray]) as its arguments. Back goes through the page's history, or through the
 * page script when the intent asks for "handleBackPressByWeb".
 */
open class BaseWebActivity : BaseActivity() {

    lateinit var webFragment: BaseWebFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val restored = supportFragmentManager.findFragmentById(android.R.id.content) as? BaseWebFragment
        if (restored != null) {
            webFragment = restored
        } else {
            webFragment = BaseWebFragment().apply { arguments = intent.extras ?: Bundle() }
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, webFragment)
                .commit()
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(6, this))
    }

    /** The page's web view, once the fragment has created its view. */
    fun findWebView(): BaseWebView? = webFragment.view?.let { findWebView(it) }

    private fun findWebView(view: View): BaseWebView? {
        if (view is BaseWebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    companion object {
        /** Intent extras this screen is started with and hands on to its fragment. */
        @JvmField
        val stringArray = arrayOf("url", "handleBackPressByWeb", "domStorageEnabled")

        @JvmStatic
        fun start(context: Context, url: String?) {
            if (url.isNullOrEmpty()) return
            WebBrowseLauncher.open(12, context, url)
        }
    }
}
