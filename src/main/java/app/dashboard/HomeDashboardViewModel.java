/*
 * Backs the home dashboard screen. The constructor reads the user's permissions once into boolean
 * fields and creates the LiveData holders. It takes the database from the application object and
 * wires data store and repository queries into LiveData for prescribers, the in and out key-value
 * lists and the summary. It then fills the user name, company name, role, pending-sync state and
 * menu list. The screen reads the boolean getters to decide what to show, observes the LiveData
 * getters and pushes new values through the setters. Permissions are not reloaded after
 * construction.
 */
package app.dashboard;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserAttendanceDTO;

import app.entity.KeyValueData;
import app.entity.Prescriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.AttendanceHelper;
import app.menu.DashboardMenu;
import app.menu.NetworkUtil;
import app.menu.PermissionUtil;

import app.repository.AttendanceRepository;
import app.repository.LocalDataStore;
import app.repository.PrescriberRepository;

import app.lookup.AppEventType;
import app.lookup.Permission;

import app.config.AppConfig;

import app.model.MenuItem;

public class HomeDashboardViewModel extends AndroidViewModel {
    private AttendanceRepository attendanceRepository;

    /**
     * summaryList and prescriberList are returned exactly as the data store and repository provide
     * them, with no extra mapping.
     */
    private LiveData<List<KeyValueData>> summaryList;
    private LiveData<List<Prescriber>> prescriberList;
    private Map<String, String> prescriberMap = new HashMap<>();

    private MutableLiveData<List<UserAttendanceDTO>> attendanceList;
    private MutableLiveData<String> companyName;
    private MutableLiveData<String> lastSyncText;
    private MutableLiveData<String> userName;
    private MutableLiveData<String> attendanceStatus;
    private MutableLiveData<String> userRole;
    private MutableLiveData<String> selectedDate;
    private MutableLiveData<Boolean> syncFlag;
    private MutableLiveData<Boolean> loading;

    /**
     * These mediators forward the data store's "In" and "Out" lists. A MediatorLiveData only
     * receives from its source while it has an active observer.
     */
    private MediatorLiveData<List<KeyValueData>> inTotals;
    private MediatorLiveData<List<KeyValueData>> outTotals;

    private List<MenuItem> menuItems;

    private boolean hasPendingSync;

    private boolean canSubmitAttendance;
    private boolean canViewAttendance;
    private boolean canViewAttendanceReport;
    private boolean canViewLeaveAccount;
    private boolean showSelfRxCount;
    private boolean showTeamRxCount;
    private boolean showSelfDcrCount;
    private boolean showTeamDcrCount;
    private boolean showSelfOrderCount;
    private boolean showDmsOrderSelfCount;
    private boolean showTeamOrderCount;
    private boolean canViewTourPlan;
    private boolean canViewDoctorVisitPlan;
    private boolean canViewSampleAllocations;
    private boolean canChangePassword;
    private boolean hasIxvoTix;
    private boolean canViewTourPlanV3;

    private boolean showDmsOrderTeamCount;
    private boolean showAnyOrderCount;

    @SuppressWarnings("unused")
    private String dcrCountKey = "SelfDCRCount";
    @SuppressWarnings("unused")
    private String prescriberCountKey = "SelfPrescriberCount";
    @SuppressWarnings("unused")
    private String orderAmountCountKey = "SelfOrderAmountAndCount";

    private AppDatabase database;

