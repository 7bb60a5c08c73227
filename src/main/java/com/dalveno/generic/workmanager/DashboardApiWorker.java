/*
 * Gathers the numbers shown on a mobile dashboard from the server and saves each one as a text
 * value in the local database. The constructor reads the user's permissions once into boolean
 * flags. doWork then starts one server request per permitted count, and loadPendingApprovals adds
 * requests for pending approvals, gated by permissions read at that moment and by network
 * availability. Every request is built with this worker as its listener, so all results come back
 * to onResponse, which picks a branch by the response key, turns the payload into a count string
 * and passes it to storeCount under a fixed key. An ApiError payload, or any other exception in
 * onResponse, is printed and leaves that key unwritten.
 */
package com.dalveno.generic.workmanager;

import app.zaldadex.ChemistApprovalListRequest;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import util.CompareUtils;
import util.DateUtil;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DcrCountDTO;
import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;
import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalListRequestDTO;
import com.dalveno.generic.dto.dailyClaim.SubordinateDaClaimRequestDto;
import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;
import com.dalveno.generic.dto.vehicle.UserVehicleSearchCriteriaDTO;
import com.dalveno.generic.response.DmsOrderListResponseData;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.response.DoctorVisitPlanListResponseData;
import com.dalveno.generic.response.ExpenseClaimListResponseData;
import com.dalveno.generic.response.OrderListResponseData;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.response.PrescriptionListResponseData;
import com.dalveno.generic.response.TourPlanListResponseData;
import com.dalveno.generic.response.WaitingForApprovalListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;

import app.entity.KeyValueData;

import dailyclaim.DailyAllowanceClaimRequest;

import java.util.Calendar;
import java.util.List;

import dashboard.SelfDcrCountRequest;
import dashboard.SelfOrderCountRequest;
import dashboard.SelfRxCountRequest;
import dashboard.TeamDcrCountRequest;
import dashboard.TeamOrderCountRequest;
import dashboard.TeamRxCountRequest;

import exception.ApiDataException;
import leave.LeaveApprovalListRequest;
import vehicle.UserVehicleRequest;

import app.menu.NetworkUtil;
import app.menu.PermissionUtil;

import app.repository.LocalDataStore;

import alphaorder.AlphaOrderApprovalRequest;

import app.lookup.ApprovalStatus;
import app.lookup.Permission;

import model.ApprovalDataWrapper;

import app.event.DmsOrderApprovalRequest;
import app.event.EventBooking;
import app.event.EventMarker;
import app.event.EventPeriod;
import app.event.EventRange;
import app.event.EventRecord;
import app.event.EventSeries;
import app.event.EventSlot;
import filter.ExpenseClaimApprovalRequest;
import app.event.LeaveApprovalRequest;
import app.event.MileageClaimApprovalRequest;
import app.event.OrderApprovalRequest;
import app.event.PaymentApprovalRequest;
import app.event.PrescriptionApprovalRequest;

import app.doctorvisit.DoctorVisitListLoader;
import app.payment.PaymentListRequest;
import app.visitplan.DoctorVisitPlanListService;
import lannetia.PrescriptionListService;
import app.survey.SurveyApprovalListRequest;
import tour.plan.TourPlanListRequest;
import dmsorder.DmsOrderApprovalListRequest;
import visit.VisitApprovalListRequest;
import seenrx.SeenRxApprovalListRequest;
import app.order.OrderCountAndAmountLoader;
import weekend.WeekendRequestApprovalListRequest;
import app.mileage.MileageClaimListService;
import doctor.DoctorApprovalListRequest;
import allowance.SubordinateClaimSearch;
import attendance.AttendanceApprovalRequest;
import app.order2.OrderListRequest;
import tada.TaDaClaimApprovalListRequest;
import expenseclaim.ExpenseClaimApprovalListRequest;

/**
 * Acts both as the WorkManager job and as the single RetrofitResponseListener for every request it
 * starts, so onResponse must tell all request kinds apart by their key alone. Its only state is
 * the context and the permission flags below; nothing else is carried between the request calls
 * and their responses.
 */
public class DashboardApiWorker extends Worker implements RetrofitResponseListener {
    /**
     * The context WorkManager passes in. It is reused to build every request, to check permissions
     * and to test network availability.
     */
    private Context context;

    /**
     * These flags are a snapshot taken in the constructor, so a permission granted or removed
     * after the worker is created does not change this run. Each flag gates exactly one loader
     * method called from doWork. The approval requests in loadPendingApprovals do not use them and
     * read permissions afresh.
     */
    private boolean selfRxEnabled;
    private boolean teamRxEnabled;
    private boolean selfDcrEnabled;
    private boolean teamDcrEnabled;
    private boolean selfOrderEnabled;
    private boolean teamOrderEnabled;
    private boolean tourPlanEnabled;
    private boolean doctorVisitPlanEnabled;
    private boolean teamDmsOrderEnabled;
    private boolean selfDmsOrderEnabled;
    private boolean daApproveEnabled;
    private boolean expenseApproveEnabled;
    private boolean vehicleViewEnabled;

    /**
     * Builds the worker and records, for each dashboard count, whether the user holds the
     * permission that allows it; no request is sent here.
     */
    public DashboardApiWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;

