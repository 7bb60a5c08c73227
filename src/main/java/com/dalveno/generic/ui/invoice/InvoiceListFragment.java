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
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.api.CustomerInvoiceApi;
import app.api.DistributorInvoiceApi;
import app.menu.RetrofitProvider;
import retrofit2.Response;
import retrofit2.Retrofit;
import util.CompareUtils;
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
        // With no arguments, or without the flag, the fragment lists customer invoices.
        isPrimary = getArguments() != null && getArguments().getBoolean("IS_PRIMARY");
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list loads on every resume, so it refreshes after InvoiceDetailsActivity closes.
        Retrofit apiClient = RetrofitProvider.getApiClient(requireContext());
        if (isPrimary) {
            // InvoicePageCallback is abstract, so each call site makes an empty anonymous subclass
            // of it.
            apiClient.create(DistributorInvoiceApi.class).list(new SearchCriteriaDTO())
                    .enqueue(new InvoicePageCallback<DistributorInvoiceListResponse>(r -> r.getData()) {
                    });
        } else {
            apiClient.create(CustomerInvoiceApi.class).listCustomerInvoices(new SearchCriteriaDTO())
                    .enqueue(new InvoicePageCallback<CustomerInvoiceListResponse>(r -> r.getData()) {
                    });
        }
    }

    /** Shows a reply's page of invoices, or the server's message when it holds none. */
    private abstract class InvoicePageCallback<T extends BaseResponse> extends ApiCallback<T> {
        /**
         * Takes the page out of either reply type, so one callback can serve both the distributor
         * and the customer list.
         */
        private final Function<T, BaseListResponseData<? extends OrderBaseDTO>> pageOf;

        InvoicePageCallback(Function<T, BaseListResponseData<? extends OrderBaseDTO>> pageOf) {
            super(getActivity());
            this.pageOf = pageOf;
        }

        @Override
        public void onResponse(Response<T> response) {
            T reply = response.body();
            // A reply with no body gives no page, so it goes to the error branch.
            BaseListResponseData<? extends OrderBaseDTO> page = reply == null ? null : pageOf.apply(reply);
            // The dialog shows the server's message when it has text. Otherwise it shows
            // error_status with the reply's status code, or the HTTP code when there is no body or
            // no status code. For example, an empty 500 reply shows error_status filled with 500.
            if (page == null || page.getContent() == null) {
                DialogUtils.showDialog(getActivity(), R.string.dialog_title_error,
                        reply != null && CompareUtils.hasText(reply.getMessage()) ? reply.getMessage()
                                : getString(R.string.error_status, reply == null || reply.getStatusCode() == null
                                        ? response.code() : reply.getStatusCode()));
            } else if (isAdded()) {
                show(page.getContent());
            }
        }

        @Override
        public void onFailure(Throwable t) {
        }
    }

    /**
     * Each row reads "#<id>  <name>  <status>", with an empty name when there is no customer or
     * distributor. Anything that is not a CustomerInvoiceDTO is cast to DistributorInvoiceDTO.
     */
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
        // The rows are built in the same order as the invoices, so a tapped position indexes the
        // invoice directly. IS_PRIMARY goes along with it, so the details screen knows which kind
        // it got.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(requireContext(), InvoiceDetailsActivity.class)
                        .putExtra("INVOICE_DETAILS_KEY", invoices.get(position))
                        .putExtra("IS_PRIMARY", isPrimary)));
    }
}
