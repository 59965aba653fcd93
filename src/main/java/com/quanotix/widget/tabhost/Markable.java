/*
 * Lets a view show a marker, either with text or as a plain point.
 */
package com.quanotix.widget.tabhost;

public interface Markable {


    public void setMarkerText(CharSequence msg);


    public void setMarkerPoint();
}
