package com.telvilia.vgo.module.profiler.widget.photos.manager

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.drag.ItemTouchCallback
import app.family.credit.MultiTypeAdapter
import app.image.BaseActivity
import app.login.LocalUserRepository
import app.paging.PageNetworkState
import app.photos.UserPhotoViewModel
import app.view.setOnSafeClickListener
import app.widget.GridSpacingDecoration
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.vgo.R

/**
 * The photo wall editor of the signed-in user: the photos are dragged into a new order, which the
 * save button sends; the screen closes once the server took it.
 */
class PhotoDragActivity : BaseActivity() {

    val adapter = MultiTypeAdapter(6, false).apply {
        items = ArrayList()
        inEditMode = true
    }
    val viewModel: UserPhotoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@PhotoDragActivity, 3)
            adapter = this@PhotoDragActivity.adapter
            addItemDecoration(GridSpacingDecoration(3, 5, 8, false, null))
        }
        ItemTouchHelper(ItemTouchCallback(adapter)).attachToRecyclerView(list)
        val save = Button(this).apply {
            setText(R.string.save)
            setOnSafeClickListener {
                isEnabled = false
                viewModel.updatePhotoSortList(adapter.items.filterIsInstance<UserPicture>(), null)
            }
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(save, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)

        viewModel.userId = LocalUserRepository.getCurrentUid() ?: 0L
        viewModel.picturesLive.observe(this) { pictures ->
            // The adapter reorders its list in place while dragging, so it gets its own copy.
            adapter.items = ArrayList<Any?>(pictures)
            adapter.notifyDataSetChanged()
        }
        viewModel.photoSortResultLive.observe(this) { state ->
            save.isEnabled = true
            if (state == PageNetworkState.SUCCESS_STATE) {
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.loadPictures(viewModel.userId)
    }
}
