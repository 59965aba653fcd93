// Stand-in for the kankan wheel picker (no registry serves it): told when the current item of a
// WheelView changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
