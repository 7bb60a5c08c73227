/*
 * Fetches a chemist's due amount for a date range through ZenbeTecApi.getChemistDue and reports
 * the result to a RetrofitResponseListener. Callers set the chemist id and both dates with the
 * setters, then call fetchDue, which formats the dates, enqueues the request and shows a progress
 * dialog until a callback fires. A parsed body goes to processResponse, which hands the response
 * data to the listener tagged with requestCode. A transport failure or a rejected body reaches the
 * listener as an ApiError instead.
 */
package zenbeTec;

import android.content.Context;

import com.dalveno.generic.response.ZenbeTecChemistDueResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;

import app.api.ZenbeTecApi;

import exception.ApiDataException;

import util.DateUtil;
import util.DialogUtils;

public class ChemistDue extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name, attached to every ServiceResponse so a listener
     * shared by several services can tell which one answered.
     */
    public static Integer requestCode = ChemistDue.class.getName().hashCode();
    /**
     * The range bounds and chemistId are held here between the setter calls and fetchDue, and they
     * stay null until set; fetchDue turns the dates into yyyy-MM-dd strings.
     */
    private Long startDate;
    private Long chemistId;
    private Long endDate;

    public ChemistDue(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The id is sent as the first argument, next to the stored chemistId and dates, so the setters
     * must run before this call for those values to be sent.
     */
    public void fetchDue(Long id){
        Retrofit client = RetrofitProvider.getRetrofit(context);
        ZenbeTecApi api = client.create(ZenbeTecApi.class);
        String startDateStr = DateUtil.formatDate("yyyy-MM-dd", startDate);
        String endDateStr = DateUtil.formatDate("yyyy-MM-dd", endDate);
        Call<ZenbeTecChemistDueResponse> call = api.getChemistDue(id,chemistId,startDateStr,endDateStr);
        // Both callbacks close this dialog as their first step, so it goes away whether the call
        // succeeds or fails.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<ZenbeTecChemistDueResponse>(context) {
            @Override
            public void onResponse(Response<ZenbeTecChemistDueResponse> response) {
                stopProgressDialog();
                // An empty body arrives here as null; processResponse then throws on getData()
                // unless the base check throws first, and either way its catch reports an
                // ApiError.
                processResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // With no listener registered, the failure is dropped here with nothing reported.
                if(retrofitResponseListener!=null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        });
    }

    private void processResponse(ZenbeTecChemistDueResponse response) {
        try{
            handleBaseMicroServiceResponse(response);

            if(response.getData()==null){
                throw new ApiDataException(apiName,"Data");
            }

            if(retrofitResponseListener!=null){
                retrofitResponseListener.onResponse(new ServiceResponse(response.getData(),requestCode));
            }
        }
        catch(Exception e){
            // The dialog shows the exception message, for example the ApiDataException for missing
            // data. An exception thrown by the listener in the success branch also lands here, so
            // that listener then receives a second response, an ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error,e.getMessage());
            if(retrofitResponseListener!=null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }
}
