/*
 * Lets a view take a scale ratio and report it back.
 */
package com.quanotix.widget.scale;

public interface ScaleView {
    void setRatio(float ratio);

    float getRatio();
}
