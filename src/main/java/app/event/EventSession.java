/*
 * Bindable session holding a title, start and end dates, an organizer and a venue, the last two
 * typed from the d3 package. Setters notify their property id only when a change is detected, with
 * CompareUtils.equalStrings for the title and reference comparison otherwise; copy returns a new
 * session sharing the source's objects.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import d3.Host;
import d3.Venue;

import java.util.Calendar;

public class EventSession extends BaseObservable
{
    private String title;
    private Calendar startDate;
    private Calendar endDate;
    private Host organizer;
    private Venue location;


    public String getTitle() {
        return this.title;
    }

    public Calendar getEndDate() {
        return this.endDate;
    }

    public Host getOrganizer() {
        return this.organizer;
    }

    public Venue getLocation() {
        return this.location;
    }

    public Calendar getStartDate() {
        return this.startDate;
    }

    public void setTitle(String title) {
        if (!CompareUtils.equalStrings(this.title, title)) {
            this.title = title;
            notifyPropertyChanged(7);
        }
    }

    public void setEndDate(Calendar endDate) {
        if (this.endDate != endDate) {
            this.endDate = endDate;
            notifyPropertyChanged(75);
        }
    }

    /**
     * Only a different Host reference notifies; updating the held Host's own data raises nothing
     * here.
     */
    public void setOrganizer(Host organizer) {
        if (this.organizer != organizer) {
            this.organizer = organizer;
            notifyPropertyChanged(103);
        }
    }

    public void setLocation(Venue location) {
        if (this.location != location) {
            this.location = location;
            notifyPropertyChanged(131);
        }
    }

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    /*
     * Class methods
     */

    public static EventSession copy(EventSession session) {
        // Null session in, null out.
        if (session == null) {
            return null;
        }
        // Fields are set directly, so no events fire, and the two Calendars are shared: moving the
        // copy's start date in place moves the source's too.
        EventSession copy = new EventSession();

        copy.title = session.title;
        copy.location = session.location;
        copy.startDate = session.startDate;
        copy.endDate = session.endDate;
        copy.organizer = session.organizer;

        return copy;
    }

}
