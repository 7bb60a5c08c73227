/*
 * Serializable, bindable period made of a title and start and end dates. The title setter decides
 * change through CompareUtils.equalStrings and the date setters decide it by reference; copy
 * returns a new period sharing the same title and Calendar objects.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Marked Serializable; String and Calendar, the types of its own fields, are both serializable JDK
 * types.
 */
public class EventPeriod extends BaseObservable implements Serializable
{
    private String title;
    private Calendar startDate;
    private Calendar endDate;


    public String getTitle() {
        return this.title;
    }

    public Calendar getEndDate() {
        return this.endDate;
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

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    /*
     * Class methods
     */

    public static EventPeriod copy(EventPeriod period) {
        // Null yields null; fields are copied directly, so no event fires.
        if (period == null) {
            return null;
        }
        EventPeriod copy = new EventPeriod();

        copy.title = period.title;
        copy.startDate = period.startDate;
        copy.endDate = period.endDate;

        return copy;
    }

}
