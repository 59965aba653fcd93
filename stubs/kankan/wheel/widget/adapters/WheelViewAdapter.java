// Stand-in for the kankan wheel picker (no registry serves it): the items of a WheelView. The app
// reads each item's id as an int through getItemId.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of item index; convertView is an earlier view of this adapter, or null. */
    View getItem(int index, View convertView, ViewGroup parent);

    int getItemId(int index);
}
