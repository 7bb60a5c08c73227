/*
 * Title, start date and venue for data binding, where each setter fires its property id only once
 * it detects a change; copy makes a new sheet over the same three objects.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Venue;

import java.util.Calendar;

/**
 * Bindable title, start date and venue; startDate notifies id 244.
 */
public class EventSheet extends BaseObservable
{
    private String title;
    private Calendar startDate;
    private Venue location;


    public String getTitle() {
        return this.title;
    }

    public Calendar getStartDate() {
        return this.startDate;
    }

    public Venue getLocation() {
        return this.location;
    }

    public void setTitle(String title) {
        // Uses CompareUtils.equalStrings for the change test, where the other two setters use
        // reference comparison.
        if (!CompareUtils.equalStrings(this.title, title)) {
            this.title = title;
            notifyPropertyChanged(7);
        }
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

    /*
     * Class methods
     */

    public static EventSheet copy(EventSheet sheet) {
        // Null yields null; fields are copied directly, so no event is raised during the copy.
        if (sheet == null) {
            return null;
        }
        EventSheet copy = new EventSheet();

        copy.title = sheet.title;
        copy.startDate = sheet.startDate;
        copy.location = sheet.location;

        return copy;
    }

}
