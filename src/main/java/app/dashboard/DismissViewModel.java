/*
 * Shares a Boolean flag through LiveData. setFlag uses postValue, so it can be called from any
 * thread and observers receive the value later on the main thread.
 */
package app.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DismissViewModel extends ViewModel {
    private MutableLiveData<Boolean> flag;

    public DismissViewModel() {
        flag = new MutableLiveData<>();
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag.postValue(flag);
    }
}
