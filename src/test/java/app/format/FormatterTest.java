package app.format;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormatterTest {

    @BeforeClass
    public static void englishLocale() {
        // The expected strings use "," for thousands and "." for decimals, so every test here
        // assumes a US default locale.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void abbreviatesByThousandsAndShortensLongLabels() {
        AbbreviatedNumberFormatter formatter = new AbbreviatedNumberFormatter();
        assertEquals("950", formatter.format(950f, null));
        assertEquals("1.5k", formatter.format(1500f, null));
        assertEquals("2m", formatter.format(2000000f, null));
        // 123456 is 123.456k; the four-argument call is expected to cut that to "123k".
        assertEquals("123k", formatter.format(123456f, null, 0, null));
        assertEquals("0.25", formatter.format(0.25f, null));
    }

    @Test
    public void decimalFormatsRoundToTheirPlacesAndGroupThousands() {
        assertEquals("1,234.50", new FixedDecimalFormat(2).format(1234.5f, null));
        // With zero places 3.7 rounds up to "4" instead of being truncated.
        assertEquals("4", new FixedDecimalFormat(0).format(3.7f, null));
        ConfigurableDecimalFormat configurable = new ConfigurableDecimalFormat(2);
        configurable.setDecimalPlaces(1);
        assertEquals("12.3", configurable.format(12.34f, null, 0, null));
        assertEquals("12.3 %", new PercentFormatter().format(12.34f, null));
    }

    @Test
    public void listValueGivesLabelOnlyForWholeIndexesInRange() {
        ListValueFormatter formatter = new ListValueFormatter(Arrays.asList("a", "b", "c"));
        assertEquals("c", formatter.format(2.4f, null));
        // 2.4 gives "c" but 2.6 gives nothing, and 3 is past the last of three labels.
        assertEquals("", formatter.format(2.6f, null));
        assertEquals("", formatter.format(3f, null));
        assertEquals("", formatter.format(-1f, null));
        formatter.setValues(null);
        assertEquals("", formatter.format(0f, null));
    }
}
