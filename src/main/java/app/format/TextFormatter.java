package app.format;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Maps one chart value to its label; implementations may ignore the axis.
 */
public interface TextFormatter {

  /**
   * Formats the given value.
   *
   * @param value the value to be formatted
   * @return the formatted label
   */
  String format(float value, AxisBase axis);
}
