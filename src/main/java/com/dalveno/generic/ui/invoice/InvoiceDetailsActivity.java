/*
 * Shows one invoice, either a distributor invoice when the IS_PRIMARY extra is true or a customer
 * invoice otherwise, and lets the user cancel it or open a delivery screen for it. The invoice
 * taken from the intent supplies the id. loadInvoice fetches the full record from the matching
 * API, the handle...Response methods check it and store it in order, and refreshUi rebinds the
 * header, product rows and buttons from that field. Config flags chosen by isPrimary decide
 * whether the additional discount and adjustment rows show and which base the discount uses. A
 * successful cancel, or an OK result from the delivery screen, reloads the invoice so status and
 * buttons follow the server copy.
 */
package com.dalveno.generic.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import util.CompareUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.DistributorInvoiceDetailDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.CustomerInvoiceResponseData;
import com.dalveno.generic.response.DistributorInvoiceResponse;
import com.dalveno.generic.response.DistributorInvoiceResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefreshHelper;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.CustomerInvoiceApi;
import app.api.DistributorInvoiceApi;
import app.lookup.ConfigKey;
import app.lookup.InvoiceStatus;
import app.lookup.Permission;
import app.menu.ConfigUtil;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import exception.ApiDataException;

import base.BaseActivity;

public class InvoiceDetailsActivity extends BaseActivity {
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private TextView createdByView;
    private TextView createdAtView;
    private TextView statusView;

    private LinearLayout invoiceLayout;
    private LinearLayout productListLayout;
    private TextView subTotalView;

    private LinearLayout additionalDiscountLayout;
    private TextView discountView;
    private TextView discountAmountView;
    private LinearLayout adjustmentLayout;
    private TextView adjustmentView;
    private TextView totalPriceView;
    private Button cancelButton;
    private Button deliveryAddButton;

    /**
     * The invoice being shown. It starts as the serialized object from the intent and is replaced
     * by the server copy after each successful load. Its runtime type, DistributorInvoiceDTO or
     * CustomerInvoiceDTO, is checked with instanceof before any type-specific field is read.
     */
    private OrderBaseDTO order;
    /**
     * True selects the distributor invoice API, permissions and config keys; false selects the
     * customer ones. It is set only from the intent extra and defaults to false.
     */
    private boolean isPrimary;
    /**
     * When true, the additional discount percentage applies to the sum of line total amounts;
     * otherwise it applies to the sum of line subtotals.
     */
    private boolean calculateAdditionalDiscountOnTotal;
    /**
     * Only set for customer invoices. When true, cancel is enabled for a customer invoice whatever
     * its status.
     */
    private boolean automaticDelivery;

    /**
     * These two flags control whether the additional discount and adjustment rows are visible; the
     * first also decides whether a discount amount is computed at all.
     */
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    /**
     * Identifies the delivery screen's result in onActivityResult.
     */
    private final int requestCode = 101;

    /**
     * Builds one table cell with width 0 and weight 1, so the five cells in a product row share
     * the row width equally whatever their text length.
     */
    private TextView createCell(String text) {
        TextView cell = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        cell.setPadding(10, 10, 10, 10);
        cell.setLayoutParams(layoutParams);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return cell;
    }

    private void cancelInvoice() {
        submitCancellation();
    }

