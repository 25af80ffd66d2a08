/*
 * Exposes a month bill and a message string as LiveData; monthBill and message are the same
 * objects as monthBillData and messageData, so posting through either name reaches observers of
 * both.
 */
package app.account;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WalletViewModel2 extends ViewModel {

    public final MutableLiveData<CrystalApi.MonthBill> monthBillData = new MutableLiveData<>();

    public final MutableLiveData<CrystalApi.MonthBill> monthBill = this.monthBillData;

    public final MutableLiveData<String> messageData = new MutableLiveData<>();

    public final MutableLiveData<String> message = this.messageData;
}
