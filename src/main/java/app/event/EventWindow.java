/*
 * Bindable window of a title, start and end dates and a venue. Setters raise their property id
 * only when a change is found, using CompareUtils.equalStrings for the title and reference
 * comparison for the dates and venue; copy returns a new window over the same objects.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Venue;

import java.util.Calendar;

public class EventWindow extends BaseObservable
{
    private String title;
    private Calendar startDate;
    private Calendar endDate;
    private Venue location;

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
        // A Calendar changed in place after being set is not reported; only a new reference
        // triggers id 244.
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    /*
     * Class methods
     */

    public static EventWindow copy(EventWindow window) {
        // A null window returns null.
        if (window == null) {
            return null;
        }
        // Set field by field without the setters, so copying fires no events and the dates stay
        // shared with the source.
        EventWindow copy = new EventWindow();

        copy.title = window.title;
        copy.startDate = window.startDate;
        copy.endDate = window.endDate;
        copy.location = window.location;

        return copy;
    }

}
