package app.payment3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import allowance.SubordinateClaimList;
import app.event.EventPayment;
import app.lookup.Permission;
import app.menu.PermissionUtil;
import app.payment.PaymentCreateRequest;
import backend.StandInServer;
import lannetia.PrescriptionSubmitService;
import model.Charge;
import model.Venue;

/** Services that have no screen here but rules of their own: which endpoint, which records. */
@RunWith(RobolectricTestRunner.class)
public class RemainingServicesTest {

    private StandInServer server;
    private Context context;
    /**
     * The listener adds to this list, and it only runs when the main looper is idled.
     */
    private final List<ServiceResponse> responses = new ArrayList<>();

    @Before
    public void startServer() {
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits for the count of answers, and a little longer so that an extra one would show. */
    private void await(int count) throws InterruptedException {
        // The 10 s deadline bounds the whole wait, including the extra rounds.
        long deadline = System.currentTimeMillis() + 10_000;
        for (int extra = 0; extra < 10 && System.currentTimeMillis() < deadline; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
            // Rounds count only once the expected number has arrived. Ten more rounds of about 20
            // ms each let a surplus answer fail the size check.
            extra += responses.size() >= count ? 1 : 0;
        }
        assertEquals(count, responses.size());
    }

    @Test
    public void paymentByInvoiceTakesTheEndpointOfThePermissionHeld() throws Exception {
        // Only the entry endpoint fails. A Long from the first call shows that the collect
        // endpoint served it.
        server.failNext("entry_payment_for_invoice", 400, "entry refused");
        PaymentByInvoiceService service = new PaymentByInvoiceService(context, responses::add);

        PermissionUtil.setFlag(context, Permission.COLLECT_PAYMENT_FOR_INVOICE_DMS.getName(), true);
        service.submitPaymentByInvoice(new PaymentByInvoiceRequest());
        await(1);
        assertTrue(responses.get(0).getData() instanceof Long);

        // With both permissions held, the entry endpoint is taken, since its refusal is what comes
        // back.
        PermissionUtil.setFlag(context, Permission.ENTRY_PAYMENT_FOR_INVOICE_DMS.getName(), true);
        service.submitPaymentByInvoice(new PaymentByInvoiceRequest());
        await(2);
        assertTrue(responses.get(1).getData() instanceof ApiError);

        PermissionUtil.setFlag(context, Permission.ENTRY_PAYMENT_FOR_INVOICE_DMS.getName(), false);
        PermissionUtil.setFlag(context, Permission.COLLECT_PAYMENT_FOR_INVOICE_DMS.getName(), false);
        service.submitPaymentByInvoice(new PaymentByInvoiceRequest());
        // With neither permission, nothing is sent and nothing answers. The count stays at 2, and
        // the server holds only the one collected payment.
        await(2);
        assertEquals(1, server.items("dms/api/v2/payment").size());
    }

    @Test
    public void aNewPaymentIsCreatedAndItsIdComesBack() throws Exception {
        new PaymentCreateRequest(context, responses::add).createPayment(new PaymentDTO());
        await(1);
        // The id given to the listener must equal the Id the server stored.
        assertEquals(server.items("pharmaws/payment").get(0).get("Id").getAsLong(), responses.get(0).getData());
    }

    private void seedClaim(long marketId, int month, int year) {
        JsonObject claim = new JsonObject();
        claim.addProperty("marketId", marketId);
        claim.addProperty("month", month);
        claim.addProperty("year", year);
        server.seed("dms/api/maClaim", claim);
    }

    @Test
    public void subordinateClaimsFollowTheFilterOrElseTheCurrentMonth() throws Exception {
        Charge now = Charge.current();
        seedClaim(1, now.getMonth(), now.getYear());
        seedClaim(2, now.getMonth(), now.getYear());
        // This claim is in the same month of the previous year, so it falls outside the current
        // month.
        seedClaim(1, now.getMonth(), now.getYear() - 1);

        new SubordinateClaimList(context, responses::add).request();
        await(1);
        // Without a filter, only this month's two claims come back.
        assertEquals(2, ((List<?>) responses.get(0).getData()).size());

        EventPayment filter = new EventPayment();
        Venue market = new Venue();
        market.setId(1L);
        filter.setLocation(market);
        SubordinateClaimList list = new SubordinateClaimList(context, responses::add);
        list.setFilter(filter);
        list.request();
        await(2);
        // Market 1 has claims this year and last, and only one comes back, so last year's claim
        // stays excluded under the filter.
        assertEquals(1, ((List<?>) responses.get(1).getData()).size());
    }

    @Test
    public void submittedPrescriptionIsAddedUnderANewId() throws Exception {
        new PrescriptionSubmitService(context, responses::add).save(new PrescriptionDTO());
        await(1);
        // A fresh server hands out id 1 to its first prescription.
        assertEquals(1L, responses.get(0).getData());
        assertEquals(1, server.items("pharmaws/prescription").size());
    }
}
