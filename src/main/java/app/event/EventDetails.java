package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Venue;

import java.util.Calendar;

/**
 * Bindable holder whose field names do not match its accessors: getTitle reads notes, getNotes
 * reads startDate, and getStartDate reads the Calendar field named title.
 */
public class EventDetails extends BaseObservable
{
    private Calendar title;
    private Calendar endDate;
    private Venue location;
    private String notes;
    private String startDate;

    /*
     * Instance methods
     */

    public String getTitle() {
        return this.notes;
    }

    public Calendar getEndDate() {
        return this.endDate;
    }

    public Venue getLocation() {
        return this.location;
    }

    public String getNotes() {
        return this.startDate;
    }

    public Calendar getStartDate() {
        return this.title;
    }

    /**
     * Writes the notes field; change is judged with CompareUtils.equalStrings rather than
     * identity, so an equal but distinct String raises no event.
     */
    public void setTitle(String title) {
        if (!CompareUtils.equalStrings(this.notes, title)) {
            this.notes = title;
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
        if (!CompareUtils.equalStrings(this.startDate, notes)) {
            this.startDate = notes;
            notifyPropertyChanged(168);
        }
    }

    /**
     * Stores into the field named title; only a different Calendar reference notifies, so mutating
     * the same instance in place raises no event.
     */
    public void setStartDate(Calendar startDate) {
        if (this.title != startDate) {
            this.title = startDate;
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

        copy.title = event.title;
        copy.endDate = event.endDate;
        copy.location = event.location;
        copy.notes = event.notes;
        copy.startDate = event.startDate;

        return copy;
    }

}
