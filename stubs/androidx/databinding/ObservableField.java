package androidx.databinding;

/**
 * Stand-in for the data binding runtime's ObservableField: a value that the app's binding classes
 * read when they bind.
 */
public class ObservableField<T> extends BaseObservable {

    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        // Unlike the library's set, this never calls notifyChange, so no callback hears of it.
        this.value = value;
    }
}
