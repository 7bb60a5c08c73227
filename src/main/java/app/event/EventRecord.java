/*
 * Serializable bindable record with a title, visible and active flags, a count, a LocationFilter
 * detail, a venue and an item list. Setters notify their own property id only on a detected
 * change, using CompareUtils.equalStrings for the title, CompareUtils.equalLongs for the count and
 * reference comparison for the rest; copy returns a new record sharing every field object.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;
import model.Item;
import model.Venue;
import app.lookup.LocationFilter;

import java.io.Serializable;
import java.util.List;

public class EventRecord extends BaseObservable implements Serializable
{
    private String title;
    private Boolean visible;
    private Long count;
    private LocationFilter detail;
    private Venue location;
    private List<Item> items;
    private Boolean active;


    public String getTitle() {
        return this.title;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public Long getCount() {
        return this.count;
    }

    public LocationFilter getDetail() {
        return this.detail;
    }

    public Venue getLocation() {
        return this.location;
    }

    public List<Item> getItems() {
        return this.items;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setTitle(String title) {
        if (!CompareUtils.equalStrings(this.title, title)) {
            this.title = title;
            notifyPropertyChanged(7);
        }
    }

    public void setVisible(Boolean visible) {
        // Reference test on Boolean: autoboxed true and false come from Boolean.valueOf's two
        // cached instances, so passing true twice notifies only once.
        if (this.visible != visible) {
            this.visible = visible;
            notifyPropertyChanged(106);
        }
    }

    public void setCount(Long count) {
        // Long values outside -128..127 autobox to distinct objects, so a reference test would
        // treat two counts of 500 as different; this setter goes through CompareUtils.equalLongs
        // instead.
        if (!CompareUtils.equalLongs(this.count, count)) {
            this.count = count;
            notifyPropertyChanged(31);
        }
    }

    public void setDetail(LocationFilter detail) {
        if (this.detail != detail) {
            this.detail = detail;
            notifyPropertyChanged(88);
        }
    }

    public void setLocation(Venue location) {
        if (this.location != location) {
            this.location = location;
            notifyPropertyChanged(131);
        }
    }

    public void setItems(List<Item> items) {
        // Holds the caller's list itself; adding items to it raises no event, and only a different
        // list does.
        if (this.items != items) {
            this.items = items;
            notifyPropertyChanged(248);
        }
    }

    public void setActive(Boolean active) {
        if (this.active != active) {
            this.active = active;
            notifyPropertyChanged(259);
        }
    }

    /*
     * Class methods
     */

    public static EventRecord copy(EventRecord record) {
        // Null yields null; otherwise the copy shares the items list, so adding to it through
        // either record changes both.
        if (record == null) {
            return null;
        }
        EventRecord copy = new EventRecord();

        copy.title = record.title;
        copy.count = record.count;
        copy.location = record.location;
        copy.active = record.active;
        copy.detail = record.detail;
        copy.items = record.items;
        copy.visible = record.visible;

        return copy;
    }

}
