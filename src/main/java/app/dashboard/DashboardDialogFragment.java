/*
 * Shows the dashboard's quick-action menu as a bottom-sheet dialog with a one-column vertical
 * list. onAttach stores the context and onCreateView inflates the data-bound layout.
 * onActivityCreated then gets the items view model, wires the close button and builds the adapter.
 * That order matters because setupRecyclerView needs the binding, the context and the view model
 * all at once. The sheet closes itself on pause, when the close button is tapped and when the
 * adapter handles a row tap.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.DashboardFragmentDialogBinding;

public class DashboardDialogFragment extends BottomSheetDialogFragment {
    private DashboardItemsViewModel viewModel;
    private Context context;
    private DashboardFragmentDialogBinding binding;

    private void onCloseClicked(View view) {
        this.dismiss();
    }

    public static DashboardDialogFragment newInstance() {
        return new DashboardDialogFragment();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives this fragment so a row tap can dismiss the dialog before
        // navigating.
        DashboardDialogAdapter adapter = new DashboardDialogAdapter(context, viewModel.getItems(), requireActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Because the view model is scoped to this dialog, each new dialog instance builds its own
        // item list through the view model's constructor.
        viewModel = new ViewModelProvider(this).get(DashboardItemsViewModel.class);
        binding.closeLayout.closeButton.setOnClickListener(this::onCloseClicked);
        setupRecyclerView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_fragment_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the sheet, for example when the adapter opens the system
        // settings screen.
        dismiss();
    }
}
