package androidx.databinding;

/**
 * Stand-in for the data binding runtime's BaseObservable (the runtime is not served by the
 * registry). The app's hand-written binding classes read the model's getters when they bind, so a
 * property change only needs to reach the listeners a binding registered.
 */
public class BaseObservable {

    public interface OnPropertyChangedCallback {
        void onPropertyChanged(BaseObservable sender, int propertyId);
    }

    private final java.util.List<OnPropertyChangedCallback> callbacks = new java.util.ArrayList<>();

    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new java.util.ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
