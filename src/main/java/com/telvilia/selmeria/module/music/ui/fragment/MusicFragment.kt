package com.telvilia.selmeria.module.music.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.musicplaylist.MusicPlaylistFragment
import com.telvilia.vgo.R

/**
 * The full-screen music page of MusicActivity: it hosts the room's music playlist page, passing on
 * its own arguments ("isOnSeat"). The playlist and the pages it stacks over itself live on this
 * fragment's back stack; once the playlist is left (the stack is empty) the screen closes.
 */
class MusicFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            id = R.id.fragment_container
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) activity?.finish()
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(view.id, MusicPlaylistFragment().apply { arguments = this@MusicFragment.arguments }, "MusicPlaylistFragment")
                .addToBackStack("MusicPlaylistFragment")
                .commit()
        }
    }
}
