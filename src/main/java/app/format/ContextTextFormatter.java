package app.format;

import mc.k_2;

import tc.j_2;

/**
 * Like TextFormatter, but also receives the entry and its data set index.
 */
public interface ContextTextFormatter {

  /**
   * Formats the given value.
   *
   * @param value the value to be formatted
   * @param dataSetIndex the DataSet-index
   * @return the formatted label
   */
  String format(float value, k_2 entry, int dataSetIndex, j_2 viewPortHandler);
}
