package com.dalveno.generic.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.api.CustomerInvoiceApi;
import app.api.DistributorInvoiceApi;
import app.menu.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import util.DialogUtils;

/**
 * The invoice list: distributor invoices when the argument "IS_PRIMARY" is true, else customer
 * invoices. A tap opens InvoiceDetailsActivity; the list reloads when the screen comes back.
 */
public class InvoiceListFragment extends Fragment {
    private ListView listView;
    private boolean isPrimary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(requireContext());
        isPrimary = getArguments() != null && getArguments().getBoolean("IS_PRIMARY");
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Retrofit apiClient = RetrofitProvider.getApiClient(requireContext());
        if (isPrimary) {
            load(apiClient.create(DistributorInvoiceApi.class).list(new SearchCriteriaDTO()), r -> r.getData());
        } else {
            load(apiClient.create(CustomerInvoiceApi.class).listCustomerInvoices(new SearchCriteriaDTO()), r -> r.getData());
        }
    }

    private <T> void load(Call<T> call, Function<T, BaseListResponseData<? extends OrderBaseDTO>> data) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                BaseListResponseData<? extends OrderBaseDTO> page = response.body() == null ? null : data.apply(response.body());
                if (page == null || page.getContent() == null) {
                    DialogUtils.showDialog(getActivity(), R.string.dialog_title_error, getString(R.string.error_status, response.code()));
                } else if (isAdded()) {
                    show(page.getContent());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                DialogUtils.showDialog(getActivity(), R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void show(List<? extends OrderBaseDTO> invoices) {
        List<String> rows = new ArrayList<>();
        for (OrderBaseDTO invoice : invoices) {
            if (invoice instanceof CustomerInvoiceDTO) {
                CustomerInvoiceDTO c = (CustomerInvoiceDTO) invoice;
                rows.add("#" + c.getId() + "  " + (c.getCustomer() == null ? "" : c.getCustomer().getCustomerName()) + "  " + c.getStatus());
            } else {
                DistributorInvoiceDTO d = (DistributorInvoiceDTO) invoice;
                rows.add("#" + d.getId() + "  " + (d.getDistributor() == null ? "" : d.getDistributor().getName()) + "  " + d.getStatus());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(requireContext(), InvoiceDetailsActivity.class)
                        .putExtra("INVOICE_DETAILS_KEY", invoices.get(position))
                        .putExtra("IS_PRIMARY", isPrimary)));
    }
}
