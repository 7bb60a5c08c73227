/*
 * Bindable entry with a title, venue, status and kind. The title setter compares through
 * CompareUtils.equalStrings and the other three compare by reference, and every setter notifies
 * its own property id only after detecting a change; copy duplicates the four references into a
 * new instance.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import d3.Kind;
import d3.Status;
import d3.Venue;

public class EventEntry extends BaseObservable
{
    private String title;
    /**
     * This is the Venue type from the d3 package imported above, not model.Venue as in most
     * sibling classes.
     */
    private Venue location;
    private Status status;
    private Kind kind;


    public String getTitle() {
        return this.title;
    }

    public Venue getLocation() {
        return this.location;
    }

    public Status getStatus() {
        return this.status;
    }

    public Kind getKind() {
        return this.kind;
    }

    public void setTitle(String title) {
        if (!CompareUtils.equalStrings(this.title, title)) {
            this.title = title;
            notifyPropertyChanged(7);
        }
    }

    public void setLocation(Venue location) {
        if (this.location != location) {
            this.location = location;
            notifyPropertyChanged(131);
        }
    }

    public void setStatus(Status status) {
        if (this.status != status) {
            this.status = status;
            notifyPropertyChanged(240);
        }
    }

    public void setKind(Kind kind) {
        if (this.kind != kind) {
            this.kind = kind;
            notifyPropertyChanged(241);
        }
    }

    /*
     * Class methods
     */

    public static EventEntry copy(EventEntry entry) {
        // A null entry yields null.
        if (entry == null) {
            return null;
        }
        // Fields are set directly, so copying raises no events, and the status and kind are shared
        // references.
        EventEntry copy = new EventEntry();

        copy.title = entry.title;
        copy.kind = entry.kind;
        copy.status = entry.status;
        copy.location = entry.location;

        return copy;
    }

}
