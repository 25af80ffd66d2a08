package ui

import android.os.Bundle
import com.telvilia.vgo.R
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.BaseActivity

/**
 * Shows one page (a fragment named by [BundleUtils.EXTRA_PAGE_CLASS]) full screen, under the
 * title [BundleUtils.EXTRA_PAGE_TITLE]; opened through [BundleUtils.plugAction].
 */
class PageHostActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        // The page's title above it.
        val titleView = TextView(this).apply { textSize = 18f; setPadding(48, 32, 48, 32) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        val titleRes = intent.getIntExtra(BundleUtils.EXTRA_PAGE_TITLE, 0)
        if (titleRes != 0) titleView.setText(titleRes)
        val pageClass = intent.getStringExtra(BundleUtils.EXTRA_PAGE_CLASS)
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState == null && pageClass != null) {
            val page = supportFragmentManager.fragmentFactory.instantiate(classLoader, pageClass)
            page.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(container.id, page).commit()
        }
    }
}
