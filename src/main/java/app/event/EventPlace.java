/*
 * Bindable place data: title, start date, venue and provider. Setters notify their own property id
 * only on change, judged by CompareUtils.equalStrings for the title and by reference for the rest;
 * copy, declared before the accessors, yields a new instance that shares all four references.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Provider;
import model.Venue;

import java.util.Calendar;

/**
 * Bindable place; startDate notifies id 244.
 */
public class EventPlace extends BaseObservable
{
    private String title;
    private Calendar startDate;
    private Venue location;
    private Provider provider;

    /*
     * Class methods
     */

    public static EventPlace copy(EventPlace entry) {
        // A null source gives null.
        if (entry == null) {
            return null;
        }
        // Written field by field without the setters, so no change events; the Calendar, Venue and
        // Provider are shared with the source, so mutating the start date on one alters both.
        EventPlace copy = new EventPlace();

        copy.title = entry.title;
        copy.startDate = entry.startDate;
        copy.location = entry.location;
        copy.provider = entry.provider;

        return copy;
    }

    /*
     * Instance methods
     */

    public String getTitle() {
        return this.title;
    }

    public Calendar getStartDate() {
        return this.startDate;
    }

    public Venue getLocation() {
        return this.location;
    }

    public Provider getProvider() {
        return this.provider;
    }

    public void setTitle(String title) {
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

    /**
     * Identity test: the same Provider again is silent, and any other instance notifies.
     */
    public void setProvider(Provider provider) {
        if (this.provider != provider) {
            this.provider = provider;
            notifyPropertyChanged(277);
        }
    }

}
