/*
 * Reports invoices and dues per user under api/v1/dueReport. Both calls post the same
 * InvoiceAndDueByUserCriteria: one returns the listing and the other the totals, so a single
 * criteria object can serve both.
 */
package app.api;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponse;
import com.dalveno.generic.response.InvoiceAndDueReportTotalResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvoiceDueReportApi {

    @POST("api/v1/dueReport/invoice_and_due_by_user")
    Call<InvoiceAndDueListByUserResponse> listInvoiceAndDueByUser(@Body InvoiceAndDueByUserCriteria request);

    @POST("api/v1/dueReport/invoice_and_due_by_user/total")
    Call<InvoiceAndDueReportTotalResponse> getInvoiceAndDueTotalByUser(@Body InvoiceAndDueByUserCriteria request);
}
