/*
 * Returns the host activity's viewModelStore for type 0, and its defaultViewModelProviderFactory
 * for any other type. requireActivity throws while the fragment is detached, so invoke must only
 * run while the fragment is attached.
 */
package family.head

import com.telvilia.vgo.module.family.detail.head.FamilyHeadFragment

/**
 * 提供 activity 的 viewModelStore 或 defaultViewModelProviderFactory
 */
class FamilyActivityStoreProvider(fragment: FamilyHeadFragment, type: Int) : () -> Any {
    val mType = type;
    val fragment = fragment;

    override fun invoke(): Any {
        return when (mType) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
