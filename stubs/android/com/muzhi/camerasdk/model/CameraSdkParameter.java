// Stand-in for CameraSDK's picker/filter parameter (library not served by any registry).
package com.muzhi.camerasdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CameraSdkParameter implements Serializable {

    public static final String EXTRA_PARAMETER = "extra_camerasdk_parameter";

    private boolean show_camera;
    private boolean filter_image;
    private int max_image = 9;
    private ArrayList<String> image_list = new ArrayList<>();

    public void setShow_camera(boolean show_camera) {
        this.show_camera = show_camera;
    }

    public void setFilter_image(boolean filter_image) {
        this.filter_image = filter_image;
    }

    public int getMax_image() {
        return max_image;
    }

    public void setMax_image(int max_image) {
        this.max_image = max_image;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list != null ? image_list : new ArrayList<String>();
    }
}
