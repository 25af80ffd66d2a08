/*
 * Hosts a MomentTopicListFragment under a top bar used for window insets. onCreate inflates the
 * layout, requires both the fragment container and the top bar, keeps them in binding, and adds
 * the fragment with source type 1 on first creation only.
 */
package com.telvilia.vgo.module.moment.topic.all

import android.os.Bundle
import views.ViewLookup
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch3.MultiActionHolder
import app.image.BaseActivity
import app.moment.topic3.MomentTopicListFragment
import com.telvilia.widget.widget.topbar.VgoTopBar

internal class AllTopicListActivity : BaseActivity() {
    private lateinit var binding: MultiActionHolder
    /**
     * This is valid only after onCreate has set binding; because binding is lateinit, an earlier
     * call throws.
     */
    override fun getTopInsetView(): View { return binding.payload as VgoTopBar }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558430, null, false)
        // This starts as the container ID and becomes the top bar ID once the container is found,
        // so the exception names whichever lookup failed.
        var missingId = 2131362580
        if ((ViewLookup.findChildViewById(2131362580, view) as FrameLayout?) != null) {
            val topBar = ViewLookup.findChildViewById(2131364328, view) as VgoTopBar?
            if (topBar != null) {
                val root = view as ConstraintLayout
                // The root is kept as the first element and the top bar as the second, which
                // getTopInsetView casts back.
                binding = MultiActionHolder(root, 4, topBar)
                setContentView(root)
                applyWindowInsets(binding.owner as ConstraintLayout)
                // On recreation the fragment manager restores the fragment itself, so adding it
                // again would put a second copy in the container.
                if (savedInstanceState == null) {
                    val fragmentManager = supportFragmentManager
                    fragmentManager.beginTransaction().apply {
                        add(2131362580, MomentTopicListFragment().apply {
                            setArguments(Bundle().apply { putInt("param_source_type", 1) })
                        }, null)
                    }.commit()
                }
                return
            }
            missingId = 2131364328
        }
        // This is reached only when one of the two lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
