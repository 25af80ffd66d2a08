package app.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class ProfileInfoViewModel extends ViewModel {
	public final MutableLiveData mutableSource = new MutableLiveData();
	public final MutableLiveData source = this.mutableSource;
	public final LiveData mapped;

	public ProfileInfoViewModel() {
		// mapped recomputes through the data source each time source changes and only while mapped
		// has an active observer.
		this.mapped = Transformations.map(this.source, new ProfileCompletingDataSource(this));
	}
}
