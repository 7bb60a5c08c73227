/*
 * Holds one bindable label string that notifies its property id when CompareUtils.equalStrings
 * reports a change.
 */
package app.event;

import androidx.databinding.BaseObservable;
import util.CompareUtils;

public class EventLabel extends BaseObservable
{
    private String label;


    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        if (!CompareUtils.equalStrings(this.label, label)) {
            this.label = label;
            notifyPropertyChanged(160);
        }
    }

}
