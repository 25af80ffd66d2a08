package app.moment4

import app.binding2.MomentDetailBinding
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import com.telvilia.vgo.module.moment.view.UserMomentView

/**
 * Names MomentActionHandler uses for parts of the moment detail screen: the moment view of its
 * binding ([MomentDetailBinding.userMomentView]) and its comment list page
 * ([MomentDetailFragment.commentListFragment]).
 */
val MomentDetailBinding.momentView: UserMomentView
    get() = userMomentView

val MomentDetailFragment.commentFragment: MomentCommentListFragment?
    get() = commentListFragment
