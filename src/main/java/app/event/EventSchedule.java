/*
 * Bindable schedule of a title, venue and start and end dates. Setters notify their property id
 * only on a detected change, using CompareUtils.equalStrings for the title and reference
 * comparison for the rest; copy returns a new schedule that shares the source's objects.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Venue;

import java.util.Calendar;

public class EventSchedule extends BaseObservable
{
    private String title;
    private Venue location;
    private Calendar startDate;
    private Calendar endDate;

    /*
     * Instance methods
     */

    public String getTitle() {
        return this.title;
    }

    public Calendar getEndDate() {
        return this.endDate;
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

    public void setLocation(Venue location) {
        if (this.location != location) {
            this.location = location;
            notifyPropertyChanged(131);
        }
    }

    public void setStartDate(Calendar startDate) {
        // Reference comparison means two distinct Calendars for the same instant still notify,
        // while shifting the stored Calendar with add() notifies nothing.
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    /*
     * Class methods
     */

    public static EventSchedule copy(EventSchedule event) {
        // A null schedule copies to null.
        if (event == null) {
            return null;
        }
        // Direct field writes skip the setters, so copying raises no events.
        EventSchedule copy = new EventSchedule();

        copy.title = event.title;
        copy.location = event.location;
        copy.startDate = event.startDate;
        copy.endDate = event.endDate;

        return copy;
    }

}
