package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.NetworkUtil;
import app.menu.UserPrefs;
import model.PaymentStatus;

/**
 * The signed-in user as the activity's screens share it: id, stored summary, whether answers
 * may be edited, and whether the last answer sheet was submitted.
 */
public class UserViewModel extends AndroidViewModel {

    /**
     * Holds no value until one is set; observers see nothing before then.
     */
    private final MutableLiveData<PaymentStatus> paymentStatus = new MutableLiveData<>();
    private boolean editable = true;
    private boolean submitted;

    /**
     * An AndroidViewModel, so the application context used for the stored values outlives the
     * activity.
     */
    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Read from storage on every call, not cached.
     */
    public Long getUserId() {
        return NetworkUtil.getUserId(getApplication());
    }

    public String getInfo() {
        return UserPrefs.getUserInfo(getApplication());
    }

    public boolean isEditable() {
        return editable;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public LiveData<PaymentStatus> getPaymentStatus() {
        return paymentStatus;
    }
}
