/*
 * Binds a list of SettingItem objects to checkable rows, showing each item's data, its position
 * plus one, and a checkbox that mirrors its status. Tapping a row flips the item's status and the
 * checkbox together, so the list itself records the user's choices, and getList hands that same
 * list back. remove and insert change the list and then refresh the view, while setArrayList swaps
 * the list in without a refresh.
 */
package beltelin.funfancytext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import beltelin.funfancytext.R;
import beltelin.funfancytext.SettingItem;

import java.util.ArrayList;

public class SettingsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so changes made through the adapter show up in the list the caller passed
     * in.
     */
    private ArrayList<SettingItem> outputList;

    public SettingsAdapter(Context context, ArrayList<SettingItem> newList) {
        this.context = context;
        this.outputList = newList;
    }

    public void setArrayList(ArrayList<SettingItem> list) {
        // Does not call notifyDataSetChanged, so the shown rows are not refreshed here.
        this.outputList = list;
    }

    public ArrayList<SettingItem> getList() {
        return this.outputList;
    }

    public int getCount() {
        return outputList.size();
    }

    public View getView(int position, View view, ViewGroup container) {
        final SettingItem item;
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
        // A null view means there is no recycled row, so the layout is inflated and its child
        // views are cached in a ViewHolder tag, which recycled rows then reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_checkable, container, false);
            holder.checkbox = (CheckBox) view.findViewById(R.id.check);
            holder.title = (TextView) view.findViewById(R.id.text);
            holder.count = (TextView) view.findViewById(R.id.drag_handle);
            holder.parent = (LinearLayout) view.findViewById(R.id.list_item_parent_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        item = outputList.get(position);
        holder.title.setText(item.getData());
        // getPosition is zero based, so an item at position 0 is shown as 1.
        holder.count.setText(String.valueOf(item.getPosition() + 1));
        holder.checkbox.setChecked(item.isStatus());
        final CheckBox checkbox = holder.checkbox;
        
        // The listener is set again on every bind, so a recycled row toggles the item it now
        // shows. The model status and the checkbox are changed together to keep them in step.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (item.isStatus()) {
                    item.setStatus(false);
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                    item.setStatus(true);
                }
            }
        });

        return view;
    }

    public class ViewHolder {
        public LinearLayout parent;
        public CheckBox checkbox;
        public TextView count;
        public TextView title;
    }

    @Override
    public SettingItem getItem(int position) {
        return outputList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * ArrayList.remove(Object) drops only the first equal element and leaves the list as it is if
     * there is none, but the view is notified either way.
     */
    public void remove(SettingItem object) {
        outputList.remove(object);
        notifyDataSetChanged();
    }

    /**
     * index must be between 0 and size, or ArrayList throws IndexOutOfBoundsException.
     */
    public void insert(SettingItem object, int index) {
        outputList.add(index, object);
        notifyDataSetChanged();
    }
}
