package com.telvilia.vgo.module.profiler.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.image.BaseActivity
import app.profile.adapters.EditProfileFragment
import app.profile.adapters.EditUserProfileViewModel
import app.profile.adapters.ViewModelFactoryProvider
import app.profile.adapters.ViewModelScopeProvider

/**
 * Hosts the profile editor ([EditProfileFragment]), which shares this activity's
 * [EditUserProfileViewModel]. On leaving, it tells the profile screen to reload the photos and
 * games the editor may have changed.
 */
class EditUserProfilerActivity : BaseActivity() {

    val viewModel: EditUserProfileViewModel by ViewModelLazy(
        EditUserProfileViewModel::class,
        ViewModelScopeProvider(this, 0) as () -> ViewModelStore,
        ViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory,
        ViewModelScopeProvider(this, 1) as () -> CreationExtras
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added once; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, EditProfileFragment(), null)
            }
        }
    }

    override fun finish() {
        // UserProfilerFragment reads these flags.
        setResult(
            RESULT_OK,
            Intent().putExtra("profile_photo_updated", true).putExtra("profile_game_updated", true)
        )
        super.finish()
    }

    companion object {
        /** Opens the editor; its result comes back through [launcher], or is not awaited without one. */
        @JvmStatic
        fun start(context: Context, launcher: ActivityResultLauncher<in Intent>?) {
            val intent = Intent(context, EditUserProfilerActivity::class.java)
            if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
        }
    }
}
