package com.dalveno.generic.ui.invoice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.response.OAuthTokenResponse;
import com.dalveno.generic.retrofitServiceImpl.ServiceLayerTest;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.lookup.ConfigKey;
import app.menu.PermissionUtil;
import app.menu.TokenPrefs;
import backend.StandInServer;
import util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailsTest {

    /**
     * Single quotes are swapped for double quotes by json(), so no value here may contain an
     * apostrophe. Line totals are 950 + 100 = 1050 and line subtotals are 1000 + 100 = 1100.
     */
    private static final String CUSTOMER_INVOICE = "{'Id':1,'Status':'CREATED','CreatedAt':'2024-05-02',"
            + "'CreatedBy':{'Name':'Rafi'},'Distributor':{'Name':'Delta Pharma','Code':'D-7','Address':'Dhaka'},"
            + "'Customer':{'CustomerName':'City Chemist','CustomerCode':'C-12','Address':'Mirpur'},"
            + "'AdditionalDiscount':5,'Adjustment':-2.5,'TotalAmount':995,'CustomerInvoiceDetailList':["
            + "{'Product':{'Name':'Napa'},'Price':100,'Quantity':10,'Discount':50,'SubTotal':1000,'TotalAmount':950},"
            + "{'Product':{'Name':'Seclo'},'Price':25,'Quantity':4,'Discount':0,'SubTotal':100,'TotalAmount':100}]}";
    /**
     * Line totals are 450 + 200 = 650, and 650 less 10% (65) gives the seeded TotalAmount of 585.
     */
    private static final String DISTRIBUTOR_INVOICE = "{'Id':1,'Status':'CREATED',"
            + "'Distributor':{'Name':'Delta Pharma','Code':'D-7','Address':'Dhaka'},"
            + "'AdditionalDiscount':10,'Adjustment':0,'TotalAmount':585,'InvoiceDetailList':["
            + "{'Product':{'Name':'Napa'},'Price':50,'Quantity':10,'Discount':50,'SubTotal':500,'TotalAmount':450},"
            + "{'Product':{'Name':'Ace'},'Price':20,'Quantity':10,'Discount':0,'SubTotal':200,'TotalAmount':200}]}";

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.seed("pharmaws/customerInvoice", json(CUSTOMER_INVOICE));
        server.seed("pharmaws/distributorInvoice", json(DISTRIBUTOR_INVOICE));
        // These flags hold for every test; the list permission itself is granted per test in
        // openList.
        for (String permission : new String[] {"VIEW_CUSTOMER_RETAILER_INVOICE", "VIEW_DISTRIBUTOR_INVOICE",
                "CANCEL_CUSTOMER_RETAILER_INVOICE", "CREATE_CUSTOMER_DELIVERY", "CREATE_DISTRIBUTOR_DELIVERY"}) {
            PermissionUtil.setFlag(context, permission, true);
        }
        PrefUtil.putBoolean(context, ConfigKey.APPLY_ADDITIONAL_DISCOUNT_ON_CUSTOMER_INVOICE.name(), true);
        PrefUtil.putBoolean(context, ConfigKey.APPLY_ADDITIONAL_DISCOUNT_ON_DISTRIBUTOR_INVOICE.name(), true);
        PrefUtil.putBoolean(context, ConfigKey.APPLY_ADJUSTMENT_ON_CUSTOMER_INVOICE.name(), true);
        PrefUtil.putBoolean(context, ConfigKey.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL.name(), true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }

    /**
     * Polls for up to 10 seconds and runs queued main-looper work every 20 ms so async callbacks
     * land; the closing assert fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** From the start: the drawer's invoice list. */
    private HomeActivity openList(String listPermission) {
        // Granted before the activity is built, so the flag is already set when setup() creates
        // it.
        PermissionUtil.setFlag(context, listPermission, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Acts on every drawer item titled "Invoice list"; with no match the home screen stays as
        // it was.
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals("Invoice list")) menu.performIdentifierAction(i, 0);
        }
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static ListView listRows(HomeActivity home) {
        // The list screen is the nav host's primary navigation fragment, and its root view must be
        // the ListView or the cast fails.
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (ListView) list.getView();
    }

    /** From the start: the drawer's invoice list, then a tap on its first row. */
    private InvoiceDetailsActivity openFromList(String listPermission) throws InterruptedException {
        HomeActivity home = openList(listPermission);
        ListView rows = listRows(home);
        // Exactly one row is expected: the single invoice seeded for the resource that the
        // permission selects.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Robolectric records the started intent without starting it, so open() builds the details
        // activity from it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return open(intent);
    }

    private static InvoiceDetailsActivity open(Intent intent) throws InterruptedException {
        InvoiceDetailsActivity activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, intent).setup().get();
        // Details load asynchronously; waiting for both the status text and a product row means
        // the header and the rows are filled.
        await(() -> text(activity, R.id.tv_status).length() > 0 && ((ViewGroup) activity.findViewById(R.id.ll_invoice_product_list)).getChildCount() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(Activity activity, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_invoice_product_list)).getChildAt(index);
        StringBuilder cells = new StringBuilder();
        // Every cell is followed by '|', so five cells give "Napa|100.00|10|50.00|950.00|".
        for (int i = 0; i < row.getChildCount(); i++) cells.append(((TextView) row.getChildAt(i)).getText()).append('|');
        return cells.toString();
    }

    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is the message view of an AlertDialog; a dialog without that view fails here.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private String storedStatus(String resource) {
        // Reads only the first stored item, so each resource is expected to hold one.
        return server.items(resource).get(0).get("Status").getAsString();
    }

    @Test
    public void customerInvoiceOpensFromItsListWithItsRowsAndTotals() throws Exception {
        InvoiceDetailsActivity activity = openFromList("VIEW_INVOICE_DMS");
        assertEquals("City Chemist", text(activity, R.id.tv_customer_name));
        assertEquals("Distributor: Delta Pharma", text(activity, R.id.tv_distributor_name));
        assertEquals("Status: CREATED", text(activity, R.id.tv_status));
        assertEquals("Napa|100.00|10|50.00|950.00|", row(activity, 0));
        assertEquals("Seclo|25.00|4|0.00|100.00|", row(activity, 1));
        // Sum of the line totals, 950 + 100.
        assertEquals("1050.00", text(activity, R.id.tv_invoice_sub_total));
        assertEquals("Additional discount (5.00%)", text(activity, R.id.tv_invoice_discount));
        // The secondary-order flag is off: 5% of the line subtotals (1100).
        assertEquals("55.00", text(activity, R.id.tv_invoice_discount_amount));
        assertEquals("-2.50", text(activity, R.id.tv_invoice_adjustment));
        // Matches the seeded TotalAmount of 995.
        assertEquals("995.00", text(activity, R.id.tv_invoice_total_price));
        // Both actions are open because the invoice is CREATED and setup grants cancel and
        // customer delivery.
        assertTrue(activity.findViewById(R.id.btn_cancel).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_delivery_add).isEnabled());
    }

    @Test
    public void distributorInvoiceOpensFromItsListOnTheDiscountedTotalWithoutCancelPermission() throws Exception {
        InvoiceDetailsActivity activity = openFromList("INVOICE_ALPHA_VIEW");
        assertEquals("Delta Pharma", text(activity, R.id.tv_distributor_name));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_customer_name).getVisibility());
        assertEquals("Ace|20.00|10|0.00|200.00|", row(activity, 1));
        assertEquals("650.00", text(activity, R.id.tv_invoice_sub_total));
        // The primary-order flag is on: 10% of the discounted total (650).
        assertEquals("65.00", text(activity, R.id.tv_invoice_discount_amount));
        // Only the customer adjustment flag is set, so a distributor invoice hides its adjustment
        // row.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_adjustment).getVisibility());
        assertEquals("585.00", text(activity, R.id.tv_invoice_total_price));
        // Setup grants cancel only for customer invoices, so this button stays disabled.
        assertFalse(activity.findViewById(R.id.btn_cancel).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_delivery_add).isEnabled());
    }

    @Test
    public void theListRefreshesAnExpiredTokenAndShowsARefusalsMessage() throws Exception {
        OAuthTokenResponse token = ServiceLayerTest.signIn(context);
        // Every token issued so far is now rejected. The list can load only after a refresh, and
        // the changed stored token shows that the refresh happened.
        server.expireAccessTokens();
        ListView rows = listRows(openList("INVOICE_ALPHA_VIEW"));
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertNotEquals(token.getAccessToken(), TokenPrefs.getAccessToken(context));

        // Only the next list call fails, and the server's message must reach the dialog word for
        // word.
        server.failNext("distributorInvoice/list", 400, "Invoices are locked until the stock count ends");
        // A fresh home activity repeats the list request.
        openList("INVOICE_ALPHA_VIEW");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shownMessage().equals("Invoices are locked until the stock count ends"));
    }

    @Test
    public void cancelChangesTheStoredStatusAndTheScreenShowsIt() throws Exception {
        InvoiceDetailsActivity activity = openFromList("VIEW_INVOICE_DMS");
        activity.findViewById(R.id.btn_cancel).performClick();
        await(() -> text(activity, R.id.tv_status).equals("Status: CANCELED"));
        assertEquals("CANCELED", storedStatus("pharmaws/customerInvoice"));
        // A cancelled invoice allows neither a second cancel nor a delivery.
        assertFalse(activity.findViewById(R.id.btn_cancel).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_delivery_add).isEnabled());
    }

    @Test
    public void aCancelTheServerRefusesShowsItsMessage() throws Exception {
        // With automatic delivery, a customer invoice can be cancelled in any status.
        PrefUtil.putBoolean(context, ConfigKey.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE.name(), true);
        server.seed("pharmaws/customerInvoice", json(CUSTOMER_INVOICE.replace("CREATED", "CANCELED")));
        InvoiceDetailsActivity activity = openFromList("VIEW_INVOICE_DMS");
        activity.findViewById(R.id.btn_cancel).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shownMessage().equals("The record is already canceled"));
        // The refused cancel leaves the shown status unchanged.
        assertEquals("Status: CANCELED", text(activity, R.id.tv_status));
    }

    private static void awaitShownError(String part) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shownMessage().contains(part));
    }

    @Test
    public void anErrorPageInPlaceOfTheServersMessageIsShownForTheCancelAndBothLoads() throws Exception {
        // A 502 whose body is an HTML string rather than a JSON error object; the dialog must
        // still show its text.
        StandInServer.Rule errorPage = c -> StandInServer.Reply.raw(502, new JsonPrimitive("<html>Bad gateway</html>"));
        InvoiceDetailsActivity customer = openFromList("VIEW_INVOICE_DMS");
        server.addRule("customerInvoice/cancel", errorPage);
        customer.findViewById(R.id.btn_cancel).performClick();
        awaitShownError("Bad gateway");

        // Rule paths are regular expressions; \\d+ matches the invoice id in each details load.
        server.addRule("customerInvoice/\\d+", errorPage);
        server.addRule("distributorInvoice/\\d+", errorPage);
        // Reopening from the same intent repeats the customer details load, which now fails.
        Robolectric.buildActivity(InvoiceDetailsActivity.class, customer.getIntent()).setup();
        awaitShownError("Bad gateway");

        DistributorInvoiceDTO invoice = new DistributorInvoiceDTO();
        invoice.setId(1L);
        // A distributor invoice carrying only its id is enough to start the primary details load.
        Intent intent = new Intent(context, InvoiceDetailsActivity.class).putExtra("IS_PRIMARY", true)
                .putExtra("INVOICE_DETAILS_KEY", invoice);
        Robolectric.buildActivity(InvoiceDetailsActivity.class, intent).setup();
        awaitShownError("Bad gateway");
    }

    @Test
    public void addDeliveryStoresItAndTheDetailsReload() throws Exception {
        InvoiceDetailsActivity details = openFromList("INVOICE_ALPHA_VIEW");
        details.findViewById(R.id.btn_delivery_add).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(DeliveryAddActivity.class.getName(), intent.getComponent().getClassName());

        DeliveryAddActivity delivery = Robolectric.buildActivity(DeliveryAddActivity.class, intent).setup().get();
        delivery.findViewById(R.id.btn_save).performClick();
        await(delivery::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(delivery).getResultCode());
        // Gson's getAsString also reads a one-element array, so [1] gives "1".
        assertEquals("1", server.items("pharmaws/distributorDelivery").get(0).get("InvoiceIdList").getAsString());
        assertEquals("COMPLETED", storedStatus("pharmaws/distributorInvoice"));

        // Robolectric does not pass the result back by itself. The status check below shows the
        // reload that follows it.
        shadowOf(details).receiveResult(intent, Activity.RESULT_OK, null);
        await(() -> text(details, R.id.tv_status).equals("Status: COMPLETED"));
        assertFalse(details.findViewById(R.id.btn_delivery_add).isEnabled());
    }
}
