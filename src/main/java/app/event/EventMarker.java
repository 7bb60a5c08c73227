/*
 * Title and start date exposed for data binding, each setter notifying only when it detects a
 * change: the title through CompareUtils.equalStrings, the date by reference.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;

import java.util.Calendar;

/**
 * Bindable title and start date; startDate notifies id 244.
 */
public class EventMarker extends BaseObservable
{
    private String title;
    private Calendar startDate;


    public String getTitle() {
        return this.title;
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

    public void setStartDate(Calendar startDate) {
        // Changing the held Calendar in place is not seen here; pass a new instance to raise the
        // event.
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(244);
        }
    }

    /*
     * Class methods
     */

    public static EventMarker copy(EventMarker marker) {
        // Null gives null; otherwise the copy shares the source's title and Calendar, written
        // directly with no events.
        if (marker == null) {
            return null;
        }
        EventMarker copy = new EventMarker();

        copy.title = marker.title;
        copy.startDate = marker.startDate;

        return copy;
    }

}
