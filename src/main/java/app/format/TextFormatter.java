package app.format;

/**
 * Maps one chart value to its label; implementations may ignore viewPortHandler.
 */
public interface TextFormatter {

  /**
   * Formats the given value.
   *
   * @param value the value to be formatted
   * @return the formatted label
   */
  String format(float value, lc.a_2 viewPortHandler);
}
