/*
 * Bindable all-day flag and venue, with copy producing a new instance that carries both values.
 */
package app.event;

import androidx.databinding.BaseObservable;
import model.Venue;

/**
 * Event data object with in-memory flag record.
 */
public class EventFlag extends BaseObservable
{
    private boolean allDay;
    private Venue location;


    public boolean getAllDay() {
        return this.allDay;
    }

    public Venue getLocation() {
        return this.location;
    }

    /**
     * Unlike setLocation, this setter notifies on every call, so setting allDay to its current
     * value still fires id 271 to listeners.
     */
    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
        notifyPropertyChanged(271);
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

    public static EventFlag copy(EventFlag event) {
        // A null source returns null; the copy takes the flag by value and the venue by reference.
        if (event == null) {
            return null;
        }
        EventFlag copy = new EventFlag();

        copy.location = event.location;
        copy.allDay = event.allDay;

        return copy;
    }

}
