package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Recognition on the result screen, and saving, loading and exporting works. */
public class WorksRequest extends BasePresenter {

    public WorksRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** General recognition: calls back with "imgs" (the uploaded URLs) and "result". */
    public void recognizeDocumentFiles(List<String> paths, DataCallback callback) {
        subscribe(recognize("2", paths), true, callback, null);
    }

    /** mode 0 a table, 1 a structured document: calls back with "imgs", "result" (HTML) and "orcResult". */
    public void recognizeText(int mode, String path, DataCallback callback) {
        subscribe(recognize(mode == 0 ? "4" : "5", Collections.singletonList(path)), true, callback, null);
    }

    /** Handwriting: calls back with "imgs" and "result". */
    public void recognizeHandwriting(String path, DataCallback callback) {
        subscribe(recognize("1", Collections.singletonList(path)), true, callback, null);
    }

    /** Calls back with the JSON text of the work or draft of this id. */
    public void getWork(String id, final DataCallback callback) {
        request(apiService.getWork(tokenFields(params("id", id))), true, data -> callback.getData(JSON.toJSONString(data)));
    }

    /** Saves the work (with "id", that record is updated); calls back with its id. */
    public void addWork(Map<String, String> params, final DataCallback callback) {
        request(apiService.addWork(tokenFields(params)), true, data -> callback.getData("" + data));
    }

    /** {id, exportType}: calls back with the exported file's URL. */
    public void exportWork(Map<String, String> params, final DataCallback callback) {
        request(apiService.exportWork(tokenFields(params)), true, data -> callback.getData("" + data));
    }
}
