package app.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class ProfileInfoViewModel extends ViewModel {
	public final MutableLiveData mutableSource = new MutableLiveData();
	public final MutableLiveData userInfoProgress = this.mutableSource;
	public final LiveData completingItems;

	public ProfileInfoViewModel() {
		// completingItems recomputes through the data source each time userInfoProgress changes and
		// only while completingItems has an active observer.
		this.completingItems = Transformations.map(this.userInfoProgress, new ProfileCompletingDataSource(this));
	}
}
