// Stand-in for the unserved com.github.mikephil.charting library: the legend listing each data set's
// colour and label.
package com.github.mikephil.charting.components;

/**
 * The library also offers forms such as LINE and NONE and a CENTER vertical alignment, which this
 * stub lacks.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    private LegendForm form = LegendForm.SQUARE;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }
}