    public HomeDashboardViewModel(@NonNull Application application) {
        super(application);

        // loadPermissions writes only boolean fields, so it can run before the LiveData holders
        // below are created.
        loadPermissions(application.getApplicationContext());

        attendanceList = new MutableLiveData<>();
        userName = new MutableLiveData<>();
        companyName = new MutableLiveData<>();
        attendanceStatus = new MutableLiveData<>();
        userRole = new MutableLiveData<>();
        syncFlag = new MutableLiveData<>();
        inTotals = new MediatorLiveData<>();
        outTotals = new MediatorLiveData<>();
        selectedDate = new MutableLiveData<>();
        lastSyncText = new MutableLiveData<>();
        loading = new MutableLiveData<>();

        // This cast requires the application class to be DalveNoApplication.
        this.database = ((DalveNoApplication) application).getDatabase();
        LocalDataStore localDataStore = LocalDataStore.getInstance(database);
        prescriberList = PrescriberRepository.getInstance(database).getAll();

        // setValue works as the callback here because a LiveData source delivers its changes on
        // the main thread.
        inTotals.addSource(localDataStore.getKeyValueList("In"), inTotals::setValue);
        // The identity mapping passes each list through unchanged, so outTotals mirrors the "Out"
        // list just as inTotals mirrors "In".
        outTotals.addSource(Transformations.map(localDataStore.getKeyValueList("Out"), it -> it), outTotals::setValue);
        summaryList = localDataStore.getSummaryList();

        // These two setters use setValue, so they must run on the main thread, as the constructor
        // does. The other setters use postValue and can be called from any thread.
        setUserName(NetworkUtil.getUserName(application.getApplicationContext()));
        setCompanyName(NetworkUtil.getCompanyName(application.getApplicationContext()));

        hasPendingSync = NetworkUtil.isSyncPending(getApplication().getApplicationContext());
        refreshUserRole();

        // The menu list is built once here, and getMenuItems returns this same list.
        menuItems = DashboardMenu.buildMenuItems(application.getApplicationContext());
        // attendanceRepository is assigned last, so submitAttendance only works after construction
        // has finished.
        attendanceRepository = AttendanceRepository.getInstance(database);
    }

