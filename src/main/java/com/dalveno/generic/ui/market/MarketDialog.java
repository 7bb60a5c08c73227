package com.dalveno.generic.ui.market;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import model.DoctorCategory;
import model.Venue;
import repository.DoctorCategoryRepository;
import repository.MarketRepository;
import util.CompareUtils;

/**
 * Picks a market for a doctor, with the doctor's category there and the doctor's average
 * prescription (Rx) count; the markets and categories come from the server.
 */
public class MarketDialog extends DialogFragment {

    /**
     * The market is never null. The category is null when none is selected, and averageRxCount is
     * null when the count field gives no number.
     */
    public interface Listener {
        void onMarketPicked(Venue market, DoctorCategory category, Integer averageRxCount);
    }

    private Listener listener;
    /**
     * These lists are kept in the same order as the spinners' items, so a selected position
     * indexes them.
     */
    private final List<Venue> markets = new ArrayList<>();
    private final List<DoctorCategory> categories = new ArrayList<>();

    public static MarketDialog newInstance() {
        return new MarketDialog();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.market_dialog, null);
        Spinner marketSpinner = view.findViewById(R.id.market_spinner);
        Spinner categorySpinner = view.findViewById(R.id.category_spinner);
        EditText rxCount = view.findViewById(R.id.average_rx_count);
        DalveNoApplication application = (DalveNoApplication) requireActivity().getApplication();
        // Each change from the repository replaces the list and the adapter, which resets the
        // spinner's selection.
        MarketRepository.getInstance(application.getDatabase()).getAll().observe(this, list -> {
            markets.clear();
            markets.addAll(list);
            List<String> names = new ArrayList<>();
            for (Venue market : list) {
                names.add(market.getName());
            }
            marketSpinner.setAdapter(new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_dropdown_item, names));
        });
        DoctorCategoryRepository.getInstance(application.getDatabase()).getAll().observe(this, list -> {
            categories.clear();
            categories.addAll(list);
            List<String> names = new ArrayList<>();
            for (DoctorCategory category : list) {
                names.add(category.getName());
            }
            categorySpinner.setAdapter(new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_dropdown_item, names));
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.market_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> {
                    // This is AdapterView.INVALID_POSITION (-1) when nothing is selected or the
                    // list is still empty.
                    int market = marketSpinner.getSelectedItemPosition();
                    int category = categorySpinner.getSelectedItemPosition();
                    // intValue() truncates, so 4.7 gives 4.
                    Double count = CompareUtils.parseDoubleOrNull(rxCount.getText().toString());
                    // Without a valid market the listener is not called, and the dialog still
                    // closes on OK.
                    if (listener != null && market >= 0 && market < markets.size()) {
                        listener.onMarketPicked(markets.get(market),
                                category >= 0 && category < categories.size() ? categories.get(category) : null,
                                count == null ? null : count.intValue());
                    }
                })
                .setNegativeButton(R.string.action_dialog_cancel, null)
                .create();
    }
}
