package com.dalveno.generic.workmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.entity.KeyValueData;
import app.lookup.Permission;
import app.menu.PermissionUtil;
import app.order.OrderCountAndAmountLoader;
import app.repository.LocalDataStore;
import backend.StandInServer;
import util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class DashboardApiWorkerTest {

    private StandInServer server;
    private Context context;
    /**
     * Seeded records are dated with this day.
     */
    private final String today = DateUtil.formatDate(java.util.Calendar.getInstance());

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }


    private void grant(Permission... permissions) {
        for (Permission permission : permissions) {
            PermissionUtil.setFlag(context, permission.getName(), true);
        }
    }

    /**
     * A null approval is stored as JSON null, and the pending counts below count such records.
     */
    private void seed(String resource, Boolean approved, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("CreatedAt", today + " 10:00:00");
            item.addProperty("IsApproved", approved);
            server.seed(resource, item);
        }
    }

    /** Runs the worker through WorkManager and waits until the keys are stored. */
    static Map<String, String> runUntilStored(Context context, String... keys) throws Exception {
        // WorkManager runs the worker itself; the test only waits for what it stores.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(DashboardApiWorker.class));
        return awaitStored(keys);
    }

    /**
     * Returns whatever is stored after 10 seconds without failing, so a missing key surfaces in
     * the caller's assertions. The map is rebuilt on each pass so it shows only the latest read.
     */
    static Map<String, String> awaitStored(String... keys) throws Exception {
        Map<String, String> stored = new HashMap<>();
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            stored.clear();
            List<KeyValueData> list = LocalDataStore.getInstance(DalveNoApplication.getInstance()
                    .getDatabase()).getSummaryList().getValue();
            // A null list, before anything is stored, counts as empty.
            for (KeyValueData data : list == null ? java.util.Collections.<KeyValueData>emptyList() : list) {
                stored.put(data.getKey(), data.getValue());
            }
            if (stored.keySet().containsAll(java.util.Arrays.asList(keys))) {
                break;
            }
            Thread.sleep(20);
        }
        return stored;
    }

    private void seedOn(String resource, String json) {
        server.seed(resource, com.google.gson.JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void aPairMissingOneHalfSendsNoApprovalRequest() throws Exception {
        seed("pharmaws/userLeave", null, 3);
        seed("pharmaws/order", null, 2);
        // Leave has a view permission but no approve permission, so only the order pair is
        // complete.
        grant(Permission.VIEW_LEAVE, Permission.VIEW_ORDER, Permission.APPROVE_ORDER);
        // Waits only for the order key; the leave key is checked as absent afterwards.
        Map<String, String> stored = runUntilStored(context, "PendingOrderCount");
        assertEquals("2", stored.get("PendingOrderCount"));
        assertFalse(stored.containsKey("PendingUserLeaveCount"));

    }

    @Test
    public void eachCountRequestStoresItsValuesUnderItsKey() throws Exception {
        String at = "'CreatedAt':'" + today + " 08:00:00'";
        seedOn("pharmaws/doctorVisit", "{" + at + ",'Doctor':{'Id':1}}");
        seedOn("pharmaws/doctorVisit", "{" + at + ",'Doctor':{'Id':1}}");
        seedOn("pharmaws/prescription", "{" + at + ",'Doctor':{'Id':4}}");
        seedOn("pharmaws/order", "{" + at + ",'TotalAmount':250.5}");
        seedOn("dms/api/v1/order", "{'createdAt':'" + today + "','totalAmount':100}");
        seedOn("pharmaws/tourPlan", "{'TourDate':'" + today + "'}");
        seedOn("pharmaws/doctorVisitPlan", "{" + at + ",'IsApproved':true}");
        seedOn("pharmaws/doctorVisitPlan", "{" + at + ",'IsApproved':true}");
        seedOn("pharmaws/doctorVisitPlan", "{" + at + "}");
        seed("pharmaws/payment", null, 2);
        grant(Permission.VIEW_PAYMENT, Permission.APPROVE_PAYMENT,
                Permission.MOBILE_DASHBOARD_TEAM_DCR_COUNT, Permission.MOBILE_DASHBOARD_SELF_RX_AND_PRESCRIBER_COUNT,
                Permission.MOBILE_DASHBOARD_TEAM_ORDER_COUNT_AMOUNT, Permission.MOBILE_DASHBOARD_DMS_ORDER_SELF_COUNT_AMOUNT,
                Permission.MOBILE_DASHBOARD_DMS_ORDER_TEAM_COUNT_AMOUNT, Permission.VIEW_TOUR_PLAN,
                Permission.VIEW_DOCTOR_VISIT_PLAN);
        Map<String, String> stored = runUntilStored(context, "TeamDCRCount", "SelfPrescriberCount",
                "TeamOrderFromAndCount", "DmsSelfOrderCountAndAmount", "DmsTeamOrderCountAndAmount",
                "TourPlanCount", "DoctorPlanCount", "PendingPaymentCount");
        assertEquals("2", stored.get("PendingPaymentCount"));
        // Two visits by one doctor give 2 visits and 1 distinct doctor.
        assertEquals("2,1", stored.get("TeamDCRCount"));
        assertEquals("1,1", stored.get("SelfPrescriberCount"));
        // Count, then amount: one order worth 250.5.
        assertEquals("1,250.5", stored.get("TeamOrderFromAndCount"));
        // Both DMS keys come from the one DMS order, with the amount printed as a double.
        assertEquals("1,100.0", stored.get("DmsSelfOrderCountAndAmount"));
        assertEquals("1,100.0", stored.get("DmsTeamOrderCountAndAmount"));
        assertEquals("1", stored.get("TourPlanCount"));
        // Two of the three plans carry IsApproved true; the plan without it is not counted.
        assertEquals("2", stored.get("DoctorPlanCount"));
    }

    @Test
    public void teamAndSelfTotalsAskedOnOneLoaderKeepTheirOwnType() throws Exception {
        server.addRule("order/mobile/dashboard/team/countAndAmount", c -> StandInServer.Reply.data(
                com.google.gson.JsonParser.parseString("{'count':7,'amount':70}").getAsJsonObject()));
        List<ServiceResponse> responses = new ArrayList<>();
        OrderCountAndAmountLoader loader = new OrderCountAndAmountLoader(context, responses::add);
        loader.fetchByType(0);
        loader.fetchByType(1);
        long deadline = System.currentTimeMillis() + 10_000;
        while (responses.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, responses.size());
        int types = 0;
        for (ServiceResponse response : responses) {
            DmsOrderCountAndAmountDTO data = (DmsOrderCountAndAmountDTO) response.getData();
            // Type 0 receives the team rule's count of 7; type 1 has nothing seeded and gets 0.
            assertEquals(data.getType() == 0 ? 7 : 0, (int) data.getCount());
            // Each type sets its own bit, so 3 means types 0 and 1 each arrived once; two replies
            // of one type would give 1 or 2.
            types |= 1 << data.getType();
        }
        assertEquals(3, types);
    }

    @Test
    public void visitAndSurveyRepliesGoToTheKeyOfTheirType() throws Exception {
        String at = "'CreatedAt':'" + today + " 08:00:00'";
        seedOn("pharmaws/visit", "{" + at + ",'CustomerType':1}");
        seedOn("pharmaws/visit", "{" + at + ",'CustomerType':2}");
        seedOn("pharmaws/visit", "{" + at + ",'CustomerType':2}");
        seedOn("pharmaws/surveyRespondent", "{" + at + ",'TargetType':3}");
        seedOn("pharmaws/surveyRespondent", "{" + at + ",'TargetType':4,'IsApproved':false}");
        grant(Permission.VIEW_VISIT_FOR_CHEMIST, Permission.APPROVE_VISIT_FOR_CHEMIST,
                Permission.VIEW_VISIT_FOR_SITE, Permission.APPROVE_VISIT_FOR_SITE,
                Permission.VIEW_DOCTOR_SURVEY_ANSWER, Permission.APPROVE_DOCTOR_SURVEY_ANSWER,
                Permission.VIEW_TEAM_SURVEY_ANSWER, Permission.APPROVE_TEAM_SURVEY_ANSWER);
        Map<String, String> stored = runUntilStored(context, "PendingChemistVisitCount",
                "PendingSiteVisitCount", "PendingDoctorSurveyCount", "PendingEmployeeSurveyCount");
        // CustomerType 1 counts as a chemist visit and CustomerType 2 as a site visit.
        assertEquals("1", stored.get("PendingChemistVisitCount"));
        assertEquals("2", stored.get("PendingSiteVisitCount"));
        // TargetType 3 counts as a doctor survey. The TargetType 4 reply has IsApproved false and
        // so is not pending, yet its key is still stored as 0.
        assertEquals("1", stored.get("PendingDoctorSurveyCount"));
        assertEquals("0", stored.get("PendingEmployeeSurveyCount"));
    }
}
