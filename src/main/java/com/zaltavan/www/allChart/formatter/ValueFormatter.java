package com.zaltavan.www.allChart.formatter;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;

/**
 * Value labels of a line with a fixed number of decimal digits.
 */
public class ValueFormatter extends SimpleLineChartValueFormatter {

    /**
     * Labels show this many digits after the decimal point; for example, 2 shows 3.14.
     */
    public ValueFormatter(int decimalDigitsNumber) {
        super(decimalDigitsNumber);
    }
}
