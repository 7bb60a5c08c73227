/*
 * Bindable start date, created date and venue, plus a Contact that copy carries over. Each setter
 * here notifies its property id only when the new reference differs from the stored one; copy
 * returns a new instance that shares the Calendars, Venue and Contact with the source.
 */
package app.event;

import androidx.databinding.BaseObservable;
import model.Contact;
import model.Venue;

import java.util.Calendar;

/**
 * Event data object with in-memory timing record.
 */
public class EventTiming extends BaseObservable
{
    private Calendar startDate;
    private Venue location;
    private Calendar createdDate;
    private Contact contact;


    public Calendar getStartDate() {
        return this.startDate;
    }

    public Venue getLocation() {
        return this.location;
    }

    public Calendar getCreatedDate() {
        return this.createdDate;
    }

    /**
     * startDate reports id 244, the id the other event classes give startDate (75 is endDate's).
     */
    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    public void setLocation(Venue location) {
        // Reference check: passing the stored Venue again is silent.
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

    public static EventTiming copy(EventTiming event) {
        // A null source returns null.
        if (event == null) {
            return null;
        }
        // Fields are assigned directly, so no events; mutating a shared Calendar on the copy also
        // changes the source.
        EventTiming copy = new EventTiming();

        copy.createdDate = event.createdDate;
        copy.startDate = event.startDate;
        copy.location = event.location;
        copy.contact = event.contact;

        return copy;
    }

}
