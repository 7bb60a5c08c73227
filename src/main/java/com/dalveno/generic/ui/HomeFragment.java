package com.dalveno.generic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.workmanager.DashboardApiWorker;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dashboard.DashboardDialogFragment;
import app.dashboard.HomeDashboardViewModel;
import app.entity.KeyValueData;
import app.menu.DashboardMenu;
import app.menu.DashboardMenuBuilder;
import app.menu.PendingApprovalMenu;
import app.model.MenuItem;

/**
 * The home screen (start destination): the user and the dashboard counts (HomeDashboardViewModel),
 * the pending approvals with their counts, the shortcuts sheet, and the grid of shortcuts from
 * DashboardMenu and DashboardMenuBuilder. Each time it shows it starts the dashboard refresh.
 */
public class HomeFragment extends Fragment {

    /** The summary rows shown, by their store key, with their labels. */
    private static final Map<String, Integer> SUMMARY = new LinkedHashMap<>();

    static {
        // The LinkedHashMap keeps this insertion order, which is the order the summary lines
        // appear in.
        SUMMARY.put("SelfDCRCount", R.string.summary_self_dcr);
        SUMMARY.put("TeamDCRCount", R.string.summary_team_dcr);
        SUMMARY.put("SelfPrescriberCount", R.string.summary_self_rx);
        SUMMARY.put("TeamPrescriberCount", R.string.summary_team_rx);
        SUMMARY.put("SelfOrderAmountAndCount", R.string.summary_self_order);
        SUMMARY.put("TeamOrderFromAndCount", R.string.summary_team_order);
        SUMMARY.put("DmsSelfOrderCountAndAmount", R.string.summary_dms_self_order);
        SUMMARY.put("DmsTeamOrderCountAndAmount", R.string.summary_dms_team_order);
        SUMMARY.put("DoctorPlanCount", R.string.summary_doctor_plan);
        SUMMARY.put("TourPlanCount", R.string.summary_tour_plan);
    }

    private HomeDashboardViewModel viewModel;
    private PendingAdapter pendingAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView grid = root.findViewById(R.id.recycler_view);
        // Copied into a new list, so adding the builder's items leaves the list DashboardMenu
        // returned unchanged.
        List<MenuItem> items = new ArrayList<>(DashboardMenu.buildMenuItems(getContext()));
        items.addAll(DashboardMenuBuilder.buildDashboardMenu(getContext()));
        // Three shortcuts per row.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(new MenuAdapter(items));

        RecyclerView pending = root.findViewById(R.id.pending_list);
        pending.setLayoutManager(new LinearLayoutManager(getContext()));
        pendingAdapter = new PendingAdapter(PendingApprovalMenu.buildPendingApprovalItems(getContext()));
        pending.setAdapter(pendingAdapter);

        root.findViewById(R.id.shortcuts_button).setOnClickListener(v ->
                DashboardDialogFragment.newInstance().show(getChildFragmentManager(), "dashboard"));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment, so it outlives a recreated view and the observers below attach
        // to the same data again.
        viewModel = new ViewModelProvider(this).get(HomeDashboardViewModel.class);
        bindText(view, R.id.user_name, viewModel.getUserName());
        bindText(view, R.id.company_name, viewModel.getCompanyName());
        bindText(view, R.id.user_role, viewModel.getUserRole());
        bindText(view, R.id.attendance_status, viewModel.getAttendanceStatus());
        TextView summary = view.findViewById(R.id.summary_text);
        viewModel.getSummaryList().observe(getViewLifecycleOwner(), list -> {
            // A key that occurs twice keeps its last value.
            Map<String, String> values = new HashMap<>();
            for (KeyValueData data : list) values.put(data.getKey(), data.getValue());
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, Integer> row : SUMMARY.entrySet()) {
                // Keys missing from the stored data produce no line at all; an empty list leaves
                // the summary blank.
                if (values.containsKey(row.getKey())) {
                    // The separator goes only between lines, never before the first.
                    if (text.length() > 0) text.append('\n');
                    // Commas in a value become " / ", so "12,3400" shows as "12 / 3400".
                    text.append(getString(R.string.dashboard_summary_line, getString(row.getValue()),
                            values.get(row.getKey()).replace(",", " / ")));
                }
            }
            summary.setText(text);
            // The same map feeds the pending approvals, looked up by each item's count key.
            pendingAdapter.setCounts(values);
        });
    }

    private void bindText(View root, int id, androidx.lifecycle.LiveData<String> value) {
        TextView view = root.findViewById(id);
        // Observing with the view lifecycle drops the observer when the view is destroyed, so
        // recreating it doesn't double the updates.
        value.observe(getViewLifecycleOwner(), view::setText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attendance, role and dashboard data are fetched again every time the screen returns to
        // the front.
        viewModel.refreshAttendanceStatus();
        viewModel.refreshUserRole();
        // REPLACE cancels a run still pending under this name, so quick repeated resumes leave a
        // single refresh.
        WorkManager.getInstance(requireContext()).enqueueUniqueWork("DashboardApiWorker",
                ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(DashboardApiWorker.class));
    }

    /** The pending approvals, each with the count the dashboard refresh stored under its key. */
    private class PendingAdapter extends RecyclerView.Adapter<PendingAdapter.Holder> {

        private final List<MenuItem> items;
        private Map<String, String> counts = new HashMap<>();

        PendingAdapter(List<MenuItem> items) {
            this.items = items;
        }

        void setCounts(Map<String, String> counts) {
            // The map is kept as given; each summary update passes a newly built one.
            this.counts = counts;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_approval, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MenuItem item = items.get(position);
            holder.title.setText(item.getTitleRes());
            holder.icon.setImageResource(item.getIconRes());
            String count = counts.get(item.getCountKey());
            // A row with no stored count is blanked, which also clears a count left in a recycled
            // holder.
            holder.count.setText(count != null ? count : "");
            holder.itemView.setEnabled(item.isEnabled());
            // The host must be HomeActivity, or the cast throws ClassCastException.
            holder.itemView.setOnClickListener(v -> ((HomeActivity) requireActivity()).onMenuItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView count;
            final ImageView icon;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.text_view);
                count = itemView.findViewById(R.id.count_text);
                icon = itemView.findViewById(R.id.image_view);
            }
        }
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

        private final List<MenuItem> items;

        MenuAdapter(List<MenuItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MenuItem item = items.get(position);
            holder.title.setText(item.getTitleRes());
            holder.icon.setImageResource(item.getIconRes());
            holder.itemView.setOnClickListener(v -> ((HomeActivity) requireActivity()).onMenuItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final ImageView icon;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.text_view);
                icon = itemView.findViewById(R.id.image_view);
            }
        }
    }
}