        // Self and team figures are separate permissions, so a user may see only one of the two
        // prescription counts.
        selfRxEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_RX_AND_PRESCRIBER_COUNT);
        teamRxEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_RX_AND_PRESCRIBER_COUNT);

        selfDcrEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_DCR_COUNT);
        teamDcrEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_DCR_COUNT);

        selfOrderEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_ORDER_COUNT_AMOUNT);
        teamOrderEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_ORDER_COUNT_AMOUNT);

        // Tour plan and doctor visit plan counts reuse the general view permissions rather than a
        // dashboard-specific one.
        tourPlanEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN);
        doctorVisitPlanEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN);

        // Team and self DMS order figures both go through OrderCountAndAmountLoader, told apart by
        // the type passed to fetchByType.
        teamDmsOrderEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_DMS_ORDER_TEAM_COUNT_AMOUNT);

        selfDmsOrderEnabled = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_DMS_ORDER_SELF_COUNT_AMOUNT);

        // The approve rights for daily allowance and monthly expense decide whether the
        // subordinate claim lists are counted.
        daApproveEnabled = PermissionUtil.hasPermission(context, Permission.DAILY_ALLOWANCE_APPROVE);

        expenseApproveEnabled = PermissionUtil.hasPermission(context, Permission.APPROVE_MONTHLY_EXPENSE);

        // Vehicle requests are the only flag-gated loader that also checks network state before
        // sending.
        vehicleViewEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_USER_VEHICLE);
    }


    /**
     * Starts every permitted request and then reports success without inspecting any result;
     * outcomes are handled only in onResponse.
     */
    @NonNull
    @Override
    public Result doWork() {
        Log.d("DashboardApiWorker", "Do work called");

        // None of these loaders reads a value another one stores, and onResponse matches each
        // result by its own key. Changing the order of these calls therefore does not change which
        // key a result is written under.
        loadTeamDmsOrderCount();

        loadSelfDmsOrderCount();

        loadTeamDcrCount();

        loadTeamRxCount();

        loadTeamOrderCount();

        loadSelfDcrCount();

        loadSelfRxCount();

        loadSelfOrderCount();

        loadTourPlanCount();

        loadDoctorPlanCount();

        // Unlike the calls around it, this one checks permissions itself at call time and skips
        // every approval request when no network is available.
        loadPendingApprovals();

        loadDailyAllowanceClaims();

        loadMonthlyExpenseClaims();

        loadPendingVehicleRequests();

        // Success is returned even if every request fails, so WorkManager does not retry this run
        // because of a failed count.
        return Result.success();
    }

    /**
     * Team DCR count. The result returns under TeamDcrCountRequest.requestId and is stored as
     * "dcrCount,doctorCount" under TeamDCRCount. As in every loader here, the progress dialog is
     * switched off.
     */
    private void loadTeamDcrCount() {
        if (teamDcrEnabled) {
            TeamDcrCountRequest request = new TeamDcrCountRequest(context, this);
            request.setProgressDialogVisibility(false);
            request.request();
        }
    }

    /**
     * Team order figures, stored by onResponse as "orderFrom,amount" under TeamOrderFromAndCount.
     */
    private void loadTeamOrderCount() {
        if (teamOrderEnabled) {
            TeamOrderCountRequest request = new TeamOrderCountRequest(context, this);
            request.setProgressDialogVisibility(false);
            request.request();
        }
    }

    /**
     * Team Rx and prescriber counts, stored as "rxCount,prescriberCount" under
     * TeamPrescriberCount.
     */
    private void loadTeamRxCount() {
        if (teamRxEnabled) {
            TeamRxCountRequest request = new TeamRxCountRequest(context, this);
            request.setProgressDialogVisibility(false);
            request.request();
        }
    }

    /**
     * Counts subordinate daily allowance claims from the first day of the previous month up to
     * now. onResponse stores the size of the returned list under PendingDailyAllowanceCount.
     */
    private void loadDailyAllowanceClaims() {
        if (daApproveEnabled) {
            DailyAllowanceClaimRequest request = new DailyAllowanceClaimRequest(context, this);
            Calendar fromDate = Calendar.getInstance();
            // Example: run on day 20 of month 5, fromDate becomes day 1 of month 4 and toDate
            // stays at the current moment. When run in January, add rolls the year back to
            // December, so the window still spans just over one month.
            fromDate.add(Calendar.MONTH, -1);
            fromDate.set(Calendar.DAY_OF_MONTH, 1);
            Calendar toDate = Calendar.getInstance();
            SubordinateDaClaimRequestDto dto = new SubordinateDaClaimRequestDto();
            dto.setFromDate(DateUtil.formatDate(fromDate));
            dto.setToDate(DateUtil.formatDate(toDate));
            request.setProgressDialogVisibility(false);
            request.load(dto);
        }
    }

    /**
     * Monthly expense claims of subordinates. No filter is set here, and onResponse stores the
     * size of the returned list under PendingMonthlyAllowanceCount.
     */
    private void loadMonthlyExpenseClaims() {
        if (expenseApproveEnabled) {
            SubordinateClaimSearch request = new SubordinateClaimSearch(context, this);
            request.setProgressDialogVisibility(false);
            request.request();
        }
    }

    /**
     * Counts vehicle requests in the PENDING status. The network is probed before the flag is
     * checked, so it is tested on every run. Without a network the request is skipped even when
     * the permission is held.
     */
    private void loadPendingVehicleRequests() {
        boolean hasNetwork = NetworkUtil.isNetworkAvailable(context);
        if (vehicleViewEnabled && hasNetwork) {
            UserVehicleRequest request = new UserVehicleRequest(context, this);
            UserVehicleSearchCriteriaDTO dto = new UserVehicleSearchCriteriaDTO();
            dto.setStatusFilter("PENDING");
            request.setProgressDialogVisibility(false);
            request.load(dto);
        }
    }

    /**
     * Sends one survey-answer approval request for the given target type. loadPendingApprovals
     * calls it with 1 to 4 for chemist, site, doctor and employee answers. All four share
     * SurveyApprovalListRequest.requestId, so onResponse tells them apart only by the type inside
     * the returned ApprovalDataWrapper.
     */
    private void loadSurveyAnswers(int targetId) {
        Calendar today = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        // The filter window runs from now to one year ahead, with the waiting-for-approval status
        // name set as the series title.
        nextYear.add(Calendar.YEAR, 1);
        EventSeries eventSeries = new EventSeries();
        eventSeries.setTitle(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        eventSeries.setStartDate(today);
        eventSeries.setEndDate(nextYear);
        SurveyApprovalListRequest request = new SurveyApprovalListRequest(context, this);
        request.setProgressDialogVisibility(false);
        request.setLatestCount(5);
        request.setTargetType(targetId);
        request.setDashboardRequest(true);
        request.setFilter(eventSeries);
        request.request();
    }

    /**
     * Asks for a single record on page 0 with the whole response kept, because onResponse reads
     * only totalElements. The stored TourPlanCount is that server total, not the number of records
     * returned. Date mode 2 is sent together with today's date.
     */
    private void loadTourPlanCount() {
        if (tourPlanEnabled) {
            TourPlanListRequest request = new TourPlanListRequest(context, this);
            request.setDateMode(2);
            request.setDate(Calendar.getInstance());
            request.setWholeResponse(true);
            request.setProgressDialogVisibility(false);
            request.setPageNumber(0);
            request.setRecordPerPage(1);
            request.setDashboardRequest(true);
            request.request();
        }
    }

    /**
     * Writes one KeyValueData entry to the application's database through LocalDataStore. The
     * key names the dashboard count and the value is the already formatted count text, such as "5"
     * or "12,3".
     */
    private void storeCount(String key, String value) {
        // Each response branch that succeeds ends in exactly one call here, so one response writes
        // at most one dashboard key.
        LocalDataStore localDataStore = LocalDataStore.getInstance(DalveNoApplication.getInstance().getDatabase());
        KeyValueData data = new KeyValueData();
        data.setKey(key);
        data.setValue(value);
        localDataStore.save(data);
    }

    /**
     * Own DMS order count and amount. onResponse writes DmsSelfOrderCountAndAmount when the
     * returned DTO carries type 1.
     */
    private void loadSelfDmsOrderCount() {
        if (selfDmsOrderEnabled) {
            OrderCountAndAmountLoader loader = new OrderCountAndAmountLoader(context, this);
            loader.setProgressDialogVisibility(false);
            loader.fetchByType(1);
        }
    }

    /**
     * Team DMS figures use type 0, which onResponse maps to DmsTeamOrderCountAndAmount. Both
     * loaders share one requestCode, so the DTO's type is the only thing that separates the two
     * results.
     */
    private void loadTeamDmsOrderCount() {
        if (teamDmsOrderEnabled) {
            OrderCountAndAmountLoader loader = new OrderCountAndAmountLoader(context, this);
            loader.setProgressDialogVisibility(false);
            loader.fetchByType(0);
        }
    }

    /**
     * Doctor visit plan count for today with filter type 2. Like the tour plan, it asks for one
     * record on page 0 with the full response, and onResponse stores totalElements as
     * DoctorPlanCount.
     */
    private void loadDoctorPlanCount() {
        if (doctorVisitPlanEnabled) {
            DoctorVisitPlanListService request = new DoctorVisitPlanListService(context, this);
            request.setFilterDate(Calendar.getInstance());
            request.setPageNumber(0);
            request.setRecordPerPage(1);
            request.setDashboardRequest(true);
            request.setFilterType(2);
            request.setReturnFullResponse(true);
            request.setProgressDialogVisibility(false);
            request.request();
        }
    }

    /**
     * Starts one request per approval area for which the user holds both the view and the approve
     * permission, provided the network is up. Permissions are read here on every call rather than
     * taken from the constructor flags. Most areas store a list size in onResponse. Doctor, order,
     * DMS order, alpha order, Rx, payment and expense claim store a server total instead.
     */
    private void loadPendingApprovals() {
        // Doctor
        boolean hasNetwork = NetworkUtil.isNetworkAvailable(context);
        boolean hasViewDoctorPermission = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR);
        boolean hasApproveDoctorPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR);
        // Pending doctors are filtered by the waiting-for-approval status name set as the record
        // title. onResponse stores totalElements as PendingDoctorCount and treats a null payload
        // as an error.
        if (hasViewDoctorPermission && hasApproveDoctorPermission && hasNetwork) {
            DoctorApprovalListRequest request = new DoctorApprovalListRequest(context, this);
            EventRecord eventRecord = new EventRecord();
            eventRecord.setTitle(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            request.setFilter(eventRecord);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Chemist
        boolean hasViewChemistPermission = PermissionUtil.hasPermission(context, Permission.VIEW_CHEMIST);
        boolean hasApproveChemistPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_CHEMIST);
        // The chemist request goes out with an empty DTO. The response is a plain list whose size
        // becomes PendingChemistCount, and a null list is stored as "0".
        if (hasViewChemistPermission && hasApproveChemistPermission && hasNetwork) {
            ChemistApprovalListRequest request = new ChemistApprovalListRequest(context, this);
            request.setProgressDialogVisibility(false);
            request.load(new ChemistWaitingForApprovalListRequestDTO());
        }

        // Attendance
        boolean hasViewAttendancePermission = PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE);
        boolean hasApproveAttendancePermission = PermissionUtil.hasPermission(context, Permission.APPROVE_ATTENDANCE);
        // Attendance uses today for both ends of the range, the pending status and a latest count
        // of 4. onResponse counts the wrapper's attendance list rather than its general list.
        if (hasViewAttendancePermission && hasApproveAttendancePermission && hasNetwork) {
            AttendanceApprovalRequest request = new AttendanceApprovalRequest(context, this);
            request.setLatestCount(4);
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();
            request.setFromDate(fromDate);
            request.setToDate(toDate);
            request.setStatus(ApprovalStatus.PENDING.getName());
            request.setDashboardRequest(true);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Order
        boolean hasViewOrderPermission = PermissionUtil.hasPermission(context, Permission.VIEW_ORDER);
        boolean hasApproveOrderPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_ORDER);
        // Asks for orders waiting for approval dated today, as page 0 with up to 100 records and
        // the full response. PendingOrderCount comes from totalElements, so the page size does not
        // cap the stored number.
        if (hasViewOrderPermission && hasApproveOrderPermission && hasNetwork) {
            OrderApprovalRequest dto = new OrderApprovalRequest();
            dto.setApproveFilter(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            dto.setFromDate(from);
            dto.setToDate(to);

            OrderListRequest request = new OrderListRequest(context, this);
            request.setLatestCount(5);
            request.setFilter(dto);
            request.setProgressDialogVisibility(false);
            request.setPageNumber(0);
            request.setRecordPerPage(100);
            request.setDashboardRequest(true);
            request.setReturnFullResponse(true);
            request.request();
        }

        // Alpha Order
        boolean hasViewAlphaOrderPermission = PermissionUtil.hasPermission(context, Permission.ORDER_ALPHA_VIEW);
        boolean hasApproveAlphaOrderPermission = PermissionUtil.hasPermission(context, Permission.ORDER_ALPHA_APPROVE);
        // Alpha order and DMS order approvals exclude each other here. The DMS block runs only
        // when the alpha block does not, so a user with both alpha permissions and a network gets
        // no PendingDmsOrderCount written in this run. Without a network the else branch is
        // entered, but its own check still stops the request.
        if (hasViewAlphaOrderPermission && hasApproveAlphaOrderPermission && hasNetwork) {
            WaitingForApprovalListRequestDTO dto = new WaitingForApprovalListRequestDTO();
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();
            dto.setFromDate(DateUtil.formatDate(fromDate));
            dto.setToDate(DateUtil.formatDate(toDate));

            // Only one record is asked for; onResponse stores totalElements as
            // PendingAlphaOrderCount.
            AlphaOrderApprovalRequest request = new AlphaOrderApprovalRequest(context, this);
            request.setProgressDialogVisibility(false);
            request.setPageNumber(0);
            request.setRecordPerPage(1);
            request.setDashboardRequest(true);
            request.load(dto);

        } else {
            // DMS Order
            boolean hasViewDmsOrderPermission = PermissionUtil.hasPermission(context, Permission.VIEW_ORDER_DMS);
            boolean hasApproveDmsOrderPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_ORDER_DMS);
            if (hasViewDmsOrderPermission && hasApproveDmsOrderPermission && hasNetwork) {
                DmsOrderApprovalRequest dmsOrderApprovalRequest = new DmsOrderApprovalRequest();
                dmsOrderApprovalRequest.setStatus(ApprovalStatus.PENDING.getName());
                Calendar fromDate = Calendar.getInstance();
                Calendar toDate = Calendar.getInstance();
                dmsOrderApprovalRequest.setFromDate(fromDate);
                dmsOrderApprovalRequest.setToDate(toDate);
                dmsOrderApprovalRequest.setCriteria(null);

                // Pending DMS orders for today, one record on page 0. onResponse stores
                // totalElements under PendingDmsOrderCount.
                DmsOrderApprovalListRequest request = new DmsOrderApprovalListRequest(context, this);
                request.setLatestCount(5);
                request.setFilter(dmsOrderApprovalRequest);
                request.setProgressDialogVisibility(false);
                request.setPageNumber(0);
                request.setRecordPerPage(1);
                request.setDashboardRequest(true);
                request.request();

            }
        }

        // DCR
        boolean hasViewDcrPermission = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT);
        boolean hasApproveDcrPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT);
        // Pending doctor visits: the status goes in the booking title, and the created and start
        // dates are both set to now. onResponse stores the returned list size as PendingDCRCount.
        if (hasViewDcrPermission && hasApproveDcrPermission && hasNetwork) {
            EventBooking dcrApproval = new EventBooking();
            dcrApproval.setTitle(ApprovalStatus.PENDING.getName());
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            dcrApproval.setCreatedDate(from);
            dcrApproval.setStartDate(to);
            DoctorVisitListLoader request = new DoctorVisitListLoader(context, this);
            request.setLatestCount(5);
            request.setFilter(dcrApproval);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // RX
        boolean hasViewRxPermission = PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION);
        boolean hasApproveRxPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_PRESCRIPTION);
        // Pending prescriptions dated today, with a latest count of 4. onResponse stores
        // totalElements as PendingRxCount and treats a null payload as an error.
        if (hasViewRxPermission && hasApproveRxPermission && hasNetwork) {
            PrescriptionApprovalRequest rxApproval = new PrescriptionApprovalRequest();
            rxApproval.setApproveFilter(ApprovalStatus.PENDING.getName());
            rxApproval.setFromDate(Calendar.getInstance());
            rxApproval.setToDate(Calendar.getInstance());
            PrescriptionListService request = new PrescriptionListService(context, this);
            request.setLatestCount(4);
            request.setFilter(rxApproval);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Seen Rx
        boolean hasViewSeenRxPermission = PermissionUtil.hasPermission(context, Permission.VIEW_SEEN_RX);
        boolean hasApproveSeenRxPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_SEEN_RX);
        // Seen Rx entries waiting for approval, with a range of today only. The list size becomes
        // PendingSeenRxCount.
        if (hasViewSeenRxPermission && hasApproveSeenRxPermission && hasNetwork) {
            EventRange dto = new EventRange();
            dto.setTitle(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            dto.setStartDate(from);
            dto.setEndDate(to);
            SeenRxApprovalListRequest request = new SeenRxApprovalListRequest(context, this);
            request.setLatestCount(5);
            request.setFilter(dto);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Leave
        boolean hasViewLeavePermission = PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE);
        boolean hasApproveLeavePermission = PermissionUtil.hasPermission(context, Permission.APPROVE_LEAVE);
        // Leave requests are looked up over a wider window than the other areas: from 15 days back
        // to one month ahead of now.
        if (hasViewLeavePermission && hasApproveLeavePermission && hasNetwork) {
            LeaveApprovalRequest dto = new LeaveApprovalRequest();
            dto.setStatus(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            // Example: run on day 20 of a month, the range is day 5 of that month to day 20 of the
            // next. The two calendars come from separate getInstance calls, so shifting one does
            // not move the other.
            from.add(Calendar.DATE, -15);
            to.add(Calendar.MONTH, 1);
            dto.setFromDate(from);
            dto.setToDate(to);
            LeaveApprovalListRequest request = new LeaveApprovalListRequest(context, this);
            request.setLatestCount(5);
            request.setFilter(dto);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Weekend
        boolean hasViewWeekendRequestPermission = PermissionUtil.hasPermission(context, Permission.VIEW_WEEKEND_REQUEST);
        boolean hasApproveWeekendRequestPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_WEEKEND_REQUEST);
        // Weekend requests use only a start date of today and a latest count of 2. The list size
        // becomes PendingWeekendRequestCount.
        if (hasViewWeekendRequestPermission && hasApproveWeekendRequestPermission && hasNetwork) {
            EventMarker dto = new EventMarker();
            dto.setTitle(ApprovalStatus.PENDING.getName());
            Calendar today = Calendar.getInstance();
            dto.setStartDate(today);
            WeekendRequestApprovalListRequest request = new WeekendRequestApprovalListRequest(context, this);
            request.setLatestCount(2);
            request.setFilter(dto);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Payment
        boolean hasViewPaymentPermission = PermissionUtil.hasPermission(context, Permission.VIEW_PAYMENT);
        boolean hasApprovePaymentPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_PAYMENT);
        // Payments waiting for approval dated today. onResponse stores totalElements only when the
        // payload is a PaymentListResponseData.
        if (hasViewPaymentPermission && hasApprovePaymentPermission && hasNetwork) {
            PaymentApprovalRequest dto = new PaymentApprovalRequest();
            dto.setApproveFilter(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            dto.setFromDate(Calendar.getInstance());
            dto.setToDate(Calendar.getInstance());

            PaymentListRequest request = new PaymentListRequest(context, this);
            request.setLatestCount(5);
            request.setFilter(dto);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // TA DA Claim
        boolean hasViewTaDaClaimPermission = PermissionUtil.hasPermission(context, Permission.VIEW_TA_DA_CLAIM);
        boolean hasApproveTaDaClaimPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_TA_DA_CLAIM);
        // TA/DA claims are filtered by a start date of today only, with no status on the filter.
        // The list size becomes PendingTaDaClaimCount.
        if (hasViewTaDaClaimPermission && hasApproveTaDaClaimPermission && hasNetwork) {
            EventSlot dto = new EventSlot();
            dto.setStartDate(Calendar.getInstance());
            TaDaClaimApprovalListRequest request = new TaDaClaimApprovalListRequest(context, this);
            request.setLatestCount(5);
            request.setFilter(dto);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Mileage Claim
        boolean hasViewMileageClaimPermission = PermissionUtil.hasPermission(context, Permission.VIEW_MILEAGE_CLAIM);
        boolean hasApproveMileageClaimPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_MILEAGE_CLAIM);
        // Mileage claims waiting for approval for today's date. The list size becomes
        // PendingMileageClaimCount.
        if (hasViewMileageClaimPermission && hasApproveMileageClaimPermission && hasNetwork) {
            MileageClaimApprovalRequest dto = new MileageClaimApprovalRequest();
            dto.setApproveFilter(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            dto.setDate(Calendar.getInstance());

            MileageClaimListService request = new MileageClaimListService(context, this);
            request.setLatestCount(5);
            request.setFilter(dto);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Expense Claim
        boolean hasViewExpenseClaimPermission = PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM);
        boolean hasApproveExpenseClaimPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_EXPENSE_CLAIM);
        // Expense claims waiting for approval in the current month, given as year-month text from
        // DateUtil.formatYearMonth. onResponse stores totalElements only for an
        // ExpenseClaimListResponseData payload.
        if (hasViewExpenseClaimPermission && hasApproveExpenseClaimPermission && hasNetwork) {
            ExpenseClaimApprovalRequest dto = new ExpenseClaimApprovalRequest();
            dto.setStatus(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            dto.setYearMonth(DateUtil.formatYearMonth(Calendar.getInstance()));

            ExpenseClaimApprovalListRequest request = new ExpenseClaimApprovalListRequest(context, this);
            request.setLatestCount(5);
            request.setFilter(dto);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Visit for Chemist
        boolean hasViewVisitPermission = PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_CHEMIST);
        boolean hasApproveVisitPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_VISIT_FOR_CHEMIST);
        // Chemist visits (customer type 1) and site visits (customer type 2) share
        // VisitApprovalListRequest.requestId. onResponse picks PendingChemistVisitCount or
        // PendingSiteVisitCount from the type in the returned wrapper and ignores other types.
        if (hasViewVisitPermission && hasApproveVisitPermission && hasNetwork) {
            EventPeriod dto = new EventPeriod();
            dto.setTitle(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            dto.setStartDate(from);
            dto.setEndDate(to);

            VisitApprovalListRequest request = new VisitApprovalListRequest(context, this);
            request.setLatestCount(5);
            request.setCustomerType(1);
            request.setFilter(dto);
            request.setDashboardRequest(true);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Visit for Site
        boolean hasViewSiteVisitPermission = PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE);
        boolean hasApproveSiteVisitPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_VISIT_FOR_SITE);
        // Same filter as the chemist visit block, with customer type 2 for sites.
        if (hasViewSiteVisitPermission && hasApproveSiteVisitPermission && hasNetwork) {
            EventPeriod dto = new EventPeriod();
            dto.setTitle(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            dto.setStartDate(from);
            dto.setEndDate(to);

            VisitApprovalListRequest request = new VisitApprovalListRequest(context, this);
            request.setLatestCount(5);
            request.setCustomerType(2);
            request.setFilter(dto);
            request.setDashboardRequest(true);
            request.setProgressDialogVisibility(false);
            request.request();
        }

        // Chemist Survey Answer
        boolean hasViewChemistSurveyAnswerPermission = PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_SURVEY_ANSWER);
        boolean hasApproveChemistSurveyAnswerPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_CUSTOMER_SURVEY_ANSWER);
        // Target types 1 to 4 follow the order chemist, site, doctor, employee. onResponse maps
        // the same numbers back to the four Pending...SurveyCount keys.
        if (hasViewChemistSurveyAnswerPermission && hasApproveChemistSurveyAnswerPermission && hasNetwork) {
            loadSurveyAnswers(1);

        }
        // Site Survey Answer
        boolean hasViewSiteSurveyAnswerPermission = PermissionUtil.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER);
        boolean hasApproveSiteSurveyAnswerPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_SITE_SURVEY_ANSWER);
        if (hasViewSiteSurveyAnswerPermission && hasApproveSiteSurveyAnswerPermission && hasNetwork) {
            loadSurveyAnswers(2);

        }
        // Doctor Survey Answer
        boolean hasViewDoctorSurveyAnswerPermission = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_SURVEY_ANSWER);
        boolean hasApproveDoctorSurveyAnswerPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_DOCTOR_SURVEY_ANSWER);
        if (hasViewDoctorSurveyAnswerPermission && hasApproveDoctorSurveyAnswerPermission && hasNetwork) {
            loadSurveyAnswers(3);

        }
        // Employee Survey Answer
        boolean hasViewEmployeeSurveyAnswerPermission = PermissionUtil.hasPermission(context, Permission.VIEW_TEAM_SURVEY_ANSWER);
        boolean hasApproveEmployeeSurveyAnswerPermission = PermissionUtil.hasPermission(context, Permission.APPROVE_TEAM_SURVEY_ANSWER);
        if (hasViewEmployeeSurveyAnswerPermission && hasApproveEmployeeSurveyAnswerPermission && hasNetwork) {
            loadSurveyAnswers(4);
        }
    }

    /**
     * Own DCR count, stored as "dcrCount,doctorCount" under SelfDCRCount.
     */
    private void loadSelfDcrCount() {
        if (selfDcrEnabled) {
            SelfDcrCountRequest request = new SelfDcrCountRequest(context, this);
            request.setProgressDialogVisibility(false);
            request.request();
        }
    }

    /**
     * Own order figures, stored as "orderFrom,amount" under SelfOrderAmountAndCount.
     */
    private void loadSelfOrderCount() {
        if (selfOrderEnabled) {
            SelfOrderCountRequest request = new SelfOrderCountRequest(context, this);
            request.setProgressDialogVisibility(false);
            request.request();
        }
    }

    /**
     * Own Rx and prescriber counts, stored under SelfPrescriberCount.
     */
    private void loadSelfRxCount() {
        if (selfRxEnabled) {
            SelfRxCountRequest request = new SelfRxCountRequest(context, this);
            request.setProgressDialogVisibility(false);
            request.request();
        }
    }

    /**
     * Receives every response this worker asked for and picks a branch by comparing the key with
     * each request class's id or code; a key matching none of them is ignored. Each branch first
     * turns an ApiError payload into an exception, then derives a text value for storeCount. Pair
     * values are written as "first,second"; the rest are a single count, where a missing total or
     * list becomes "0".
     */
    @Override
    public void onResponse(ServiceResponse response) {
        // A null response is dropped before any key comparison.
        if (response == null) return;

        // Shared working values. Every branch that uses them sets both before storing, so nothing
        // carries over from an earlier response.
        Integer totalNumber = null;
        String message = null;
        try {
            // Example: rxCount 12 and prescriberCount 3 give "12,3". String concatenation writes a
            // null Integer as "null", so a missing figure is stored as "12,null" rather than
            // skipped. A null DTO writes nothing.
            if (CompareUtils.isEqual(response.getKey(), SelfRxCountRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                MobileDashboardRxAndPrescriberCountDTO data = (MobileDashboardRxAndPrescriberCountDTO) response.getData();
                if (null != data) {
                    Integer rxCount = data.getRxCount();
                    Integer prescriberCount = data.getPrescriberCount();
                    String value = rxCount + "," + prescriberCount;
                    storeCount("SelfPrescriberCount", value);
                }
            } else if (CompareUtils.isEqual(response.getKey(), TeamRxCountRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                MobileDashboardRxAndPrescriberCountDTO data = (MobileDashboardRxAndPrescriberCountDTO) response.getData();
                if (null != data) {
                    Integer rxCount = data.getRxCount();
                    Integer prescriberCount = data.getPrescriberCount();
                    String value = rxCount + "," + prescriberCount;
                    storeCount("TeamPrescriberCount", value);
                }
            } else if (CompareUtils.isEqual(response.getKey(), SelfDcrCountRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                DcrCountDTO data = (DcrCountDTO) response.getData();
                if (null != data) {
                    Integer dcrCount = data.getDcrCount();
                    Integer doctorCount = data.getDoctorCount();
                    String value = dcrCount + "," + doctorCount;
                    storeCount("SelfDCRCount", value);
                }
            } else if (CompareUtils.isEqual(response.getKey(), SelfOrderCountRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                MobileDashboardOrderCountAndAmountDTO data = (MobileDashboardOrderCountAndAmountDTO) response.getData();
                if (null != data) {
                    Integer orderFrom = data.getOrderFrom();
                    double amount = data.getAmount();
                    String value = orderFrom + "," + amount;
                    storeCount("SelfOrderAmountAndCount", value);
                }
            } else if (CompareUtils.isEqual(response.getKey(), TeamOrderCountRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                MobileDashboardOrderCountAndAmountDTO data = (MobileDashboardOrderCountAndAmountDTO) response.getData();
                if (null != data) {
                    Integer orderFrom = data.getOrderFrom();
                    double amount = data.getAmount();
                    String value = orderFrom + "," + amount;
                    storeCount("TeamOrderFromAndCount", value);
                }

            } else if (CompareUtils.isEqual(response.getKey(), TeamDcrCountRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                DcrCountDTO data = (DcrCountDTO) response.getData();
                if (null != data) {
                    Integer dcrCount = data.getDcrCount();
                    Integer doctorCount = data.getDoctorCount();
                    String value = dcrCount + "," + doctorCount;
                    storeCount("TeamDCRCount", value);
                }
            } else if (CompareUtils.isEqual(response.getKey(), DoctorVisitPlanListService.visitPlanRequestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                DoctorVisitPlanListResponseData data = (DoctorVisitPlanListResponseData) response.getData();
                totalNumber = data.getTotalElements();
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("DoctorPlanCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), TourPlanListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                TourPlanListResponseData data = (TourPlanListResponseData) response.getData();
                totalNumber = data.getTotalElements();
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("TourPlanCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), DoctorApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                DoctorListResponseData data = (DoctorListResponseData) response.getData();
                if (data == null) throw new ApiDataException("Data");
                totalNumber = data.getTotalElements();
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingDoctorCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), ChemistApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingChemistCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), OrderListRequest.requestCode)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                OrderListResponseData data = (OrderListResponseData) response.getData();
                totalNumber = data.getTotalElements();
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingOrderCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), DmsOrderApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                DmsOrderListResponseData data = (DmsOrderListResponseData) response.getData();
                totalNumber = data.getTotalElements();
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingDmsOrderCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), AlphaOrderApprovalRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                WaitingForApprovalListResponseData data = (WaitingForApprovalListResponseData) response.getData();
                totalNumber = data.getTotalElements();
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingAlphaOrderCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), DoctorVisitListLoader.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingDCRCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), PrescriptionListService.requestCode)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                PrescriptionListResponseData data = (PrescriptionListResponseData) response.getData();
                if (data == null) throw new ApiDataException("Data");
                totalNumber = data.getTotalElements();
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingRxCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), SeenRxApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingSeenRxCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), LeaveApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingUserLeaveCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), WeekendRequestApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingWeekendRequestCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), PaymentListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                if (response.getData() instanceof PaymentListResponseData) {
                    PaymentListResponseData data = (PaymentListResponseData) response.getData();
                    totalNumber = data.getTotalElements();
                    message = totalNumber != null ? "" + totalNumber : "0";
                    storeCount("PendingPaymentCount", message);
                }
            } else if (CompareUtils.isEqual(response.getKey(), TaDaClaimApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingTaDaClaimCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), MileageClaimListService.requestCode)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingMileageClaimCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), ExpenseClaimApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                if (response.getData() instanceof ExpenseClaimListResponseData) {
                    ExpenseClaimListResponseData data = (ExpenseClaimListResponseData) response.getData();
                    totalNumber = data.getTotalElements();
                    message = totalNumber != null ? "" + totalNumber : "0";
                    storeCount("PendingExpenseClaimCount", message);
                }
            } else if (CompareUtils.isEqual(response.getKey(), VisitApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                if (response.getData() instanceof ApprovalDataWrapper) {
                    ApprovalDataWrapper  dataWrapper = (ApprovalDataWrapper) response.getData();
                    if (dataWrapper == null) throw new ApiDataException("Data");
                    int type = dataWrapper.getType();
                    List list = dataWrapper.getList();
                    String visitCountKey = "PendingChemistVisitCount";
                    if (type == 1) {
                        visitCountKey = "PendingChemistVisitCount";
                        totalNumber = list != null ? list.size() : null;
                        message = totalNumber != null ? "" + totalNumber : "0";
                    } else if (type == 2) {
                        visitCountKey = "PendingSiteVisitCount";
                        totalNumber = list != null ? list.size() : null;
                        message = totalNumber != null ? "" + totalNumber : "0";
                    } else return;
                    storeCount(visitCountKey, message);
                }
            } else if (CompareUtils.isEqual(response.getKey(), AttendanceApprovalRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                if (response.getData() instanceof ApprovalDataWrapper) {
                    ApprovalDataWrapper  dataWrapper = (ApprovalDataWrapper) response.getData();
                    if (dataWrapper == null) throw new ApiDataException("Data");
                    List list = dataWrapper.getAttendanceList();
                    totalNumber = list != null ? list.size() : null;
                    message = totalNumber != null ? "" + totalNumber : "0";
                    storeCount("PendingAttendanceCount", message);

                }
            } else if (CompareUtils.isEqual(response.getKey(), SurveyApprovalListRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                if (response.getData() instanceof ApprovalDataWrapper) {
                    ApprovalDataWrapper  dataWrapper = (ApprovalDataWrapper) response.getData();
                    if (dataWrapper == null) throw new ApiDataException("Data");
                    int type = dataWrapper.getType();
                    List list = dataWrapper.getList();
                    String surveyCountKey = "PendingChemistSurveyCount";
                    if (type == 1) {
                        surveyCountKey = "PendingChemistSurveyCount";
                        totalNumber = list != null ? list.size() : null;
                        message = totalNumber != null ? "" + totalNumber : "0";
                    } else if (type == 2) {
                        surveyCountKey = "PendingSiteSurveyCount";
                        totalNumber = list != null ? list.size() : null;
                        message = totalNumber != null ? "" + totalNumber : "0";
                    } else if (type == 3) {
                        surveyCountKey = "PendingDoctorSurveyCount";
                        totalNumber = list != null ? list.size() : null;
                        message = totalNumber != null ? "" + totalNumber : "0";
                    } else if (type == 4) {
                        surveyCountKey = "PendingEmployeeSurveyCount";
                        totalNumber = list != null ? list.size() : null;
                        message = totalNumber != null ? "" + totalNumber : "0";
                    } else return;
                    storeCount(surveyCountKey, message);
                }
            } else if (CompareUtils.isEqual(response.getKey(), OrderCountAndAmountLoader.requestCode)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                if (response.getData() instanceof DmsOrderCountAndAmountDTO) {
                    DmsOrderCountAndAmountDTO dtoData = (DmsOrderCountAndAmountDTO) response.getData();
                    if (dtoData == null) throw new ApiDataException("Data");
                    Integer count = dtoData.getCount();
                    Double amount = dtoData.getAmount();
                    String value = count + "," + amount;
                    String key = "";
                    if (dtoData.getType() == 0) {
                        key = "DmsTeamOrderCountAndAmount";
                    } else if (dtoData.getType() == 1) {
                        key = "DmsSelfOrderCountAndAmount";
                    } else return;
                    storeCount(key, value);
                }
            } else if (CompareUtils.isEqual(response.getKey(), DailyAllowanceClaimRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingDailyAllowanceCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), SubordinateClaimSearch.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingMonthlyAllowanceCount", message);
            } else if (CompareUtils.isEqual(response.getKey(), UserVehicleRequest.requestId)) {
                if (response.getData() instanceof ApiError) throw new Exception();
                List list = (List) response.getData();
                totalNumber = list != null ? list.size() : null;
                message = totalNumber != null ? "" + totalNumber : "0";
                storeCount("PendingUserVehicleCount", message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

}
