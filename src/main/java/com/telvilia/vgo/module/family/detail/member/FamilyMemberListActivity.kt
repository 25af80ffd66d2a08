/*
 * Hosts a FamilyMemberSearchFragment full-screen and passes it the "family_id" Long extra from the
 * intent as a fragment argument under the same key.
 */
package com.telvilia.vgo.module.family.detail.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.image.BaseActivity
import app.family.search.FamilyMemberSearchFragment

class FamilyMemberListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields 0, and that value is forwarded to the fragment without any check.
        val familyId = intent.getLongExtra("family_id", DEFAULT_VALUE.toLong())
        val fragment = FamilyMemberSearchFragment().apply {
            arguments = Bundle().apply {
                putLong("family_id", familyId)
            }
        }

        // The fragment is added only on a first launch because after recreation the fragment
        // manager restores the earlier one. The new fragment built above is then simply unused.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, fragment)
        }.commit()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens the member list of [familyId] under the "family_id" extra onCreate reads. */
        @JvmStatic
        fun start(context: Context, familyId: Long) {
            context.startActivity(Intent(context, FamilyMemberListActivity::class.java).putExtra("family_id", familyId))
        }
    }
}
