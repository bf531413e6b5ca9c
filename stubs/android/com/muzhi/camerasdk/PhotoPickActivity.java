// Stand-in for CameraSDK's PhotoPickActivity (library not served by any registry): ticks up to max_image pictures on external storage.
package com.muzhi.camerasdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.muzhi.camerasdk.model.CameraSdkParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoPickActivity extends Activity {

    private CameraSdkParameter parameter;
    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parameter = (CameraSdkParameter) getIntent().getSerializableExtra(CameraSdkParameter.EXTRA_PARAMETER);
        // Pictures are found by walking external storage for .jpg, .jpeg and .png names, not
        // through the device's media store as CameraSDK's picker does. An unreadable or missing
        // storage directory gives an empty list.
        collectImages(Environment.getExternalStorageDirectory());
        // Newest pictures first, as a gallery shows them.
        Collections.sort(paths, (a, b) -> Long.compare(new File(b).lastModified(), new File(a).lastModified()));

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > parameter.getMax_image()) {
                listView.setItemChecked(position, false);
            }
            updateConfirmButton();
        });
        confirmButton = new Button(this);
        confirmButton.setOnClickListener(v -> confirm());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(confirmButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateConfirmButton();
    }

    private void collectImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collectImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private void updateConfirmButton() {
        int count = listView.getCheckedItemCount();
        confirmButton.setText("确定(" + count + "/" + parameter.getMax_image() + ")");
        confirmButton.setEnabled(count > 0);
    }

    private void confirm() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                picked.add(paths.get(i));
            }
        }
        parameter.setImage_list(picked);
        // The caller's own extras (e.g. "type") come back with the result.
        Intent data = new Intent();
        data.putExtras(getIntent());
        data.putExtra(CameraSdkParameter.EXTRA_PARAMETER, parameter);
        setResult(RESULT_OK, data);
        finish();
    }
}
