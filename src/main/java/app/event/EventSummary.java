/*
 * Bindable summary of start and end dates, a venue, an organizer and a category, the last three
 * typed from the d3 package. Every setter uses reference comparison and calls
 * notifyPropertyChanged with its own id only when the reference changes; copy returns a new
 * summary holding the same five references.
 */
package app.event;

import androidx.databinding.BaseObservable;
import d3.Category;
import d3.Organizer;
import d3.Venue;

import java.util.Calendar;

public class EventSummary extends BaseObservable
{
    private Calendar startDate;
    private Calendar endDate;
    private Venue location;
    private Organizer organizer;
    private Category category;


    public Calendar getStartDate() {
        return this.startDate;
    }

    public Calendar getEndDate() {
        return this.endDate;
    }

    public Venue getLocation() {
        return this.location;
    }

    public Organizer getOrganizer() {
        return this.organizer;
    }

    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        if (this.category != category) {
            this.category = category;
            notifyPropertyChanged(24);
        }
    }

    public void setOrganizer(Organizer organizer) {
        // Passing the currently stored Organizer again does nothing; a different instance notifies
        // id 56 even if it holds the same data.
        if (this.organizer != organizer) {
            this.organizer = organizer;
            notifyPropertyChanged(56);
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

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    /*
     * Class methods
     */

    public static EventSummary copy(EventSummary event) {
        // Null gives null.
        if (event == null) {
            return null;
        }
        // No setter runs during the copy, so no change events are raised, and the dates remain
        // shared Calendars.
        EventSummary copy = new EventSummary();

        copy.startDate = event.startDate;
        copy.endDate = event.endDate;
        copy.location = event.location;
        copy.organizer = event.organizer;
        copy.category = event.category;

        return copy;
    }

}
