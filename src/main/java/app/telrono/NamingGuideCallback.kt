/*
 * Reacts to the naming-guide dialog's LiveData updates and clicks, choosing its work by the kind
 * given at construction. Kind 0 and any kind not listed dismiss the dialog, 1 fills the views from
 * a gift summary, 2 shows how many more gifts are needed, and 3 handles the send-gift result. The
 * fragment creates one instance per observer or click target. Each branch reads the fragment's
 * binding afresh on every call, so once the view is destroyed and the binding is null, the view
 * updates are skipped. Branches 1 and 2 choose owner or visitor wording through the fragment's
 * isCurrentUserGift check.
 */
package app.telrono

import androidx.media3.common.h_2
import app.rennefen.MenuClickListener
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import app.dispatch.ContextActionLambda
import app.ui2.DialogHelper
import app.event.Event
import app.norrelor.ViewActionLambda
import app.view.ViewUtils

class NamingGuideCallback(
    private val kind: Int,
    private val owner: NamingGuideDialogFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Read on every call rather than kept, because the fragment sets it to null in
        // onDestroyView; after that, each binding?.also below does nothing.
        val binding = owner.binding
        when (kind) {
            0 -> {
                owner.dismiss()
                Unit
            }
            1 -> {
                // Fills the dialog from the gift summary
                val gift = value as NamedGiftSummary
                // Each sequenceOf holds exactly one element, the binding or null, so each forEach
                // runs its body once. The nesting only fixes the order of the steps, outermost
                // first.
                sequenceOf(
                    binding?.also { binding ->
                        binding.giftIcon.setImageURI(gift.giftIconUrl)
                    },
                ).forEach { _ ->
                    sequenceOf(
                        binding?.also { binding ->
                            val giftContainer = binding.giftContainer
                            // Tapping the gift container hands the owner and the gift to
                            // ViewActionLambda with kind 13.
                            ViewUtils.setOnSafeClickListener(
                                giftContainer,
                                ViewActionLambda(owner, 13, gift)
                            )
                        },
                    ).forEach { _ ->
                        sequenceOf(
                            binding?.also { binding ->
                                binding.priceText.setText(gift.giftPrice.toString())
                            },
                        ).forEach { _ ->
                            sequenceOf(
                                binding?.also { binding ->
                                    binding.giftContainer.visibility = if (gift.isLightUp) 0 else 8
                                },
                            ).forEach { layoutBinding ->
                                if (layoutBinding != null) {
                                    val isLightUp = gift.isLightUp
                                    // A lit-up gift shows the unlocked layout with the namer's
                                    // avatar, nickname and count; for example, namingCount 5 shows
                                    // "x5". An unlit gift shows only the locked layout. The values
                                    // 0 and 8 are View.VISIBLE and View.GONE.
                                    if (isLightUp) {
                                        layoutBinding.lockedLayout.visibility = 8
                                        layoutBinding.unlockedLayout.visibility = 0
                                        val avatar = layoutBinding.avatar
                                        val faceImage = gift.faceImage
                                        avatar.loadWhenAttached(faceImage, false, true)
                                        layoutBinding.nicknameText.text = gift.nickName
                                        layoutBinding.countText.visibility = 0
                                        layoutBinding.countText.setText("x" + gift.namingCount)
                                    } else {
                                        layoutBinding.lockedLayout.visibility = 0
                                        layoutBinding.unlockedLayout.visibility = 8
                                    }
                                }
                            }
                            // Runs only when the viewed user is the current user. The action text
                            // depends on the lit-up state, and the button's callback uses kind 4,
                            // which falls to the else branch and just dismisses the dialog.
                            sequenceOf(
                                binding?.takeIf { owner.isCurrentUserGift() },
                            ).forEach { ownerBinding ->
                                sequenceOf(
                                    ownerBinding?.also { ownerBinding ->
                                        ownerBinding.actionText.setText(
                                            if (gift.isLightUp) {
                                                2131886978
                                            } else {
                                                2131886979
                                            },
                                        )
                                    },
                                ).forEach { _ ->
                                    sequenceOf(
                                        ownerBinding?.also { ownerBinding ->
                                            ownerBinding.actionButton.setText(2131886981)
                                        },
                                    ).forEach { v ->
                                        v?.also { v ->
                                            ViewUtils.setOnSafeClickListener(
                                                v.actionButton,
                                                NamingGuideCallback(4, owner)
                                            )
                                        }
                                    }
                                }
                            }
                            // The visitor path is the exact complement of the owner path, because
                            // takeUnless uses the same check. The action text is set here only for
                            // a lit-up gift; for an unlit one, kind 2 fills it with the remaining
                            // count.
                            sequenceOf(
                                binding?.takeUnless { owner.isCurrentUserGift() },
                            ).forEach { visitorBinding ->
                                sequenceOf(
                                    visitorBinding?.also { visitorBinding ->
                                        visitorBinding.actionButton.setText(2131886537)
                                    },
                                ).forEach { v ->
                                    sequenceOf(
                                        v?.also { v ->
                                            v.actionButton.setOnClickListener(MenuClickListener(owner, 11, gift))
                                        },
                                    ).forEach { _ ->
                                        sequenceOf(
                                            visitorBinding?.also { visitorBinding ->
                                                if (gift.isLightUp) {
                                                    visitorBinding.actionText.setText(visitorBinding.actionText.context.getString(2131886980))
                                                }
                                            },
                                        ).forEach { _ -> }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Here the value is the current gift count as a Long. Only an unlit gift viewed by
            // someone other than the current user gets its action text changed.
            2 -> {
                // Shows how many more gifts are needed for naming
                val countData = value as Long
                sequenceOf(
                    binding,
                ).forEach { countBinding ->
                    sequenceOf(
                        countBinding?.also { countBinding ->
                            val giftData = owner.namingViewModel.giftSummary.value ?: return@also
                            val isLightUp = giftData.isLightUp
                            if (!isLightUp && !owner.isCurrentUserGift()) {
                                val namingDemand = giftData.namingDemand
                                // Example: namingDemand 10 and a count of 3 give 7, which is
                                // passed with the fetched string to h_2.o. A count of 10 or more
                                // gives zero or less, and the other string is shown instead.
                                val remainingGiftCount = namingDemand - countData.toLong()
                                countBinding.actionText.text = if (remainingGiftCount > 0) {
                                    val string = countBinding.actionText.context.getString(2131886989)
                                    h_2.o(
                                        arrayOf(
                                            remainingGiftCount
                                        ),
                                        1,
                                        string,
                                        "format(...)"
                                    )
                                } else {
                                    countBinding.actionText.context.getString(2131886980)
                                }
                            }
                        },
                    ).forEach { _ -> }
                }
            }
            3 -> {
                // Reacts to the result of sending the naming gift
                val event = value as Event<Int>

                // When getContentIfNotHandled returns null, nothing in this branch runs.
                event.getContentIfNotHandled()?.also { constant ->
                    when (constant) {
                        // Success reports true to the result callback. The dialog stays open only
                        // when the "gift" argument was already lit up; a missing argument counts
                        // as not lit up.
                        0 -> {
                            owner.resultCallback?.invoke(true)
                            val gift = owner.arguments?.getParcelable<NamedGiftSummary>("gift")
                            if (gift?.isLightUp != true) {
                                owner.dismiss()
                            }
                        }
                        // Result 1 reports false and, if the fragment still has a context, shows a
                        // message dialog whose action goes to ContextActionLambda with kind 15. It
                        // then dismisses the dialog.
                        1 -> {
                            owner.resultCallback?.invoke(false)
                            owner.context?.also { context ->
                                val string =
                                    owner.requireContext().getResources().getString(2131887995)
                                DialogHelper.showMessageDialog(
                                    owner.requireContext(),
                                    string,

                                    ContextActionLambda(context, 15),true, null)
                            }
                            owner.dismiss()
                        }
                        2 -> {
                            owner.resultCallback?.invoke(false)
                            owner.dismiss()
                        }
                    }
                    // Every handled result other than success ends here in a dismiss.
                    if (constant != 0) {
                        owner.dismiss()
                    }
                }
                Unit
            }
            else -> {
                // Every kind other than 0 to 3 lands here, including the kind 4 used for the
                // owner's action button.
                owner.dismiss()
                Unit
            }
        }

    }
}
