package com.telvilia.vgo.common

import android.os.Bundle
import app.image.BaseActivity
import app.user.info.EditUserFieldPresenter

/**
 * A one-field text editor screen: it shows an [EditTextFragment] whose arguments are this intent's
 * extras ("edit_fragment_title", "edit_fragment_text", "edit_fragment_max_number"), and gives the
 * fragment the presenter that saves the text.
 */
abstract class EditTextActivity : BaseActivity() {

    /** The presenter the editor's save goes through. */
    abstract fun createPresenter(): EditUserFieldPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager has already restored the fragment; it only needs
        // a new presenter, which is set before its view is created.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as EditTextFragment?
            ?: EditTextFragment().also {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, it, FRAGMENT_TAG)
                    .commit()
            }
        fragment.presenter = createPresenter()
    }

    companion object {
        /** The edit mode the field editors open in: a single-line text edit. */
        const val editMode = 0

        private const val FRAGMENT_TAG = "edit_text_fragment"
    }
}
