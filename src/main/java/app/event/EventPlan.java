package app.event;

import androidx.databinding.BaseObservable;
import model.Provider;
import model.Venue;

/**
 * Event plan data object.
 */
public class EventPlan extends BaseObservable
{
    private Provider provider;
    private Venue location;


    /**
     * Gets the venue.
     *
     * @return the venue
     */
    public Venue getLocation() {
        return this.location;
    }

    /**
     * Gets the provider.
     *
     * @return the provider
     */
    public Provider getProvider() {
        return this.provider;
    }

    /**
     * Sets the venue.
     *
     * @param location - the venue
     */
    public void setLocation(Venue location) {
        if (this.location != location) {
            this.location = location;
            notifyPropertyChanged(131);
        }
    }

    /**
     * Sets the provider.
     *
     * @param provider - the provider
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

    public static EventPlan copy(EventPlan plan) {
        if (plan == null) {
            return null;
        }
        EventPlan copy = new EventPlan();

        copy.provider = plan.provider;
        copy.location = plan.location;

        return copy;
    }

}
