/*
 * Formats chart entry values with thousands grouping and a set number of decimals. The
 * DecimalFormat is rebuilt each time setDecimalPlaces changes the count.
 */
package app.format;

import java.text.DecimalFormat;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class ConfigurableDecimalFormat implements ContextTextFormatter {

  protected DecimalFormat format;
  protected int decimalPlaces;

  public ConfigurableDecimalFormat(int decimalPlaces) {
    setDecimalPlaces(decimalPlaces);
  }

  public void setDecimalPlaces(int decimalPlaces) {

    this.decimalPlaces = decimalPlaces;
    // One "0" per decimal place, after a leading "."
    StringBuffer b = new StringBuffer();
    // With 2 the pattern becomes "###,###,###,##0.00". With 0 or a negative count the loop never
    // runs and no point is added, so values round to whole numbers.
    for (int i = 0; i < decimalPlaces; i++) {
      if (i == 0) b.append(".");
      b.append("0");
    }

    format = new DecimalFormat("###,###,###,##0" + b.toString());
  }

  @Override
  public String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

    return format.format(value);
  }
}
