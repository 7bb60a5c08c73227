package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Venue;

import java.util.Calendar;

/**
 * Bindable title, notes, date range and venue.
 */
public class EventDetails extends BaseObservable
{
    private Calendar startDate;
    private Calendar endDate;
    private Venue location;
    private String title;
    private String notes;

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

    public String getNotes() {
        return this.notes;
    }

    public Calendar getStartDate() {
        return this.startDate;
    }

    /**
     * Change is judged with CompareUtils.equalStrings rather than identity, so an equal but
     * distinct String raises no event.
     */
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

    public void setNotes(String notes) {
        if (!CompareUtils.equalStrings(this.notes, notes)) {
            this.notes = notes;
            notifyPropertyChanged(168);
        }
    }

    /**
     * Only a different Calendar reference notifies, so mutating the same instance in place raises
     * no event.
     */
    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    /*
     * Class methods
     */

    public static EventDetails copy(EventDetails event) {
        if (event == null) {
            return null;
        }
        EventDetails copy = new EventDetails();

        copy.startDate = event.startDate;
        copy.endDate = event.endDate;
        copy.location = event.location;
        copy.title = event.title;
        copy.notes = event.notes;

        return copy;
    }

}
