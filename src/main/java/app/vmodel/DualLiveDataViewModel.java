/*
 * ViewModel with two MutableLiveData holders; primary and secondary are the same objects as
 * _primary and _secondary, not read-only views.
 */
package app.vmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DualLiveDataViewModel extends ViewModel {
    public final MutableLiveData _primary = new MutableLiveData();
    public final MutableLiveData _secondary = new MutableLiveData();
    public final MutableLiveData primary = this._primary;
    public final MutableLiveData secondary = this._secondary;
}
