/*
 * Binds the multiple_user_fee_price layout: a LinearLayout root with two LinearLayout rows, one
 * found by ll_currencies and one by ll_prices. The three-argument inflate is the only inflate
 * offered, so callers always pass a parent (null is allowed when not attaching) and a flag. bind
 * resolves the two ids in order and throws a NullPointerException naming the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout multiple_user_fee_price, the fee picker of a multi-user game; bind fails with the id of the first missing view.
 */
public final class MultipleUserFeePriceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llCurrencies;
    public final LinearLayout llPrices;

    public MultipleUserFeePriceBinding(LinearLayout rootView, LinearLayout llCurrencies, LinearLayout llPrices) {
        this.rootView = rootView;
        this.llCurrencies = llCurrencies;
        this.llPrices = llPrices;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent true with a null parent makes addView throw; with false, the parent
     * only supplies layout params.
     */
    public static MultipleUserFeePriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.multiple_user_fee_price, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MultipleUserFeePriceBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.ll_currencies;
            LinearLayout llCurrencies = ViewLookup.findChildViewById(id, view);
            if (llCurrencies == null) {
                break missingId;
            }
            id = R.id.ll_prices;
            LinearLayout llPrices = ViewLookup.findChildViewById(id, view);
            if (llPrices == null) {
                break missingId;
            }
            // Reached only when both rows exist; the root must be a LinearLayout for this cast to
            // succeed.
            return new MultipleUserFeePriceBinding((LinearLayout) view, llCurrencies, llPrices);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
