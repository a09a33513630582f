// Stand-in for the unserved com.github.mikephil.charting library: the chart's description text
// (this stand-in holds no text, so only whether it is shown).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
