/*
 * View model that fans one input stream out to three derived streams. Whenever inputLiveData gets
 * a new value, firstLiveData, secondLiveData and thirdLiveData are each rebuilt through switchMap
 * with their own LambdaDispatcher.
 */
package app.moment.topic3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.user.actions.LambdaDispatcher;

public final class SwitchMapViewModel extends ViewModel {

   public final String tag = SwitchMapViewModel.class.getSimpleName();
   public final MutableLiveData inputLiveData = new MutableLiveData();
   public final LiveData firstLiveData;
   public final LiveData secondLiveData;
   public final LiveData thirdLiveData;
   public Integer pendingIndex;

   public SwitchMapViewModel() {
      // switchMap calls the function for each new input and follows only the LiveData it returned
      // last, dropping the one before. Nothing runs until the result is observed.
      this.firstLiveData = Transformations.switchMap(this.inputLiveData, (kotlin.jvm.functions.Function1) new LambdaDispatcher(5));
      this.secondLiveData = Transformations.switchMap(this.inputLiveData, (kotlin.jvm.functions.Function1) new LambdaDispatcher(6));
      this.thirdLiveData = Transformations.switchMap(this.inputLiveData, (kotlin.jvm.functions.Function1) new LambdaDispatcher(7));
   }
}
