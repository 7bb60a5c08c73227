/*
 * Keeps attendance state in two forms. One is a comma-joined summary, in the order time millis,
 * direction display name, shift name and approval text, written through AttendancePrefs. The other
 * is key-value records queued in LocalDataStore under the key "In" or "Out". getLastAttendanceText
 * and isLastAttendanceToday split a last-attendance string in that same field order, while
 * saveLatestAttendance and queueAttendanceList turn UserAttendanceDTO lists into both stored
 * forms. The queue methods reach the database through the DalveNoApplication singleton.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Calendar;
import java.util.List;

import app.lookup.TransferDirection;
import util.CompareUtils;
import util.DateUtil;
import util.DialogUtils;
import app.entity.KeyValueData;
import app.repository.LocalDataStore;

public class AttendanceHelper {

    /**
     * Adds a bare "Out" action through saveAction, separate from the full records that
     * queueAttendance stores with saveRecord.
     */
    public static void queueOutAttendance() {
        DalveNoApplication app = DalveNoApplication.getInstance();
        LocalDataStore ds = LocalDataStore.getInstance(app.getDatabase());
        ds.saveAction("Out");
    }

    public static String getLastAttendanceText(Context context) {
        String lastAttendance = AttendancePrefs.getLastAttendance(context);
        // Each field starts from a resource default, so a missing, short or malformed stored value
        // still yields a message. Only type defaults to the attendance label rather than the dummy
        // string.
        String date = context.getResources().getString(R.string.dummy_string);
        String type = context.getResources().getString(R.string.attendance);
        String shift = context.getResources().getString(R.string.dummy_string);
        String message = context.getResources().getString(R.string.dummy_string);
        try {
            if(lastAttendance != null) {
                String[] dataArray = lastAttendance.split(",");
                // Fields are filled in order, and an exception stops the rest. A non-numeric first
                // field leaves all four at their defaults, while a value with only two fields sets
                // date and type and keeps shift as the dummy.
                try {
                    if (dataArray.length > 0)
                        date = DateUtil.formatDate(DateUtil.toCalendar(Long.valueOf(dataArray[0])));
                    if (dataArray.length > 1)
                        type = dataArray[1];
                    if (dataArray.length > 2)
                        shift = dataArray[2];
                    if (dataArray.length > 3)
                        message = dataArray[3];
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When shift is still the dummy default, the shorter template takes type and date.
        // Otherwise the full template takes shift, type, date and message, in that order.
        boolean isShiftDummy = CompareUtils.isDummy(shift, context.getResources().getString(R.string.dummy_string));
        return isShiftDummy
                ? String.format(context.getResources().getString(R.string.user_attendance_last_time_without_shift), type, date)
                : String.format(context.getResources().getString(R.string.user_attendance_last_time), shift, type, date, message);
    }

    public static boolean isLastAttendanceToday(Context context) {
        String lastAttendance = AttendancePrefs.getLastAttendance(context);
        // Stays 0L when nothing is stored or the first field isn't a number, and that value is
        // then compared with today instead.
        long longDate = 0L;
        try {
            if(lastAttendance != null) {
                String[] dataArray = lastAttendance.split(",");
                try {
                    longDate = Long.valueOf(dataArray[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cal = DateUtil.toCalendar(longDate);
        return DateUtil.isSameDay(Calendar.getInstance(), cal);
    }

    public static void saveLastAttendanceData(Context ctx, String data) {
        AttendancePrefs.setLastAttendanceData(ctx, data);
    }

    public static void saveAttendanceRecord(Context ctx, long attendanceDate, String attendanceType, String shiftName, String approved) {
        // The second stored field is the TransferDirection's display name, not the raw attendance
        // type passed in.
        TransferDirection td = TransferDirection.findByName(attendanceType);
        String data = attendanceDate + "," + td.getDisplayName() + "," + shiftName + "," + approved;
        AttendancePrefs.setAttendanceRecord(ctx, data);
    }

    public static void saveLatestAttendance(Context context, List<UserAttendanceDTO> attendanceList) {
        // Only the first element is read, so the caller's list must put the latest attendance
        // first. A null first element stores nothing.
        if (CompareUtils.isNotEmpty(attendanceList)) {
            // update latest attendance
            UserAttendanceDTO userAttendance = attendanceList.get(0);
            if (userAttendance != null) {
                long attendanceDate = DateUtil.toMillis(DateUtil.parseDate(userAttendance.getAttendanceTime()));
                IxvoTixDTO shift = userAttendance.getShift();
                String shiftName = shift != null ? shift.getName() : null;
                String attendanceMessage = DialogUtils.approvalStatus(context, userAttendance.getIsApproved());
                AttendanceHelper.saveAttendanceRecord(context, attendanceDate, userAttendance.getAttendanceType(), shiftName, attendanceMessage);
            }
        }
    }

    public static void queueAttendance(long attendanceDate, String attendanceType, String shiftName, String approved) {
        // OUT is matched by either its getName() value or its enum constant name. Any other type
        // is queued under "In".
        String action = CompareUtils.isEqual(TransferDirection.OUT.getName(), attendanceType) ||
                        CompareUtils.isEqual(TransferDirection.OUT.name(), attendanceType)
                ? "Out" : "In";

        TransferDirection td = TransferDirection.findByName(attendanceType);
        // Uses the same four-field layout as saveAttendanceRecord. A null shiftName is
        // concatenated as the text "null".
        String data = attendanceDate + "," + td.getDisplayName() + "," + shiftName + "," + approved;

        LocalDataStore ds = LocalDataStore.getInstance(DalveNoApplication.getInstance().getDatabase());
        KeyValueData record = new KeyValueData();
        record.setKey(action);
        record.setValue(data);

        ds.saveRecord(record);
    }

    public static void queueAttendanceList(Context context, List<UserAttendanceDTO> attendanceList) {
        if (CompareUtils.isNotEmpty(attendanceList)) {
            // only the two latest entries are queued
            for (int i = 0; i < attendanceList.size(); i++) {
                if (i == 2) {
                    break;
                }
                // Entries without a type, or with isApproved explicitly false, are skipped. A null
                // approval counts as approved.
                if(attendanceList.get(i).getAttendanceType() != null &&
                        (attendanceList.get(i).getIsApproved() == null ||
                                attendanceList.get(i).getIsApproved()) )  {
                    // An IN entry ends the scan once queued. For [IN, …], the IN record is queued,
                    // then a bare Out action because it is at index 0, and the loop stops. For
                    // [OUT, IN], the OUT record and then the IN record are queued, with no extra
                    // Out action since i is 1.
                    if(CompareUtils.isEqual(attendanceList.get(i).getAttendanceType(), TransferDirection.IN.getName())){
                        long attendanceDate = DateUtil.toMillis(DateUtil.parseDate(attendanceList.get(i).getAttendanceTime()));
                        IxvoTixDTO shift = attendanceList.get(i).getShift();
                        String shiftName = shift != null ? shift.getName() : null;
                        String attendanceMessage = DialogUtils.approvalStatus(context, attendanceList.get(i).getIsApproved());
                        queueAttendance(attendanceDate
                                , attendanceList.get(i).getAttendanceType(), shiftName, attendanceMessage);
                        if( i == 0)
                            queueOutAttendance();

                        break;
                    }else{
                        long attendanceDate = DateUtil.toMillis(DateUtil.parseDate(attendanceList.get(i).getAttendanceTime()));
                        IxvoTixDTO shift = attendanceList.get(i).getShift();
                        String shiftName = shift != null ? shift.getName() : null;
                        String attendanceMessage = DialogUtils.approvalStatus(context, attendanceList.get(i).getIsApproved());
                        queueAttendance(attendanceDate, attendanceList.get(i).getAttendanceType(), shiftName, attendanceMessage);
                    }
                }
            }
        }
    }
}
