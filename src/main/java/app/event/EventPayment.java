/*
 * Bindable payment details: a Charge, a venue, a PaymentStatus and a provider. Each setter
 * replaces its reference and notifies its own property id only when the new reference differs;
 * copy hands back a new instance holding the same four references.
 */
package app.event;

import androidx.databinding.BaseObservable;
import model.PaymentStatus;
import model.Provider;
import model.Venue;
import model.Charge;

public class EventPayment extends BaseObservable
{
    private Charge charge;
    private Venue location;
    private PaymentStatus status;
    private Provider provider;


    public Charge getCharge() {
        return this.charge;
    }

    public Venue getLocation() {
        return this.location;
    }

    public PaymentStatus getStatus() {
        return this.status;
    }

    public Provider getProvider() {
        return this.provider;
    }

    public void setCharge(Charge charge) {
        if (this.charge != charge) {
            this.charge = charge;
            notifyPropertyChanged(26);
        }
    }

    public void setLocation(Venue location) {
        if (this.location != location) {
            this.location = location;
            notifyPropertyChanged(131);
        }
    }

    public void setStatus(PaymentStatus status) {
        // Identity test: only a PaymentStatus reference different from the stored one notifies id
        // 272.
        if (this.status != status) {
            this.status = status;
            notifyPropertyChanged(272);
        }
    }

    public void setProvider(Provider provider) {
        if (this.provider != provider) {
            this.provider = provider;
            notifyPropertyChanged(277);
        }
    }

    /*
     * Class methods
     */

    public static EventPayment copy(EventPayment payment) {
        // Returns null for a null payment.
        if (payment == null) {
            return null;
        }
        // The Charge and the other objects are shared, not cloned, and fields are written without
        // the setters, so neither instance is notified.
        EventPayment copy = new EventPayment();

        copy.charge = payment.charge;
        copy.location = payment.location;
        copy.provider = payment.provider;
        copy.status = payment.status;

        return copy;
    }

}
