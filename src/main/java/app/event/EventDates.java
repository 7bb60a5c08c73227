/*
 * Bindable start date, created date and venue; each setter stores the new reference and notifies
 * its property id only when that reference differs from the stored one. copy makes a new instance
 * that shares the three field objects with the source.
 */
package app.event;

import androidx.databinding.BaseObservable;
import model.Venue;

import java.util.Calendar;

/**
 * Event data object with in-memory dates record.
 */
public class EventDates extends BaseObservable
{
    private Calendar startDate;
    private Venue location;
    private Calendar createdDate;


    public Calendar getStartDate() {
        return this.startDate;
    }

    public Venue getLocation() {
        return this.location;
    }

    public Calendar getCreatedDate() {
        return this.createdDate;
    }

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    public void setLocation(Venue location) {
        if (this.location != location) {
            this.location = location;
            notifyPropertyChanged(131);
        }
    }

    public void setCreatedDate(Calendar createdDate) {
        if (this.createdDate != createdDate) {
            this.createdDate = createdDate;
            notifyPropertyChanged(244);
        }
    }

    /*
     * Class methods
     */

    public static EventDates copy(EventDates event) {
        // Null in, null out.
        if (event == null) {
            return null;
        }
        // Direct field writes bypass the setters, so no events fire while copying; the Calendars
        // are shared, so calling set or add on a date of the copy also moves the source's date.
        EventDates copy = new EventDates();

        copy.createdDate = event.createdDate;
        copy.startDate = event.startDate;
        copy.location = event.location;

        return copy;
    }

}
