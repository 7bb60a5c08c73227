/*
 * Shows an editable list of markets, where each row also binds the doctor category and average Rx
 * count at the same index in two parallel lists. newInstance puts the three lists into the
 * arguments as Gson JSON strings. They are parsed into MultipleMarketViewModel only while the view
 * model holds no markets yet. The fragment then observes the view model's market LiveData, and on
 * every emission it redraws all rows and reports the lists to the listener. Adding goes through
 * MarketDialog into addMarket, and removing asks for confirmation, then removes by index.
 */
package com.dalveno.generic.ui.doctor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.CompareUtils;
import util.DialogUtils;

import com.dalveno.generic.ui.market.MarketDialog;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import model.DoctorCategory;
import model.Venue;

import java.util.ArrayList;
import java.util.List;

import binding.MarketWithCategoryListItemBinding;
import binding.MultipleMarketWithCategoryFragmentBinding;

import app.menu.NameCodeFormatter2;

import doctor.viewmodel.MultipleMarketViewModel;

public class MultipleMarketFragment extends Fragment {

    private MultipleMarketWithCategoryFragmentBinding binding;
    /**
     * Set in onAttach, and used for inflating rows, formatting names and showing the confirmation
     * dialog.
     */
    private Context context;
    private MultipleMarketViewModel viewModel;
    private MarketSelectionListener listener;


    private void observeMarkets(LiveData<List<Venue>> marketLiveData) {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume with a
        // new observer when it is rebuilt.
        marketLiveData.observe(getViewLifecycleOwner(), this::onMarketsLoaded);
    }

    private void showMarketDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        MarketDialog marketDialog = MarketDialog.newInstance();
        // The dialog's selection goes straight to the view model, and the resulting emission
        // redraws the list.
        marketDialog.setListener(viewModel::addMarket);
        marketDialog.show(ft, "market_dialog");
    }

    private void restoreFromArguments() {
        Bundle extras = getArguments();
        // Without the market key nothing is parsed, which is the case when newInstance got a null
        // market list.
        if (extras != null && extras.containsKey("MARKET_LIST")) {
            String marketList = extras.getString("MARKET_LIST");
            String doctorCategoryList = extras.getString("doctor_category_list");
            String averageRxCountList = extras.getString("average_rx_count_list");
            Gson gson = new Gson();
            viewModel.setMarketList(gson.fromJson(marketList, new TypeToken<ArrayList<Venue>>() {
            }.getType()));
            viewModel.setDoctorCategoryList(gson.fromJson(doctorCategoryList, new TypeToken<ArrayList<DoctorCategory>>() {
            }.getType()));
            viewModel.setAverageRxCountList(gson.fromJson(averageRxCountList, new TypeToken<ArrayList<Integer>>() {
            }.getType()));
        }
    }

    private void setupListeners() {
        binding.layoutMarket.btnAddMarket.setOnClickListener(this::onAddClick);
    }

    private void onAddClick(View view) {
        showMarketDialog();
    }

    private void onRemoveClick(int index, String marketName, View view) {
        confirmRemove(index, marketName);
    }

    private void onRemoveConfirmed(int index, DialogInterface dialog, int which) {
        viewModel.removeMarket(index);
    }

    /**
     * Each emission rebuilds the rows before the listener gets the current market, category and
     * count lists.
     */
    private void onMarketsLoaded(List<Venue> markets) {
        renderMarkets(markets);
        if (listener != null) {
            listener.onMarketListChanged(markets, viewModel.getDoctorCategoryList(), viewModel.getAverageRxCountList());
        }
    }

    /**
     * A null market list sets no arguments at all. The two other lists are serialized as given.
     */
    public static MultipleMarketFragment newInstance(List<Venue> marketList,List<DoctorCategory> doctorCategoryList,List<Integer> averageRxCountList) {
        MultipleMarketFragment fragment = new MultipleMarketFragment();
        if (marketList != null) {
            Bundle extras = new Bundle();
            Gson gson = new Gson();
            extras.putString("MARKET_LIST", gson.toJson(marketList));
            extras.putString("doctor_category_list", gson.toJson(doctorCategoryList));
            extras.putString("average_rx_count_list", gson.toJson(averageRxCountList));
            fragment.setArguments(extras);
        }
        return fragment;
    }


    public interface MarketSelectionListener {
        void onMarketListChanged(List<Venue> markets, List<DoctorCategory> categoryList, List<Integer> averageRxCountList);
    }

    /**
     * Rebuilds every row from scratch. Null markets and markets with blank names get no row, but
     * they still use up an index. For example, [A, null, B] gives rows for A at 0 and B at 2, and
     * removing B removes index 2.
     */
    private void renderMarkets(List<Venue> marketList) {
        binding.layoutMarket.llMarketList.removeAllViews();
        if (CompareUtils.isNotEmpty(marketList)) {
            int index = 0;
            for (Venue market : marketList) {
                // The index follows the list position, skipped markets included
                final int currentIndex = index;
                index++;
                if (market == null || CompareUtils.isBlank(market.getName())) {
                    continue;
                }
                MarketWithCategoryListItemBinding marketBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.market_with_category_list_item, null, false);
                marketBinding.setMarket(market);
                // Reads the parallel lists at the market's own index, so they must line up with
                // the market list position for position.
                marketBinding.setDoctorCategory(viewModel.getDoctorCategoryList().get(currentIndex));
                marketBinding.setAverageRxCount(viewModel.getAverageRxCountList().get(currentIndex));
                String marketName = NameCodeFormatter2.formatNameAndCode(context, market.getName(), market.getCode());
                marketBinding.btnRemove.setOnClickListener(v -> onRemoveClick(currentIndex, marketName, v));
                binding.layoutMarket.llMarketList.addView(marketBinding.getRoot());
            }
        }
    }

    /**
     * The market is removed only from the dialog's positive callback, not when the remove button
     * is tapped.
     */
    private void confirmRemove(int index, String marketName) {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onRemoveConfirmed(index, dialog, which);
        DialogUtils.showRemoveConfirmation(context, marketName, onClickListener);
    }

    private void loadMarkets() {
        observeMarkets(viewModel.getMarketList());
    }

    /**
     * The view model is created here instead of in onCreateView because the arguments and the
     * binding must be ready first. The arguments are restored before observing starts, so the
     * first emission already holds them; a view model that already holds markets (the view rebuilt
     * after a rotation or a return from the back stack) keeps the user's changes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MultipleMarketViewModel.class);
        binding.setEditable(true);
        if (viewModel.getMarketList().getValue() == null) restoreFromArguments();
        setupListeners();
        loadMarkets();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting the fragment as lifecycle owner lets LiveData bound in the layout update the
        // view.
        binding = DataBindingUtil.inflate(inflater, R.layout.multiple_market_with_category_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only emissions after this call reach the listener, because onMarketsLoaded skips the
     * callback while it is null.
     */
    public void setListener(MarketSelectionListener listener) {
        this.listener = listener;
    }
}
