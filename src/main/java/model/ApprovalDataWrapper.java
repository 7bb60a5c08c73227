package model;

import com.dalveno.generic.dto.UserAttendanceDTO;

import java.util.List;

/**
 * An approval list and the type the request was made for (a customer or survey target type), so
 * that one listener can tell apart the replies of several requests of one kind.
 */
public class ApprovalDataWrapper {

    private final int type;
    /**
     * The element type is unchecked, so a reader must know from type what the list holds.
     */
    private final List<?> list;
    private final List<UserAttendanceDTO> attendanceList;

    /**
     * The lists are stored by reference without null checks, so either may be null. Later changes
     * to them show through the getters.
     */
    public ApprovalDataWrapper(int type, List<?> list, List<UserAttendanceDTO> attendanceList) {
        this.type = type;
        this.list = list;
        this.attendanceList = attendanceList;
    }

    public int getType() {
        return type;
    }

    public List<?> getList() {
        return list;
    }

    public List<UserAttendanceDTO> getAttendanceList() {
        return attendanceList;
    }
}
