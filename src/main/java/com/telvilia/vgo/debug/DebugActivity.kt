/*
 * Hosts a DebugFragment in a container of the inflated layout. onCreate checks that the container
 * and a top bar exist, wraps the root in a binding, sets it as content, applies window insets and
 * adds the fragment to that container, throwing with the missing view's resource name otherwise.
 */
package com.telvilia.vgo.debug

import android.os.Bundle
import views.ViewLookup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.ui.base.BaseActivity
import com.telvilia.widget.widget.topbar.VgoTopBar
import common.MultiDelegate
import debugui.DebugFragment

class DebugActivity : BaseActivity() {

    lateinit var binding: MultiDelegate

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558434, null, false)
        // Id of the child view that is checked next; reported if it is missing
        var missingId = 2131362675
        // missingId changes only after this first check passes, so a missing container reports the
        // initial id and a missing top bar reports the id set below.
        if ((ViewLookup.findChildViewById(2131362675, view) as FrameLayout?) != null) {
            if ((ViewLookup.findChildViewById(2131364246, view) as VgoTopBar?) != null) {
                val root = view as RelativeLayout
                binding = MultiDelegate(0, root)
                setContentView(root)
                applyWindowInsets(binding.root as RelativeLayout)
                val fragment = DebugFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(2131362675, fragment, null)
                transaction.commit()
                return
            }
            missingId = 2131364246
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
