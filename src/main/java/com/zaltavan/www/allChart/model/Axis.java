package com.zaltavan.www.allChart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart axis. It keeps its labels as the caller's list of AxisValue and becomes a hellocharts
 * Axis when the chart data takes it (toChartAxis).
 */
public class Axis {

    /**
     * Holds every setting except the labels, which are applied later in toChartAxis.
     */
    private final lecho.lib.hellocharts.model.Axis axis = new lecho.lib.hellocharts.model.Axis();
    /** Null while the axis generates its own labels. */
    private List<AxisValue> values;
    /** 0: no limit. */
    private int maxLabelCount;

    public Axis setTextColor(int color) {
        axis.setTextColor(color);
        return this;
    }

    public Axis setHasLines(boolean hasLines) {
        axis.setHasLines(hasLines);
        return this;
    }

    public Axis setValues(List<AxisValue> values) {
        this.values = values;
        return this;
    }

    public Axis setHasSeparationLine(boolean hasSeparationLine) {
        axis.setHasSeparationLine(hasSeparationLine);
        return this;
    }

    /** At most this many of the values get a label: every n-th one when there are more. */
    public Axis setMaxLabelCount(int maxLabelCount) {
        this.maxLabelCount = maxLabelCount;
        return this;
    }

    /**
     * The labels are rebuilt from values on every call, so changes to the list show on the next
     * call. A null list leaves the labels to hellocharts.
     */
    lecho.lib.hellocharts.model.Axis toChartAxis() {
        if (values != null) {
            int step = 1;
            if (maxLabelCount > 0 && values.size() > maxLabelCount) {
                // This is the ceiling of size over the limit. For example, 25 values with a limit
                // of 10 give step 3 and label indices 0, 3, ..., 24, which is 9 labels.
                step = (values.size() + maxLabelCount - 1) / maxLabelCount;
            }
            List<lecho.lib.hellocharts.model.AxisValue> shown = new ArrayList<>();
            for (int i = 0; i < values.size(); i += step) {
                shown.add(values.get(i));
            }
            axis.setValues(shown);
        }
        return axis;
    }
}
