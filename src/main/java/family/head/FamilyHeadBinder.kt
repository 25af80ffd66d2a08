/*
 * Single callback whose meaning is fixed by the type given at construction. Type 0 treats its
 * argument as the clicked View and opens the member list. Type 1 treats it as a
 * GetFamilyInfoResult and fills the header: avatar, blurred badge, name, id, member count,
 * announcement and status icons. Any other type treats it as a String and formats it into
 * descText. All UI writes go through fragment.binding with safe calls, so a null binding makes
 * them no-ops.
 */
package family.head

import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.Analytics
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import app.view.setOnSafeClickListener
import app.ui.gamestatus.GameStatusBinder
import app.userprofile.RelationActionHandler
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.vgo.R
import com.telvilia.vgo.module.family.detail.head.FamilyHeadFragment
import com.telvilia.vgo.module.family.detail.member.FamilyMemberListActivity
import java.util.Locale

/**
 * 家族头部视图和逻辑。
 */
class FamilyHeadBinder(
    fragment: FamilyHeadFragment, type: Int,
) : (Any?) -> Unit {
    val mType = type
    val fragment = fragment

    override fun invoke(p1: Any?) {
        when (mType) {
            0 -> {
                // The cast throws ClassCastException if the argument does not match the type
                // chosen at construction; the same holds for the other branches.
                val view = p1 as View
                val familyInfo = fragment.viewModel.familyInfoLiveData.value

                // A missing familyInfo counts as role 0, so the member list opens only for a known
                // nonzero role.
                if ((familyInfo?.currentUserRole ?: 0) != 0) {
                    val context = view.context
                    val intent = Intent(context, FamilyMemberListActivity::class.java)
                    // The member list screen reads the family id from the "family_id" extra.
                    intent.putExtra("family_id", fragment.viewModel.familyId)
                    context.startActivity(intent)
                    Analytics.logEvent("family_member")
                }
            }

            1 -> {
                val familyInfo = p1 as GetFamilyInfoResult
                //家族头像
                fragment.binding?.avatarView?.apply {
                    val iconUrl = familyInfo.familyInfo?.iconUrl
                    loadWhenAttached(iconUrl, false, true)
                }
                //家族图标
                fragment.binding?.badgeView?.apply {
                    // The badge loads the same iconUrl as the avatar, passed through a box blur
                    // with 1 iteration and radius 3.
                    val iconUrl = familyInfo.familyInfo?.iconUrl
                    // Any exception while building the request is printed, and the badge keeps its
                    // current controller.
                    try {
                        val builder = ImageRequestBuilder.newBuilderWithSource(iconUrl?.let { Uri.parse(it) }).apply {
                            this.postprocessor = IterativeBoxBlurPostProcessor(1, 3)
                        }
                        val request = builder.build()
                        // Passing the old controller lets Fresco reuse it for the new request.
                        controller = Fresco.newDraweeControllerBuilder()
                            .setOldController(controller)
                            .setImageRequest(request)
                            .build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                //家族名称
                fragment.binding?.nameText?.text = familyInfo.familyInfo?.name
                //家族id
                fragment.binding?.levelText?.text =
                    "${fragment.getString(R.string.family_id)}${familyInfo.familyInfo?.shortId ?: ""}"

                //家族成员数
                fragment.binding?.fansText?.text = String.format(
                    Locale.US,
                    "%d/%d",
                    familyInfo.familyInfo?.membersCount ?: 0L,
                    familyInfo.currentLevel?.allowMembersCount ?: 0
                )
                fragment.binding?.descText?.setOnSafeClickListener(RelationActionHandler(24))

                // A null or empty announcement hides followText; otherwise it is shown with the
                // announcement text.
                if (familyInfo.familyInfo?.announcement.isNullOrEmpty()) {
                    fragment.binding?.followText?.visibility = View.GONE
                } else {
                    fragment.binding?.followText?.visibility = View.VISIBLE
                    fragment.binding?.followText?.text = familyInfo.familyInfo?.announcement
                }

                // Status icons are bound only when both level fields are present, and the !!
                // operators below rely on this check.
                if (familyInfo.currentLevel?.levelSeries != null &&
                    familyInfo.currentLevel?.levelSeriesNumber != null) {
                    fragment.binding?.run {
                        GameStatusBinder.bindStatusIcons(
                            included,
                            familyInfo.currentLevel?.levelSeries!!,
                            familyInfo.currentLevel?.levelSeriesNumber!!,
                            familyInfo.familyInfo?.name
                        )
                    }
                }
            }

            else -> {
                val familyAnnouncement = p1 as String
                fragment.binding?.descText?.let {
                    // The family_announcement resource must contain a format specifier for the
                    // announcement string.
                    it.text = String.format(fragment.getString(R.string.family_announcement), familyAnnouncement)
                }

            }
        }
    }
}
