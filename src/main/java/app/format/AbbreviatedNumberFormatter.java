package app.format;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class AbbreviatedNumberFormatter implements ContextTextFormatter, TextFormatter {
  private static String[] SUFFIXES = {"", "k", "m", "b", "t"};
  private String suffix = "";
  private DecimalFormat format;

  public AbbreviatedNumberFormatter() {
    // Engineering notation: the exponent is always a multiple of 3.
    this.format = new DecimalFormat("###E00");
  }

  private String abbreviate(double value) {

    String abb = this.format.format(value);
    // Below one the exponent is negative and no suffix stands for it, so the value is shown as is.
    if (abb.contains("E-")) return new DecimalFormat("0.###").format(value);
    int sizeOfAbb = abb.length();
    int firstDigit = Character.getNumericValue(abb.charAt(sizeOfAbb - 1));
    int secondDigit = Character.getNumericValue(abb.charAt(sizeOfAbb - 2));

    // The last two characters are the exponent digits. E06 gives index 6, so SUFFIXES[2], "m".
    int index = Integer.valueOf("" + secondDigit + firstDigit);
    String retVal = abb.replaceAll("E[0-9][0-9]", SUFFIXES[index / 3]);

    // Drop the character before the suffix until the label is short enough
    while (retVal.length() > 5 || retVal.matches("[0-9]+\\.[a-z]")) {
      // Also strips a dot left directly before the suffix, e.g. "12.k" becomes "12k".
      retVal = retVal.substring(0, retVal.length() - 2) + retVal.substring(retVal.length() - 1);
    }

    return retVal;
  }

  @Override
  public String format(float value, AxisBase axis) {
    return abbreviate(value) + this.suffix;
  }

  @Override
  public String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

    return abbreviate(value) + this.suffix;
  }
}
