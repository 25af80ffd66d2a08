/*
 * ViewModel holding draft state: plain title, duration and index values plus four LiveData. Each
 * LiveData is exposed under two field names that point to one object, so a write through either
 * name reaches observers of both.
 */
package app.state2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DraftViewModel extends ViewModel {

    public Long duration;

    public String title;

    public final MutableLiveData nameLiveData = new MutableLiveData();

    public final MutableLiveData nameData = nameLiveData;

    public Integer index;

    public final MutableLiveData countLiveData = new MutableLiveData();

    public final MutableLiveData countData = countLiveData;

    public final MutableLiveData flagLiveData = new MutableLiveData();

    public final MutableLiveData flagData = flagLiveData;

    public final MutableLiveData tagLiveData = new MutableLiveData();

    public final MutableLiveData tagData = tagLiveData;
}
