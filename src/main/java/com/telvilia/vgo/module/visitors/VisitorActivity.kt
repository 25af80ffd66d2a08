package com.telvilia.vgo.module.visitors

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.ui.dispatch2.VisitorListModel

class VisitorActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    private val viewModel : VisitorListModel by viewModels()

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Every non-Success state is ignored, so loading and error leave the screen empty.
        viewModel.stateLiveData.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // Every Success emission replaces the list fragment, so repeated successes
                    // and a recreation leave one in android.R.id.content.
                    supportFragmentManager.commit {
                        val bundle = Bundle().apply {
                            putInt("PageTabIndex", DEFAULT_TAB_INDEX)
                        }
                        replace(
                            android.R.id.content,
                            MineVisitorListFragment().apply {
                                arguments = bundle
                            }
                        )
                    }
                }

                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume can emit Success again, which replaces the fragment through
        // the observer above.
        viewModel.refresh()
    }
}
