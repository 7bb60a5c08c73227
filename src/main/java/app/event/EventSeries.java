/*
 * Serializable, bindable series: a title, start and end dates, and a Recurrence. Each setter
 * notifies its own property id only when it detects a change, judging the title through
 * CompareUtils.equalStrings and the other fields by reference; copy yields a new series that
 * shares the same objects.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Recurrence;

import java.io.Serializable;
import java.util.Calendar;

public class EventSeries extends BaseObservable implements Serializable
{
    private String title;
    private Calendar startDate;
    private Calendar endDate;
    private Recurrence recurrence;


    public String getTitle() {
        return this.title;
    }

    public Calendar getEndDate() {
        return this.endDate;
    }

    public Calendar getStartDate() {
        return this.startDate;
    }

    public Recurrence getRecurrence() {
        return this.recurrence;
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

    public void setRecurrence(Recurrence recurrence) {
        // The stored Recurrence is the caller's object; editing it afterwards changes this series
        // without an event.
        if (this.recurrence != recurrence) {
            this.recurrence = recurrence;
            notifyPropertyChanged(252);
        }
    }

    /*
     * Class methods
     */

    public static EventSeries copy(EventSeries series) {
        // Returns null for a null series; otherwise fields, the Recurrence included, are copied by
        // reference without raising events.
        if (series == null) {
            return null;
        }
        EventSeries copy = new EventSeries();

        copy.title = series.title;
        copy.startDate = series.startDate;
        copy.endDate = series.endDate;
        copy.recurrence = series.recurrence;

        return copy;
    }

}