    private void loadPermissions(Context context) {
        canSubmitAttendance = PermissionUtil.hasPermission(context, Permission.SUBMIT_ATTENDANCE);
        canViewAttendance = PermissionUtil.hasPermission(context, Permission.VIEW_ATTENDANCE);
        // The attendance report and leave account flags also require AppConfig.enabled; with it
        // false, both stay false whatever the user's permissions.
        canViewAttendanceReport = PermissionUtil.hasPermission(context, Permission.REPORT_ATTENDANCE_REPORT_OF_A_USER) && AppConfig.enabled;
        canViewLeaveAccount = PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE_ACCOUNT) && AppConfig.enabled;
        showSelfRxCount = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_RX_AND_PRESCRIBER_COUNT);
        showTeamRxCount = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_RX_AND_PRESCRIBER_COUNT);
        showSelfDcrCount = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_DCR_COUNT);
        showTeamDcrCount = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_DCR_COUNT);
        showSelfOrderCount = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_SELF_ORDER_COUNT_AMOUNT);
        showTeamOrderCount = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_TEAM_ORDER_COUNT_AMOUNT);
        canChangePassword = PermissionUtil.hasPermission(context, Permission.CHANGE_PASSWORD);
        canViewTourPlan = PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN);
        canViewTourPlanV3 = PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3);
        canViewDoctorVisitPlan = PermissionUtil.hasPermission(context, Permission.VIEW_DOCTOR_VISIT_PLAN);
        canViewSampleAllocations = PermissionUtil.hasPermission(context, Permission.VIEW_SAMPLE_ALLOCATIONS);

        showDmsOrderTeamCount = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_DMS_ORDER_TEAM_COUNT_AMOUNT);
        showDmsOrderSelfCount = PermissionUtil.hasPermission(context, Permission.MOBILE_DASHBOARD_DMS_ORDER_SELF_COUNT_AMOUNT);
        // This is true if any one of the four order-count permissions is held; for example,
        // holding only the DMS self-count permission makes it true.
        showAnyOrderCount = showDmsOrderTeamCount || showDmsOrderSelfCount || showTeamOrderCount || showSelfOrderCount;
        hasIxvoTix = PermissionUtil.hasPermission(context, Permission.VIEW_DAILY_SHIFT);
    }

    public boolean getShowDmsOrderTeamCount() {
        return showDmsOrderTeamCount;
    }

    public boolean getShowSelfDcrCount() {
        return showSelfDcrCount;
    }

    public boolean getShowSelfRxCount() {
        return showSelfRxCount;
    }

    public boolean getShowTeamDcrCount() {
        return showTeamDcrCount;
    }

    public boolean getShowTeamOrderCount() {
        return showTeamOrderCount;
    }

    public boolean getCanViewAttendanceReport() {
        return canViewAttendanceReport;
    }

    public boolean getShowTeamRxCount() {
        return showTeamRxCount;
    }

    public boolean getCanViewTourPlanV3() {
        return canViewTourPlanV3;
    }

    public boolean getCanViewTourPlan() {
        return canViewTourPlan;
    }

    public boolean getCanViewAttendance() {
        return canViewAttendance;
    }

    public boolean getCanViewLeaveAccount() {
        return canViewLeaveAccount;
    }

    public boolean getCanViewSampleAllocations() {
        return canViewSampleAllocations;
    }

    public void refreshUserRole() {
        // The role is read again from NetworkUtil on each call and posted, so observers see it on
        // a later main-thread pass.
        userRole.postValue(NetworkUtil.getUserRole(getApplication().getApplicationContext()));
    }

    public void submitAttendance(AppEventType eventType, String message) {
        attendanceRepository.submit(eventType, message);
    }

    public void setSyncFlag(Boolean value) {
        syncFlag.postValue(value);
    }

    public void setCompanyName(String value) {
        companyName.setValue(value);
    }

    public void setLastSyncText(String data) {
        lastSyncText.postValue(data);
    }

    public void setLoading(Boolean flag) {
        loading.postValue(flag);
    }

    /**
     * attendanceStatus holds no value until this method runs; the constructor does not call it.
     */
    public void refreshAttendanceStatus() {
        attendanceStatus.postValue(AttendanceHelper.getLastAttendanceText(getApplication().getApplicationContext()));
    }

    public void setUserName(String value) {
        userName.setValue(value);
    }

    /**
     * This replaces the whole map. getPrescriberMap returns this same object, so every caller
     * shares it.
     */
    public void setPrescriberMap(Map<String, String> prescriberMap) {
        this.prescriberMap = prescriberMap;
    }

    /**
     * This is the only path that fills the list returned by getAttendanceLiveData, which starts
     * with no value.
     */
    public void setAttendanceList(List<UserAttendanceDTO> attendanceList) {
        this.attendanceList.postValue(attendanceList);
    }

    /**
     * selectedDate starts with no value, so observers receive nothing until a date is posted.
     */
    public void setSelectedDate(String date) {
        selectedDate.postValue(date);
    }

    public LiveData<List<KeyValueData>> getSummaryList() {
        return summaryList;
    }

    public LiveData<Boolean> getSyncFlag() {
        return syncFlag;
    }

    public LiveData<List<Prescriber>> getPrescriberList() {
        return prescriberList;
    }

    public LiveData<String> getCompanyName() {
        return companyName;
    }

    public LiveData<String> getLastSyncText() {
        return lastSyncText;
    }

    public LiveData<String> getUserRole() {
        return userRole;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getAttendanceStatus() {
        return attendanceStatus;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public LiveData<String> getUserName() {
        return userName;
    }

    public Map<String, String> getPrescriberMap() {
        return prescriberMap;
    }

    public LiveData<List<UserAttendanceDTO>> getAttendanceLiveData() {
        return attendanceList;
    }

    public LiveData<String> getSelectedDate() {
        return selectedDate;
    }

    public boolean canSubmitAttendance() {
        return canSubmitAttendance;
    }

    public boolean canChangePassword() {
        return canChangePassword;
    }

    public boolean showAnyOrderCount() {
        return showAnyOrderCount;
    }

    public boolean canViewDoctorVisitPlan() {
        return canViewDoctorVisitPlan;
    }

    public boolean showDmsOrderSelfCount() {
        return showDmsOrderSelfCount;
    }
}
