/*
 * Shows a dialog comparing a current country with one to change to, each drawn as an icon and name
 * looked up from codes in the arguments. It offers cancel, close and confirm buttons. The binding
 * exists only between onCreateView and onDestroyView, and onViewCreated fills it once. Confirm
 * runs onDismissCallback before dismissing, while cancel and close only dismiss, both through
 * ChangeCountryClickAction. Window styling waits for onResume, when the dialog window exists.
 */
package app.viewmodel

import com.telvilia.vgo.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ChangeCountryBinding
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.utils2.ScreenUtils
import app.view.setOnSafeClickListener

class ChangeCountryDialog : DialogFragment() {


    private var binding: ChangeCountryBinding? = null
    /**
     * This is run only by the confirm button, not on every dismissal; as a plain field, it is not
     * restored if the fragment is recreated.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ChangeCountryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment does not keep the destroyed view hierarchy while it
        // outlives its view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        //背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //过渡动画
        dialog?.window?.setWindowAnimations(R.style.dialog_translate_animation)
        //宽度
        dialog?.window?.let { win ->
            win.attributes?.also {
                // Width is 86% of the screen width; for example, 1080 px gives 928 px, truncated
                // from 928.8.
                it.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.86).toInt()
            }?.run {
                // The attributes are written back so that the window applies the new width.
                win.attributes = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            // A missing argument or an unknown code leaves that slot with the layout's default
            // icon and text.
            val curCountryCode = arguments?.getString("curCountryCode")
            if (null != curCountryCode) {
                val curCountryInfo = CountryRepository.getCountryInfo(curCountryCode)
                if (null != curCountryInfo) {
                    when (val icon = CountryRepository.getCountryIcon(
                        vivCurCountry.context,
                        curCountryInfo.countryCode,
                        false
                    )) {
                        is CountryIconRes -> vivCurCountry.setActualImageResource(icon.resId)
                        is CountryIconNet -> vivCurCountry.setImageURI(icon.url)
                    }
                    tvCurCountry.text = curCountryInfo.name
                }
            }

            val changingCountryCode = arguments?.getString("changingCountryCode")
            if (null != changingCountryCode) {
                val changingCountryInfo = CountryRepository.getCountryInfo(changingCountryCode)
                if (null != changingCountryInfo) {
                    when (val icon = CountryRepository.getCountryIcon(
                        vivChangingCountry.context,
                        changingCountryInfo.countryCode,
                        false
                    )) {
                        is CountryIconRes -> vivChangingCountry.setActualImageResource(icon.resId)
                        is CountryIconNet -> vivChangingCountry.setImageURI(icon.url)
                    }
                    tvChangingCountry.text = changingCountryInfo.name
                }
            }

            // Cancel and close share mode 0, so neither one runs onDismissCallback.
            tvCancel.setOnSafeClickListener(ChangeCountryClickAction(this@ChangeCountryDialog, 0))
            tvConfirm.setOnSafeClickListener(ChangeCountryClickAction(this@ChangeCountryDialog, 1))
            imvClose.setOnSafeClickListener(ChangeCountryClickAction(this@ChangeCountryDialog, 0))
        }
    }


}
