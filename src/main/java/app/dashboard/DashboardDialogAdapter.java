/*
 * Binds a list of menu entries to the rows of a bottom-sheet dialog and turns a tap into a
 * navigation. The dialog fragment creates the adapter and passes it the item list, the host
 * activity and itself. A tap first dismisses the dialog, then hands the item's destination id and
 * argument bundle to navigate. For the prescription destination, navigate may open the system
 * all-files-access settings screen and stop there; otherwise it finds the NavController from the
 * activity's nav host view.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuItem;

public class DashboardDialogAdapter extends RecyclerView.Adapter<DashboardDialogAdapter.ItemViewHolder> {
    private Context context;
    private Activity activity;
    private List<MenuItem> items;
    private DashboardDialogFragment dialog;

    /**
     * A null list becomes an empty list, so getItemCount returns 0 instead of throwing.
     */
    DashboardDialogAdapter(Context context, List<MenuItem> items, Activity activity, DashboardDialogFragment dialog) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.dialog = dialog;
        if (this.items == null) this.items = new ArrayList<>();
    }

    /**
     * The dialog is dismissed before navigate runs, so it closes whether navigation happens or the
     * settings screen opens instead.
     */
    private void onItemClick(MenuItem item, View view) {
        dialog.dismiss();
        int destinationId = item.getDestinationId();
        Bundle bundle = item.getArguments();
        navigate(destinationId, bundle);
    }

    private void navigate(int id, Bundle bundle) {
        if (id == R.id.dest_prescription_option) {
            // Prescriptions need all-files access on Android 11 and later
            boolean passed = ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R) || Environment.isExternalStorageManager());
            if (!passed) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", context.getApplicationContext().getPackageName())));
                // The settings result goes to the host activity's onActivityResult; this method
                // returns without navigating, so the user has to tap the entry again.
                activity.startActivityForResult(intent, 1286);
                return;
            }
        }
        // The cast throws ClassCastException unless the context is an Activity; the fragment
        // passes the context it received in onAttach.
        Activity a = (Activity) context;
        NavController controller = Navigation.findNavController(a.findViewById(R.id.my_nav_host_fragment));
        controller.navigate(id, bundle);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_dashboard_dialog_list_item, viewGroup, false);
        return new ItemViewHolder(listItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MenuItem item = items.get(position);
        // Null entries are left unbound. A title id of 0 leaves the text unchanged, and an entry
        // with destination 0 gets no click listener.
        if (item != null) {
            int titleId = item.getTitleRes();
            if (titleId != 0) holder.title.setText(titleId);
            holder.icon.setImageResource(item.getIconRes());
            if (item.getDestinationId() != 0)
                holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view);
            icon = itemView.findViewById(R.id.image_view);
        }
    }
}
