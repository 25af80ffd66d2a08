/*
 * Reacts to text edits on several unrelated screens and picks its behaviour by kind; only
 * afterTextChanged does any work. Kind 0 filters the country list, 1 passes the text to a
 * callback, 2 enables a password button, 3 and 4 reset music searches, and any other kind resets a
 * playlist search. target and owner hold different types for each kind and are cast on every edit,
 * so a watcher built with mismatched objects throws ClassCastException at the first change.
 */
package app.alphabet

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import analytics.Analytics
import app.binding.PhoneLoginPanelBinding
import app.log.LogUtil
import app.login.phone.PhoneLoginFragment
import app.login.phone.InitPasswordFragment
import app.music.select.MusicAddFragment
import app.musicplaylist.MusicPlaylistFragment
import app.playlist.PlaylistSearchFragment
import app.ui.binding.MusicSearchBinding
import app.ui.binding.MusicSelectBinding
import app.ui.binding.PlaylistSearchBinding
import java.util.Locale

// kind selects which screen's search or input box this watcher serves
class SearchTextWatcher(
    val target: Any?, val kind: Int, val owner: Any?
) : TextWatcher {
    /**
     * Every branch here is empty; the dispatch only mirrors the kinds handled in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        return when (kind) {
            0 -> { beforeCountrySearch(start, count, after, s) }
            1 -> { beforeInputCallback(start, count, after, s) }
            2 -> { beforeCodeInput(start, count, after, s) }
            3 -> { beforeMusicSelectSearch(start, count, after, s) }
            4 -> { beforeMusicPlaylistSearch(start, count, after, s) }
            else -> { beforePlaylistSearch(start, count, after, s) }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                // For kind 0, target is the clear button and owner is the fragment. Non-blank text
                // shows the clear button and hides the letter index, and blank text does the
                // reverse; text made only of whitespace counts as blank.
                val text = editable?.toString()
                val fragment = owner as CountrySelectFragment
                val clearButton = target as ImageView?
                if (!text.isNullOrBlank()) {
                    clearButton?.visibility = View.VISIBLE
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.rvLetter.visibility = View.GONE
                    }
                } else {
                    clearButton?.visibility = View.GONE
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.rvLetter.visibility = View.VISIBLE
                    }
                }
                // While the fragment has no adapter yet, the filtering and the empty view update
                // are both skipped.
                val adapter = fragment.adapter
                if (adapter != null) {
                    // all keeps the full list, while shown is the list the adapter displays and is
                    // rebuilt in place.
                    val all = adapter.allCountries
                    val shown = adapter.visibleCountries
                    val size: Int
                    if (!text.isNullOrBlank()) {
                        // Logged on every non-blank edit, not once per search.
                        Analytics.logEvent("country_select_search")
                        adapter.showingAll = false
                        shown.clear()
                        // A case-insensitive substring match in the root locale: for "ger", both
                        // "Germany" and "Algeria" stay. The query is not trimmed, so a space
                        // inside it must also appear in the name.
                        val matched = all.filter { it.name.uppercase(Locale.ROOT).contains(text.uppercase(Locale.ROOT)) }
                        shown.addAll(matched)
                        adapter.notifyDataSetChanged()
                        size = shown.size
                    } else {
                        adapter.showingAll = true
                        // Equal sizes are taken to mean the full list is already shown, which
                        // skips a needless notifyDataSetChanged. This holds because shown only
                        // ever contains all or a filtered subset of it.
                        if (shown.size == all.size) {
                            size = shown.size
                        } else {
                            shown.clear()
                            shown.addAll(all)
                            adapter.notifyDataSetChanged()
                            size = shown.size
                        }
                    }
                    val binding = fragment.binding
                    if (binding != null) {
                        // The empty view appears whenever the result has no entries, including
                        // when the full list is itself empty.
                        binding.emptyView.visibility = if (size > 0) View.GONE else View.VISIBLE
                    }
                }
            }
            1 -> {
                // For kind 1, owner is the EditText and target is a callback; the callback gets
                // the text, or an empty string when the text is null.
                val text = (owner as EditText).text?.toString()
                @Suppress("UNCHECKED_CAST")
                val callback = target as (String) -> Unit
                callback.invoke(text ?: "")
            }
            2 -> {
                // For kind 2, target is the fragment and owner is the panel binding that holds the
                // password field.
                val fragment = target as InitPasswordFragment
                val loginBinding = fragment.binding
                if (loginBinding != null) {
                    val banner = loginBinding.included
                    if (banner != null) {
                        val actionView = banner.tvOk as TextView?
                        if (actionView != null) {
                            // Five characters leave the button disabled and six or more enable it;
                            // whitespace counts toward the length.
                            actionView.isEnabled = (owner as PhoneLoginPanelBinding).etPassword.text.length >= 6
                        }
                    }
                }
                // Runs even when the binding or the button is missing.
                fragment.inputChecker.check()
            }
            3 -> {
                val fragment = target as MusicAddFragment
                // For kind 3 the text is read through the fragment's binding, but the button and
                // the field come from owner. With no fragment binding the text is null and is
                // treated as blank.
                val text = fragment.binding?.etSearchMusic?.text?.toString()
                val searchBinding = owner as MusicSelectBinding
                searchBinding.tvSearch.isEnabled = !text.isNullOrBlank()
                if (text.isNullOrBlank()) {
                    fragment.adapter.setSearchKeyword(null)
                    val context: Context? = fragment.activity
                    val searchView: View = searchBinding.etSearchMusic
                    if (context != null) {
                        // "input_method" is the name of the input method service; without a
                        // context or the service, the keyboard is left as it is.
                        val systemService = context.getSystemService("input_method")
                        if (systemService != null) {
                            (systemService as InputMethodManager).hideSoftInputFromWindow(searchView.windowToken, 0)
                        }
                    }
                    // Focus is cleared even when the keyboard could not be hidden.
                    searchView.clearFocus()
                }
            }
            // Kind 4 follows the same steps as kind 3, using the playlist screen's fragment and
            // binding.
            4 -> {
                val fragment = target as MusicPlaylistFragment
                val text = fragment.binding?.etSearchMusic?.text?.toString()
                val searchBinding = owner as MusicSearchBinding
                searchBinding.tvSearch.isEnabled = !text.isNullOrBlank()
                if (text.isNullOrBlank()) {
                    fragment.adapter.setSearchKeyword(null)
                    val context: Context? = fragment.activity
                    val searchView: View = searchBinding.etSearchMusic
                    if (context != null) {
                        val systemService = context.getSystemService("input_method")
                        if (systemService != null) {
                            (systemService as InputMethodManager).hideSoftInputFromWindow(searchView.windowToken, 0)
                        }
                    }
                    searchView.clearFocus()
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here, with target cast to
                // PlaylistSearchFragment.
                val fragment = target as PlaylistSearchFragment
                val text = fragment.binding?.etSearch?.text?.toString()
                val searchBinding = owner as PlaylistSearchBinding
                searchBinding.btnSearch.isEnabled = !text.isNullOrBlank()
                if (text.isNullOrBlank()) {
                    searchBinding.titleView.visibility = View.VISIBLE
                    searchBinding.menuView.visibility = View.VISIBLE
                    val context: Context? = fragment.activity
                    val searchView: View = searchBinding.etSearch
                    if (context != null) {
                        val systemService = context.getSystemService("input_method")
                        if (systemService != null) {
                            (systemService as InputMethodManager).hideSoftInputFromWindow(searchView.windowToken, 0)
                        }
                    }
                    val viewModel = fragment.viewModel
                    LogUtil.debug("MusicPlaylistViewModel", "setSaveList")
                    // postValue delivers the saved list to observers later on the main thread, not
                    // within this call; isSearching is already false by then.
                    viewModel.playlist.postValue(viewModel.savedList)
                    viewModel.isSearching = false
                    searchView.clearFocus()
                }
            }
        }
    }

    private fun beforeCountrySearch(start: Int, count: Int, after: Int, s: CharSequence?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        return when (kind) {
            0 -> { onCountrySearch(start, before, count, s) }
            1 -> { onInputCallback(start, before, count, s) }
            2 -> { onCodeInput(start, before, count, s) }
            3 -> { onMusicSelectSearch(start, before, count, s) }
            4 -> { onMusicPlaylistSearch(start, before, count, s) }
            else -> { onPlaylistSearch(start, before, count, s) }
        }
    }

    private fun beforeInputCallback(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun beforeCodeInput(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun beforeMusicSelectSearch(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun beforeMusicPlaylistSearch(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun beforePlaylistSearch(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun onCountrySearch(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onInputCallback(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onCodeInput(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onMusicSelectSearch(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onMusicPlaylistSearch(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onPlaylistSearch(start: Int, before: Int, count: Int, s: CharSequence?) {}
}
