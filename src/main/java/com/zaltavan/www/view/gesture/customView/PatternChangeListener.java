package com.zaltavan.www.view.gesture.customView;

import java.util.List;

/**
 * Events of one drawing on a {@link PatternLockerView}. Cells are numbered 0-8 row by row.
 */
public interface PatternChangeListener {

    /** The finger went down. */
    void onPatternStart(PatternLockerView view);

    /** A cell was added; the list holds the cells hit so far, in order. */
    void onPatternProgress(PatternLockerView view, List<Integer> hitIndexList);

    /** The finger went up after hitting at least one cell; the list is the drawn pattern. */
    void onPatternComplete(PatternLockerView view, List<Integer> hitIndexList);

    /** The drawing is over (after onPatternComplete, or after a touch that hit no cell). */
    void onPatternFinished(PatternLockerView view);
}
