/*
 * Bindable booking state: title, created and start dates, venue, provider and an AccompanyOption
 * payment. The title setter decides change through CompareUtils.equalStrings and the others by
 * reference, and each one raises notifyPropertyChanged only when it finds a change. copy builds a
 * second instance that shares the source's field objects.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Provider;
import model.Venue;
import app.lookup.AccompanyOption;

import java.util.Calendar;

/**
 * Bindable booking; startDate notifies id 244.
 */
public class EventBooking extends BaseObservable
{
    private String title;
    private Calendar createdDate;
    private Calendar startDate;
    private Venue location;
    private Provider provider;
    private AccompanyOption payment;


    public String getTitle() {
        return this.title;
    }

    public Calendar getStartDate() {
        return this.startDate;
    }

    public Venue getLocation() {
        return this.location;
    }

    public Calendar getCreatedDate() {
        return this.createdDate;
    }

    public Provider getProvider() {
        return this.provider;
    }

    public AccompanyOption getPayment() {
        return this.payment;
    }

    public void setTitle(String title) {
        // Change is decided by CompareUtils.equalStrings, not by reference, unlike the other
        // setters in this class.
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
        // Reference check: assigning the same Venue again is silent, while any other Venue
        // instance notifies, whatever its contents.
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

    public void setProvider(Provider provider) {
        if (this.provider != provider) {
            this.provider = provider;
            notifyPropertyChanged(277);
        }
    }

    public void setPayment(AccompanyOption payment) {
        if (this.payment != payment) {
            this.payment = payment;
            notifyPropertyChanged(285);
        }
    }

    /*
     * Class methods
     */

    public static EventBooking copy(EventBooking booking) {
        // A null source gives null rather than an empty booking.
        if (booking == null) {
            return null;
        }
        // Fields are assigned directly, not through the setters, so building the copy raises no
        // property-change events; the Calendar, Venue, Provider and payment objects are shared
        // with the source, so changing a date in place on one shows in the other.
        EventBooking copy = new EventBooking();

        copy.title = booking.title;
        copy.createdDate = booking.createdDate;
        copy.startDate = booking.startDate;
        copy.location = booking.location;
        copy.provider = booking.provider;
        copy.payment = booking.payment;

        return copy;
    }

}
