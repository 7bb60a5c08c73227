package app.format;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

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
  String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
