/*
 * Bindable slot with a title, start date, venue and provider. Each setter compares the new value
 * with the stored one, through CompareUtils.equalStrings for the title and by reference otherwise,
 * and calls notifyPropertyChanged only on a difference; copy gives a new slot that shares the four
 * objects.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Provider;
import model.Venue;

import java.util.Calendar;

/**
 * Bindable slot; startDate notifies id 244, as in classes with a date range.
 */
public class EventSlot extends BaseObservable
{
    private String title;
    private Calendar startDate;
    private Venue location;
    private Provider provider;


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
     * Same rule: the same Provider instance is silent, and any other instance notifies id 277.
     */
    public void setProvider(Provider provider) {
        if (this.provider != provider) {
            this.provider = provider;
            notifyPropertyChanged(277);
        }
    }

    /*
     * Class methods
     */

    public static EventSlot copy(EventSlot slot) {
        // A null slot gives null.
        if (slot == null) {
            return null;
        }
        // Direct field assignment bypasses the setters, so no events; the start-date Calendar is
        // shared with the source.
        EventSlot copy = new EventSlot();

        copy.title = slot.title;
        copy.startDate = slot.startDate;
        copy.location = slot.location;
        copy.provider = slot.provider;

        return copy;
    }

}
