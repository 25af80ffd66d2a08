/*
 * Handles a tap on one country row of a multi-type list. It reads the CountryDto at the captured
 * position from the adapter's data and converts it to a CountryInfo tagged with the captured
 * source. It logs that value, then passes a new conversion to the country-click listener held in
 * the adapter's secondaryData, if one is set.
 */
package app.alphabet;

import android.view.View;

import com.telvilia.appbase.repository.country.model.CountryDto;
import com.telvilia.appbase.repository.country.model.CountryInfo;
import com.telvilia.vgo.module.country.CountrySelectListAdapter;

import app.log.LogUtil;

import java.util.List;

public final class CountryItemClickListener implements View.OnClickListener {
    public final int position;
    public final int source;
    public final MultiTypeAdapter viewModel;

    public CountryItemClickListener(MultiTypeAdapter viewModel, int position, int source) {
        this.viewModel = viewModel;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        MultiTypeAdapter adapter = viewModel;
        // Position and source are fixed at construction, so the row must still sit at that index
        // when tapped; List.get rejects an index at or past the list size.
        CountryInfo convertToCountryInfo = ((CountryDto) ((List) adapter.getData()).get(position)).convertToCountryInfo(source);
        LogUtil.debug("CountrySelectFragment", "click hot item: " + convertToCountryInfo);
        CountrySelectListAdapter.OnItemClickListener listener = (CountrySelectListAdapter.OnItemClickListener) adapter.secondaryData;
        // With no listener set, the tap is only logged.
        if (listener != null) {
            listener.onCountryClicked(((CountryDto) ((List) adapter.getData()).get(position)).convertToCountryInfo(source));
        }
    }
}
