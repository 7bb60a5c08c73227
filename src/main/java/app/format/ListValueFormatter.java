/*
 * Maps whole-number axis values to labels held in an array, and returns an empty label for
 * anything else.
 */
package app.format;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Collection;

public class ListValueFormatter implements TextFormatter {

  private String[] values = new String[0];
  private int size = 0;

  public ListValueFormatter(Collection<String> values) {
    if (values != null) {
      this.setValues(values.toArray(new String[values.size()]));
    }
  }

  @Override
  public String format(float value, AxisBase axis) {

    int intValue = Math.round(value);

    // Only exact integers in range get a label. 2.0 maps to values[2], while 1.6 rounds to 2 but
    // truncates to 1, so it gets "".
    if (intValue >= 0 && intValue < size && intValue == (int) value) {
      return values[intValue];
    } else {
      return "";
    }
  }

  public void setValues(String[] values) {
    // A null array is replaced with an empty one, so format then returns "" for every value.
    if (values == null) {
      values = new String[0];
    }
    this.values = values;
    this.size = values.length;
  }
}
