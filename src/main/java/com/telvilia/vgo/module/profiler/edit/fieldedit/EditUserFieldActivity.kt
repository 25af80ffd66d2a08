package com.telvilia.vgo.module.profiler.edit.fieldedit

import app.user.info.EditUserFieldPresenter
import com.telvilia.vgo.common.EditTextActivity

/**
 * Edits one field of the user's profile, named by the "edit_field_key" extra ("nickName" or
 * "signature"). The editor's save (ClickDispatcher kind 23) reads [fieldName] through the
 * presenter and sends the request; the screen closes once the server took it.
 */
class EditUserFieldActivity : EditTextActivity() {

    val fieldName: String?
        get() = intent.getStringExtra("edit_field_key")

    override fun createPresenter(): EditUserFieldPresenter = EditUserFieldPresenter(this)
}
