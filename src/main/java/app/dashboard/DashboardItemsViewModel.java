/*
 * Holds the dialog's quick-action list, built once by DashboardItemFactory when the model is
 * created and not rebuilt afterwards.
 */
package app.dashboard;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import app.model.MenuItem;

public class DashboardItemsViewModel extends AndroidViewModel {
    private List<MenuItem> items;

    public DashboardItemsViewModel(@NonNull Application application) {
        super(application);
        items = DashboardItemFactory.buildItems(application.getApplicationContext());
    }

    public List<MenuItem> getItems() {
        return items;
    }
}
