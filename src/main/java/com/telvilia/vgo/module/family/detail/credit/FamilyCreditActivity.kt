package com.telvilia.vgo.module.family.detail.credit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.family.credit.CreditRewardFragment

/**
 * Hosts CreditRewardFragment directly in the window content view; no layout of its own is
 * inflated.
 */
class FamilyCreditActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// 新建 Fragment
		if (savedInstanceState == null) supportFragmentManager.commit {
			// Runs only on first creation; after recreation the restored fragment is kept as it
			// is.
			add(android.R.id.content, CreditRewardFragment())
		}
	}

	companion object {
		@JvmField
		val initialValue = 0

		@JvmStatic
		fun startActivity(context: Context) {
			context.startActivity(Intent(context, FamilyCreditActivity::class.java))
		}
	}
}
