package androidx.databinding;

/**
 * Stand-in for the data binding runtime's BaseObservable (the runtime is not served by the
 * registry). The app's hand-written binding classes read the model's getters when they bind, so a
 * property change has no listener to reach.
 */
public class BaseObservable {

    /**
     * Does nothing; the real one notifies registered callbacks.
     */
    public void notifyPropertyChanged(int fieldId) {
    }
}
