package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the data binding runtime's ViewDataBinding: the base of the app's binding classes,
 * holding the inflated root view and the lifecycle owner that LiveData bindings observe with.
 */
public abstract class ViewDataBinding {

    private final View root;
    protected LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Only stored; the library's also observes the owner's lifecycle.
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Bindings here apply their values when set, so there is nothing pending. */
    public void executePendingBindings() {
    }
}
