/*
 * Formats values for axes and entries alike with one decimal, thousands grouping and a trailing "
 * %". The value is printed as given and is not multiplied by 100, so 12.34 shows as "12.3 %".
 */
package app.format;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class PercentFormatter implements ContextTextFormatter, TextFormatter {

  protected DecimalFormat format;

  public PercentFormatter() {
    format = new DecimalFormat("###,###,##0.0");
  }

  @Override
  public String format(float value, AxisBase axis) {
    return format.format(value) + " %";
  }

  @Override
  public String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

    return format.format(value) + " %";
  }
}
