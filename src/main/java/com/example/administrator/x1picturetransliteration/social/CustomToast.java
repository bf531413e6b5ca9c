/*
 * Builds a short, centred toast whose view is inflated from the home_toast layout with the given
 * text set in its text view.
 */
package com.example.administrator.x1picturetransliteration.social;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.x1picturetransliteration.R;

public class CustomToast extends Toast {
    private Context context;
    public CustomToast(Context context) {
        super(context);
        this.context=context;
    }
    public Toast createCustomToast(boolean success, CharSequence text){
        // A fresh Toast is configured and returned instead of this instance, so the caller must
        // call show() on the result.
        Toast toast=new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The context must be an Activity, since it is cast to one to get its inflater.
        LayoutInflater layoutInflater=((Activity) context).getLayoutInflater();
        LinearLayout view=(LinearLayout) layoutInflater.inflate(R.layout.home_toast,null);

        TextView textView=view.findViewById(R.id.text);
        textView.setText(text);
        toast.setView(view);
        return toast;
    }
}
