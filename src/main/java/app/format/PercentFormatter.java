package app.format;

import java.text.DecimalFormat;

import mc.k_2;

import tc.j_2;

public class PercentFormatter implements ContextTextFormatter, TextFormatter {

  protected DecimalFormat format;

  public PercentFormatter() {
    // Expects a value already in percent and keeps one decimal: 12.34 becomes "12.3 %".
    format = new DecimalFormat("###,###,##0.0");
  }

  @Override
  public String format(float value, lc.a_2 viewPortHandler) {
    return format.format(value) + " %";
  }

  @Override
  public String format(float value, k_2 entry, int dataSetIndex, j_2 viewPortHandler) {

    return format.format(value) + " %";
  }
}
