/*
 * Sends a row click to one of four adapter types, chosen by mode, each using the position captured
 * at construction. Mode 0 passes the visible country to the country list's listener. Mode 1
 * records the gift position as selected and rebinds. Mode 2 applies a playback speed and closes
 * the settings popup. Any other mode moves a single selected index in a MultiTypeAdapter and calls
 * its callback.
 */
package app.alphabet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilia.appbase.repository.country.model.CountryInfo;
import com.telvilia.vgo.module.country.CountrySelectListAdapter;

import app.adapter2.MultiTypeAdapter;
import chat.ChatActivityMethodReference;
import app.jallavio.GiftAdapter;
import room.search.MedalMountAdapter;

import java.util.ArrayList;

public final class ViewClickListener implements View.OnClickListener {
    public final int position;
    public final RecyclerView.Adapter holder;

    public final int mode;

    public ViewClickListener(RecyclerView.Adapter holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The holder must match the mode, because each case casts it to one specific
                // adapter class.
                CountrySelectListAdapter holder = (CountrySelectListAdapter) this.holder;
                CountrySelectListAdapter.OnItemClickListener listener = holder.listener;
                if (listener != null) {
                    listener.onCountryClicked(holder.visibleCountries.get(position));
                }
                break;
            case 1:
                GiftAdapter adapter = (GiftAdapter) this.holder;
                adapter.selectedPosition = position;
                // All rows are rebound, since the previously selected index was overwritten and is
                // not kept here.
                adapter.notifyDataSetChanged();
                break;
            case 2:
                MedalMountAdapter adapter1 = (MedalMountAdapter) this.holder;
                int selected = adapter1.getMode();
                int position = this.position;
                androidx.media3.ui.PlayerControlsView controller = (androidx.media3.ui.PlayerControlsView) adapter1.getKeyword();
                // Tapping the row that getMode already reports leaves the speed as it is. For
                // example, tapping index 2 while 2 is selected applies nothing, but the popup
                // still closes.
                if (position != selected) {
                    float[] speeds = (float[]) adapter1.getExtra();
                    androidx.media3.ui.PlayerControlsView.setPlaybackSpeed(controller, speeds[position]);
                }
                controller.settingsWindow.dismiss();
                break;
            default:
                MultiTypeAdapter adapter2 = (MultiTypeAdapter) this.holder;
                // secondaryData holds the selected index. Both the new and the old row are
                // refreshed, each only if it lies within the data size, so an old index such as -1
                // is skipped.
                int prevSelected = adapter2.secondaryData;
                int newPosition = this.position;
                adapter2.secondaryData = newPosition;
                ArrayList objects = (ArrayList) adapter2.data;
                if (newPosition >= 0 && newPosition < objects.size()) {
                    adapter2.notifyItemChanged(newPosition);
                }
                if (prevSelected >= 0 && prevSelected < objects.size()) {
                    adapter2.notifyItemChanged(prevSelected);
                }
                ChatActivityMethodReference callback = (ChatActivityMethodReference) adapter2.callback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
        }
    }
}
