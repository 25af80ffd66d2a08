package app.alphabet;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of {@link MultiTypeAdapter}, held as a plain java.util.List: screens either give it a
 * new list ({@code adapter.data = rows}) or edit the current one in place
 * ({@code adapter.data.clear(); adapter.data.addAll(rows)}).
 */
public abstract class MultiTypeAdapterData extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The rows; starts as an empty ArrayList callers may fill. */
    private List<Object> data = new ArrayList<>();

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
