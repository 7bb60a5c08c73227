/*
 * Formats axis values with thousands grouping and a decimal count fixed at construction.
 * getDecimalPlaces reports that count.
 */
package app.format;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class FixedDecimalFormat implements TextFormatter {

  protected DecimalFormat format;
  protected int decimalPlaces;

  public FixedDecimalFormat(int decimalPlaces) {

    this.decimalPlaces = decimalPlaces;
    // One "0" per decimal place, after a leading "."
    StringBuffer b = new StringBuffer();
    // With 3 the pattern is "###,###,###,##0.000", so 1234.5 shows as "1,234.500" in an English
    // locale. A count of zero or less gives whole numbers.
    for (int i = 0; i < decimalPlaces; i++) {
      if (i == 0) b.append(".");
      b.append("0");
    }

    format = new DecimalFormat("###,###,###,##0" + b.toString());
  }

  @Override
  public String format(float value, AxisBase axis) {
    return format.format(value);
  }

  public int getDecimalPlaces() {
    return decimalPlaces;
  }
}
