// Stand-in for Android-PickerView 4.1.x (not served by any registry): a dialog listing the first column's options.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int cancelColor;
    private List<T> options;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.cancelColor = cancelColor;
    }

    /** Only the first list is shown; the other columns are not used here. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.options = options1Items;
    }

    public void show() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(cancelColor);
        cancel.setPadding(pad, pad, pad, pad);
        box.addView(cancel);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, options));
        box.addView(list);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // A tap on a row reports at once and always gives 0 for the second and third
                // index. The library's picker instead reports the wheels' choice when its confirm
                // button is pressed.
                listener.onOptionsSelect(position, 0, 0, view);
            }
        });
        dialog.show();
    }
}
