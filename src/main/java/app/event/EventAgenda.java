/*
 * Keeps an agenda's start and end dates and its attendee and reminder id lists as bindable state.
 * Each setter replaces the stored reference and calls notifyPropertyChanged with that property's
 * id only when the new reference differs, so listeners hear once per replacement.
 */
package app.event;

import androidx.databinding.BaseObservable;

import java.util.Calendar;
import java.util.List;

public class EventAgenda extends BaseObservable
{
    /**
     * Kept and returned by reference, so changing this list in place alters the agenda without an
     * event; only handing setAttendeeIds a different list notifies.
     */
    private List<Long> attendeeIds;
    private List<Long> reminderIds;
    private Calendar startDate;
    private Calendar endDate;

    /*
     * Instance methods
     */

    public Calendar getEndDate() {
        return this.endDate;
    }

    public List<Long> getReminderIds() {
        return this.reminderIds;
    }

    public List<Long> getAttendeeIds() {
        return this.attendeeIds;
    }

    public Calendar getStartDate() {
        return this.startDate;
    }

    public void setEndDate(Calendar endDate) {
        if (this.endDate != endDate) {
            this.endDate = endDate;
            notifyPropertyChanged(75);
        }
    }

    public void setReminderIds(List<Long> reminderIds) {
        if (this.reminderIds != reminderIds) {
            this.reminderIds = reminderIds;
            notifyPropertyChanged(132);
        }
    }

    public void setAttendeeIds(List<Long> attendeeIds) {
        if (this.attendeeIds != attendeeIds) {
            this.attendeeIds = attendeeIds;
            notifyPropertyChanged(174);
        }
    }

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

}