    /**
     * Checks the response, then requires non-null data and a non-null customer invoice. Any failed
     * check throws and the catch shows the message without touching order, so the previously bound
     * invoice stays on screen.
     */
    private void handleCustomerInvoiceResponse(CustomerInvoiceResponse response) {
        try {
            validateResponse(response);
            CustomerInvoiceResponseData data = response.getData();
            if (data == null) throw new ApiDataException("Data");
            CustomerInvoiceDTO customerInvoiceDTO = data.getCustomerInvoice();
            if (customerInvoiceDTO == null) throw new ApiDataException("Customer Invoice");
            order = customerInvoiceDTO;
            refreshUi();
        } catch (Exception ex) {
            showError(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Passes the flag, the current invoice and its id to the delivery screen. The id goes as a
     * one-element list joined by CompareUtils.join. The screen is started for a result so
     * onActivityResult can reload afterwards; with a null order the id list extra is left out.
     */
    private void openDelivery() {
        Intent intent = new Intent(this, DeliveryAddActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("ORDER", order);
        if (order != null) {
            List<String> list = Collections.singletonList(Long.toString(order.getId()));
            intent.putExtra("INVOICE_ID_LIST", CompareUtils.join(list));
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same checks as the customer handler, but for the distributor invoice field of the response
     * data.
     */
    private void handleDistributorInvoiceResponse(DistributorInvoiceResponse response) {
        try {
            validateResponse(response);
            DistributorInvoiceResponseData data = response.getData();
            if (data == null) throw new ApiDataException("Data");
            DistributorInvoiceDTO distributorInvoiceDTO = data.getDistributorInvoice();
            if (distributorInvoiceDTO == null) throw new ApiDataException("Distributor Invoice");
            order = distributorInvoiceDTO;
            refreshUi();
        } catch (Exception ex) {
            showError(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * On reported success, shows a success dialog and reloads the invoice so status and buttons
     * are rebound from the server copy. Otherwise it shows the cancel-failed dialog. Missing data
     * reaches the catch and is shown as an error.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new ApiDataException("Data");
            Boolean success = data.getSuccess();
            if (success) {
                showSuccessDialog(R.string.dialog_title_success, R.string.invoice_cancel_successful);
                loadInvoice();
            } else {
                showErrorDialog(R.string.dialog_title_error, R.string.invoice_cancel_failed);
            }
        } catch (Exception ex) {
            showError(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void onCancelClick(View v) {
        cancelInvoice();
    }

    private void onDeliveryClick(View v) {
        openDelivery();
    }

    /**
     * Rebuilds the product table from scratch and fills the total fields. It returns early unless
     * order is a CustomerInvoiceDTO. Rows are removed before the list null check, so a missing
     * list leaves an empty table with the earlier total texts.
     */
    private void bindCustomerInvoiceDetails() {
        if (order == null) return;
        CustomerInvoiceDTO customerInvoiceDTO = (order instanceof CustomerInvoiceDTO) ? (CustomerInvoiceDTO) order : null;
        if (customerInvoiceDTO == null) return;
        productListLayout.removeAllViews();

        List<CustomerInvoiceDetailsDTO> customerInvoiceDetailList = customerInvoiceDTO.getCustomerInvoiceDetailList();
        if (customerInvoiceDetailList == null) return;
        double subTotal = 0d;
        double total = 0d;
        for (CustomerInvoiceDetailsDTO customerInvoiceDetailsDTO : customerInvoiceDetailList) {
            // Null details and details without a product are skipped and add nothing to either
            // sum.
            if (customerInvoiceDetailsDTO == null) continue;
            ProductDTO product = customerInvoiceDetailsDTO.getProduct();
            if (product == null) continue;
            LinearLayout productView = new LinearLayout(this);
            productView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            productView.setOrientation(LinearLayout.HORIZONTAL);
            productView.setGravity(Gravity.CENTER);

            // Product Name
            TextView nameTextView = createCell(String.format("%s", product.getName()));
            productView.addView(nameTextView);

            // Rate
            TextView rateTextView = createCell(String.format(Locale.US, "%.2f", customerInvoiceDetailsDTO.getPrice()));
            productView.addView(rateTextView);

            // Quantity
            TextView quantityTextView = createCell(String.format(Locale.US, "%.0f", customerInvoiceDetailsDTO.getQuantity()));
            productView.addView(quantityTextView);

            // Discount
            TextView discountTextView = createCell(String.format(Locale.US, "%.2f", customerInvoiceDetailsDTO.getDiscount()));
            productView.addView(discountTextView);

            // Total
            TextView totalTextView = createCell(String.format(Locale.US, "%.2f", customerInvoiceDetailsDTO.getTotalAmount()));
            productView.addView(totalTextView);

            // Two sums are kept: subTotal from each line's subtotal and total from each line's
            // total amount. The configured discount base picks one of them.
            subTotal += customerInvoiceDetailsDTO.getSubTotal();
            total += customerInvoiceDetailsDTO.getTotalAmount();
            productListLayout.addView(productView);
        }
        subTotalView.setText(String.format(Locale.US, "%.2f", total));

        Double additionalDiscount = customerInvoiceDTO.getAdditionalDiscount();
        // A missing percentage counts as 0, so the label shows 0 and the amount stays 0.
        if (additionalDiscount == null) additionalDiscount = 0d;
        discountView.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), additionalDiscount));
        double additionalDiscountAmount = 0d;
        if (applyAdditionalDiscount) {
            // The base is the discounted total when the flag is on, otherwise the sum of line
            // subtotals.
            double discountBase = (calculateAdditionalDiscountOnTotal) ? total : subTotal;
            // For example, a 5 percent discount on a base of 2000.00 gives 5 * 2000 / 100 =
            // 100.00. When applyAdditionalDiscount is off, the amount shown stays 0.00 whatever
            // the percentage.
            additionalDiscountAmount = (additionalDiscount * discountBase) / 100d;
        }
        discountAmountView.setText(String.format(Locale.US, "%.2f", additionalDiscountAmount));

        adjustmentView.setText(String.format(Locale.US, "%.2f", customerInvoiceDTO.getAdjustment()));
        // The grand total is the invoice's own total amount as sent by the server; it is not
        // recomputed from the rows, discount or adjustment.
        totalPriceView.setText(String.format(Locale.US, "%.2f", customerInvoiceDTO.getTotalAmount()));
    }

    /**
     * Same table and total logic as the customer version, reading the distributor invoice's detail
     * list. It returns early unless order is a DistributorInvoiceDTO.
     */
    private void bindDistributorInvoiceDetails() {
        if (order == null) return;
        DistributorInvoiceDTO distributorInvoiceDTO = (order instanceof DistributorInvoiceDTO) ? (DistributorInvoiceDTO) order : null;
        if (distributorInvoiceDTO == null) return;
        productListLayout.removeAllViews();

        List<DistributorInvoiceDetailDTO> invoiceDetailList = distributorInvoiceDTO.getInvoiceDetailList();
        if (invoiceDetailList == null) return;
        double subTotal = 0d;
        double total = 0d;
        for (DistributorInvoiceDetailDTO distributorInvoiceDetailDTO : invoiceDetailList) {
            if (distributorInvoiceDetailDTO == null) continue;
            ProductDTO product = distributorInvoiceDetailDTO.getProduct();
            if (product == null) continue;
            LinearLayout productView = new LinearLayout(this);
            productView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            productView.setOrientation(LinearLayout.HORIZONTAL);
            productView.setGravity(Gravity.CENTER);
            // Product Name
            TextView nameTextView = createCell(String.format("%s", product.getName()));
            productView.addView(nameTextView);

            // Rate
            TextView rateTextView = createCell(String.format(Locale.US, "%.2f", distributorInvoiceDetailDTO.getPrice()));
            productView.addView(rateTextView);

            // Quantity
            TextView quantityTextView = createCell(String.format(Locale.US, "%.0f", distributorInvoiceDetailDTO.getQuantity()));
            productView.addView(quantityTextView);

            // Discount
            TextView discountTextView = createCell(String.format(Locale.US, "%.2f", distributorInvoiceDetailDTO.getDiscount()));
            productView.addView(discountTextView);

            // Total
            TextView totalTextView = createCell(String.format(Locale.US, "%.2f", distributorInvoiceDetailDTO.getTotalAmount()));
            productView.addView(totalTextView);

            subTotal += distributorInvoiceDetailDTO.getSubTotal();
            total += distributorInvoiceDetailDTO.getTotalAmount();
            productListLayout.addView(productView);
        }
        subTotalView.setText(String.format(Locale.US, "%.2f", total));

        Double additionalDiscount = distributorInvoiceDTO.getAdditionalDiscount();
        if (additionalDiscount == null) additionalDiscount = 0d;
        discountView.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), additionalDiscount));
        double additionalDiscountAmount = 0d;
        if (applyAdditionalDiscount) {
            double discountBase = (calculateAdditionalDiscountOnTotal) ? total : subTotal;
            // As in the customer version, 10 percent on a line-subtotal base of 500.00 gives 10 *
            // 500 / 100 = 50.00.
            additionalDiscountAmount = (additionalDiscount * discountBase) / 100d;
        }
        discountAmountView.setText(String.format(Locale.US, "%.2f", additionalDiscountAmount));

        adjustmentView.setText(String.format(Locale.US, "%.2f", distributorInvoiceDTO.getAdjustment()));
        totalPriceView.setText(String.format(Locale.US, "%.2f", distributorInvoiceDTO.getTotalAmount()));
    }

    /**
     * Fills the distributor fields, using empty strings when the invoice has no distributor. For
     * customer invoices each distributor line gets a distributor prefix to set it apart from the
     * customer lines. The customer lines are filled only when order is a CustomerInvoiceDTO with a
     * customer.
     */
    private void bindInvoiceHeader() {
        if (order == null) return;
        DistributorDTO distributor = order.getDistributor();
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        if (distributor != null) {
            distributorName = distributor.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
        }
        if (!isPrimary) {
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
            CustomerDTO customer = (order instanceof CustomerInvoiceDTO) ? ((CustomerInvoiceDTO) order).getCustomer() : null;
            if (customer != null) {
                customerNameView.setText(String.format("%s", customer.getCustomerName()));
                customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
            }
        }
        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);

        // When there is no creator, the created-by text is left as it was.
        if (order.getCreatedBy() != null) {
            createdByView.setText(String.format(getResources().getString(R.string.order_created_by), order.getCreatedBy().getName()));
        }

        createdAtView.setText(String.format(getResources().getString(R.string.order_created_at), order.getCreatedAt()));

        // The placeholder string remains only if order is neither invoice type.
        String orderStatus = getResources().getString(R.string.dummy_string);
        if (order instanceof DistributorInvoiceDTO) {
            orderStatus = ((DistributorInvoiceDTO) order).getStatus();
        } else if (order instanceof CustomerInvoiceDTO) {
            orderStatus = ((CustomerInvoiceDTO) order).getStatus();
        }
        statusView.setText(DialogUtils.formatString(this, R.string.common_status_tv, orderStatus));
    }

    /**
     * Picks the binder by isPrimary. Each binder returns early on the other invoice type, so a
     * mismatch between the flag and the object's type leaves the table unchanged. Buttons are
     * updated afterwards so their state follows the freshly bound order.
     */
    private void bindInvoiceItems() {
        if (isPrimary) {
            bindDistributorInvoiceDetails();
        } else {
            bindCustomerInvoiceDetails();
        }
        updateButtonVisibility();
    }

    /**
     * Requests the invoice by the current order's id. The call runs asynchronously, and both
     * callbacks hide the progress indicator before doing anything else.
     */
    private void loadCustomerInvoice() {
        Retrofit apiClient = RetrofitProvider.getApiClient(this);
        CustomerInvoiceApi customerInvoiceApi = apiClient.create(CustomerInvoiceApi.class);
        Call<CustomerInvoiceResponse> call = customerInvoiceApi.getCustomerInvoice(order.getId());
        showProgress();
        call.enqueue(new retrofit2.Callback<CustomerInvoiceResponse>() {
            @Override
            public void onResponse(Call<CustomerInvoiceResponse> call, Response<CustomerInvoiceResponse> response) {
                hideProgress();
                try {
                    // A 401 triggers a token refresh and a message rather than a retry, so the
                    // user has to reopen or repeat the action.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefreshHelper.refreshToken(context);
                        showErrorDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        // A present body goes straight to the handler. Otherwise the error body is
                        // parsed with Jackson as the same response type, so it passes through the
                        // same handler and its checks.
                        if (response.isSuccessful() || response.body() != null) {
                            handleCustomerInvoiceResponse(response.body());
                        } else {
                            String jsonText = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            CustomerInvoiceResponse invoiceResponse = mapper.readValue(jsonText, CustomerInvoiceResponse.class);
                            handleCustomerInvoiceResponse(invoiceResponse);
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions thrown here, such as an error body that is not the expected JSON,
                    // are shown to the user.
                    showError(R.string.dialog_title_error, ex.getMessage());
                }

            }

            @Override
            public void onFailure(Call<CustomerInvoiceResponse> call, Throwable t) {
                hideProgress();
                showError(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Same flow as the customer loader, using the distributor invoice API's details call and
     * handler.
     */
    private void loadDistributorInvoice() {
        Retrofit apiClient = RetrofitProvider.getApiClient(this);
        DistributorInvoiceApi distributorInvoiceApi = apiClient.create(DistributorInvoiceApi.class);
        Call<DistributorInvoiceResponse> call = distributorInvoiceApi.getDetails(order.getId());
        showProgress();
        call.enqueue(new retrofit2.Callback<DistributorInvoiceResponse>() {
            @Override
            public void onResponse(Call<DistributorInvoiceResponse> call, Response<DistributorInvoiceResponse> response) {
                hideProgress();
                try {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefreshHelper.refreshToken(context);
                        showErrorDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        if (response.isSuccessful() || response.body() != null) {
                            handleDistributorInvoiceResponse(response.body());
                        } else {
                            String jsonText = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            DistributorInvoiceResponse invoiceResponse = mapper.readValue(jsonText, DistributorInvoiceResponse.class);
                            handleDistributorInvoiceResponse(invoiceResponse);
                        }
                    }
                } catch (Exception ex) {
                    showError(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DistributorInvoiceResponse> call, Throwable t) {
                hideProgress();
                showError(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Sends an approve/disapprove request with isApproved false for the current invoice id to the
     * cancel endpoint matching isPrimary. Nothing is sent when order is null. The response gets
     * the same 401, body and error-body handling as the loaders and ends in handleApproveResponse.
     */
    private void submitCancellation() {
        if (order == null) return;
        Retrofit apiClient = RetrofitProvider.getApiClient(this);
        Call<BaseApproveResponse> call;
        ApproveDisapproveDTO request = new ApproveDisapproveDTO();
        request.setId(order.getId());
        request.setIsApproved(false);
        if (isPrimary) {
            DistributorInvoiceApi distributorInvoiceApi = apiClient.create(DistributorInvoiceApi.class);
            call = distributorInvoiceApi.cancel(request);
        } else {
            CustomerInvoiceApi customerInvoiceApi = apiClient.create(CustomerInvoiceApi.class);
            call = customerInvoiceApi.cancelCustomerInvoice(request);
        }
        showProgress();
        call.enqueue(new retrofit2.Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                hideProgress();
                try {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        TokenRefreshHelper.refreshToken(context);
                        showErrorDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        if (response.isSuccessful() || response.body() != null) {
                            handleApproveResponse(response.body());
                        } else {
                            String jsonText = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseApproveResponse baseResponse = mapper.readValue(jsonText, BaseApproveResponse.class);
                            handleApproveResponse(baseResponse);
                        }
                    }
                } catch (Exception ex) {
                    showError(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                hideProgress();
                showError(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_invoice_details);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            // The extra must be a serialized OrderBaseDTO; the cast throws on any other type.
            order = (OrderBaseDTO) extras.getSerializable("INVOICE_DETAILS_KEY");
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        cancelButton.setOnClickListener(this::onCancelClick);
        deliveryAddButton.setOnClickListener(this::onDeliveryClick);
    }

    @Override
    protected void readConfigFlags() {
        super.readConfigFlags();
        calculateAdditionalDiscountOnTotal = ConfigUtil.isEnabled(this, (isPrimary) ?
                ConfigKey.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL :
                ConfigKey.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        applyAdditionalDiscount = ConfigUtil.isEnabled(this, (isPrimary) ?
                ConfigKey.APPLY_ADDITIONAL_DISCOUNT_ON_DISTRIBUTOR_INVOICE :
                ConfigKey.APPLY_ADDITIONAL_DISCOUNT_ON_CUSTOMER_INVOICE);
        applyAdjustment = ConfigUtil.isEnabled(this, (isPrimary) ?
                ConfigKey.APPLY_ADJUSTMENT_ON_DISTRIBUTOR_INVOICE :
                ConfigKey.APPLY_ADJUSTMENT_ON_CUSTOMER_INVOICE);
        // For distributor invoices automaticDelivery keeps its default of false.
        if (!isPrimary) {
            automaticDelivery = ConfigUtil.isEnabled(this, ConfigKey.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE);
        }
    }

    @Override
    protected void loadInvoice() {
        super.loadInvoice();
        if (isPrimary) {
            loadDistributorInvoice();
        } else {
            loadCustomerInvoice();
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        customerNameView = findViewById(R.id.tv_customer_name);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        createdByView = findViewById(R.id.tv_created_by);
        createdAtView = findViewById(R.id.tv_created_at);
        statusView = findViewById(R.id.tv_status);
        invoiceLayout = findViewById(R.id.ll_invoice);
        productListLayout = findViewById(R.id.ll_invoice_product_list);
        subTotalView = findViewById(R.id.tv_invoice_sub_total);
        additionalDiscountLayout = findViewById(R.id.ll_additional_discount);
        discountView = findViewById(R.id.tv_invoice_discount);
        discountAmountView = findViewById(R.id.tv_invoice_discount_amount);
        adjustmentLayout = findViewById(R.id.ll_adjustment);
        adjustmentView = findViewById(R.id.tv_invoice_adjustment);
        totalPriceView = findViewById(R.id.tv_invoice_total_price);
        cancelButton = findViewById(R.id.btn_cancel);
        deliveryAddButton = findViewById(R.id.btn_delivery_add);
    }

    @Override
    protected void refreshUi() {
        super.refreshUi();
        bindInvoiceHeader();
        bindInvoiceItems();
    }

    @Override
    protected void updateButtonVisibility() {
        super.updateButtonVisibility();
        setVisible(customerNameView, !isPrimary);
        setVisible(customerCodeView, !isPrimary);
        setVisible(customerAddressView, !isPrimary);
        setVisibleByPermission(invoiceLayout, (isPrimary) ? Permission.VIEW_DISTRIBUTOR_INVOICE : Permission.VIEW_CUSTOMER_RETAILER_INVOICE);
        setVisible(additionalDiscountLayout, applyAdditionalDiscount);
        setVisible(adjustmentLayout, applyAdjustment);

        String status = null;
        if (isPrimary && order instanceof DistributorInvoiceDTO) {
            status = ((DistributorInvoiceDTO) order).getStatus();
        } else if (!isPrimary && order instanceof CustomerInvoiceDTO) {
            status = ((CustomerInvoiceDTO) order).getStatus();
        }

        // Delivery can be added while the status equals the CREATED or PARTIALLY_DELIVERED enum
        // name.
        final boolean enableDeliveryAdd = CompareUtils.isEqual(status, InvoiceStatus.CREATED.name()) || CompareUtils.isEqual(status, InvoiceStatus.PARTIALLY_DELIVERED.name());
        // Cancel is allowed for created invoices, or for customer invoices with automatic delivery
        final boolean enableCancel = CompareUtils.isEqualIgnoreCase(status, InvoiceStatus.CREATED.name()) || (!isPrimary && automaticDelivery);

        // Each button gets the permission for its invoice type together with its status condition.
        setEnabledByPermission(cancelButton,
                isPrimary ? Permission.CANCEL_DISTRIBUTOR_INVOICE : Permission.CANCEL_CUSTOMER_RETAILER_INVOICE,
                enableCancel);
        setEnabledByPermission(deliveryAddButton,
                isPrimary ? Permission.CREATE_DISTRIBUTOR_DELIVERY : Permission.CREATE_CUSTOMER_DELIVERY,
                enableDeliveryAdd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            loadInvoice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
