// Stand-in for MPAndroidChart 3.x (not served): the description text in a chart corner.
package com.github.mikephil.charting.components;

/**
 * The text size stays at the base 10 dp here, while the library's description defaults to 8 dp.
 */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
