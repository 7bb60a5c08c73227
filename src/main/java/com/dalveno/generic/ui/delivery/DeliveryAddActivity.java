package com.dalveno.generic.ui.delivery;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.CustomerDeliveryApi;
import app.api.DistributorDeliveryApi;
import app.menu.RetrofitProvider;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Delivers the invoices it is given ("INVOICE_ID_LIST", comma-separated ids) in one challan, to
 * the distributor or customer delivery endpoint depending on "IS_PRIMARY". Returns RESULT_OK once
 * the server stored it.
 */
public class DeliveryAddActivity extends BaseActivity {
    private boolean isPrimary;
    private String invoiceIdList;
    private Button saveButton;

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_delivery_add);
    }

    @Override
    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, isPrimary stays false, so customer delivery is used, and the id list
        // stays null.
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            invoiceIdList = extras.getString("INVOICE_ID_LIST");
        }
    }

    @Override
    protected void bindViews() {
        TextView invoiceView = findViewById(R.id.tv_delivery_invoices);
        // Shows the ids exactly as received, commas included.
        invoiceView.setText(getString(R.string.delivery_invoices_tv, invoiceIdList));
        saveButton = findViewById(R.id.btn_save);
    }

    @Override
    protected void bindListeners() {
        saveButton.setOnClickListener(v -> saveDelivery());
    }

    private void saveDelivery() {
        Retrofit apiClient = RetrofitProvider.getApiClient(this);
        Call<BaseAddResponse> call;
        if (isPrimary) {
            DistributorDeliveryChallanDTO challan = new DistributorDeliveryChallanDTO();
            // Both challans carry the same comma-separated string, such as "12,15,20", without
            // splitting it.
            challan.setInvoiceIdList(invoiceIdList);
            call = apiClient.create(DistributorDeliveryApi.class).add(challan);
        } else {
            CustomerDeliveryChallanDTO challan = new CustomerDeliveryChallanDTO();
            challan.setInvoiceIdList(invoiceIdList);
            call = apiClient.create(CustomerDeliveryApi.class).addCustomerDelivery(challan);
        }
        showProgress();
        call.enqueue(new retrofit2.Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                // Hidden first on every outcome, so no error dialog opens under the progress
                // indicator.
                hideProgress();
                try {
                    // An error status has no body, so the error JSON is read as a BaseAddResponse
                    // for validateResponse to judge. A parse failure or anything validateResponse
                    // throws shows as an error, and the screen stays open without a result.
                    BaseAddResponse body = response.body() != null ? response.body()
                            : new ObjectMapper().readValue(response.errorBody().string(), BaseAddResponse.class);
                    validateResponse(body);
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception ex) {
                    showError(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showError(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
