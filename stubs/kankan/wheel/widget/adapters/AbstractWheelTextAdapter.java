// Stand-in for the kankan wheel picker (no registry serves it): base of adapters whose items are
// texts; each item is a centred TextView.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        // Size and colour are fixed in this stub, while the library's adapter has setters for
        // both.
        tv.setTextSize(18);
        tv.setTextColor(0xFF333333);
        tv.setLines(1); // not setSingleLine: its text would be drawn off the view unless attached
        tv.setText(getItemText(index));
        return tv;
    }

    /** The position, unless a subclass has ids of its own. */
    @Override
    public int getItemId(int index) {
        return index;
    }
}
