/*
 * Loads the price lists valid from today and delivers them to the listener under requestId.
 * request() fills the search criteria with active lists only, today's date as the lower bound and
 * showAll off, then enqueues the call behind a progress dialog. handleResponse checks the body,
 * its data and its content in that order. A failure at any step becomes an error dialog plus an
 * ApiError for the listener.
 */
package product.price;

import android.content.Context;

import com.dalveno.generic.dto.ProductPriceListDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductPriceListListResponse;
import com.dalveno.generic.response.ProductPriceListListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.ProductPriceService;

import util.DialogUtils;
import util.DateUtil;

public class ProductPriceListRequest extends BaseRetrofitService {

    public static Integer requestId = ProductPriceListRequest.class.getName().hashCode();

    public ProductPriceListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ProductPriceService productPriceService = retrofit.create(ProductPriceService.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Calendar.getInstance() is the current moment, so the date filter moves with the day the
        // request runs; DateUtil decides the text format.
        searchCriteriaDTO.setFromDate(DateUtil.formatDate(Calendar.getInstance()));
        searchCriteriaDTO.setShowAll(false);
        // Each returned price list carries its entries' product id, price and VAT flag, plus its
        // validity window.
        searchCriteriaDTO.setResponseFields("Id,Name,PriceList(Product(Id),Price,CalculateVat),ValidFrom,ValidTo");
        Call<ProductPriceListListResponse> call = productPriceService.getProductPriceList(searchCriteriaDTO);
        // The dialog is started once before enqueue and stopped first in each callback path, so it
        // is down before any error dialog or listener work.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<ProductPriceListListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure reports ApiError without the error dialog that the parsing
                // path shows.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
                }
            }

            @Override
            public void onResponse(Response<ProductPriceListListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ProductPriceListListResponse body) {
        try {
            // The checks run from outermost to innermost (base response, data, list), so the first
            // missing level decides which ApiDataException is thrown.
            handleBaseResponse(body);
            ProductPriceListListResponseData data = body.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            List<ProductPriceListDTO> list = data.getContent();
            if (list == null) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // The list is passed on as received; an empty list is a normal result.
                retrofitResponseListener.onServiceResponse(new ServiceResponse(list, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }
}
