package androidx.databinding;

import android.view.View;

/**
 * The app's binder mapper (what the data binding compiler generates): the binding class of each
 * layout the app inflates through DataBindingUtil.
 */
public class DataBinderMapperImpl {

    public static ViewDataBinding getDataBinder(int layoutId, View view) {
        switch (layoutId) {
            default:
                throw new IllegalArgumentException("No binding for layout " + layoutId);
        }
    }
}
