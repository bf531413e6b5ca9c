package com.example.administrator.x1picturetransliteration.Home.mvp.presenter;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.UserWorkListBean;

import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/** The saved works and the drafts, page by page; renaming and deleting them. */
public class WorkListPresenter extends BasePresenter {
    private int page = 0;

    public WorkListPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * {type, name?} of saved works: true starts again at page 1, false loads the next page; calls
     * back with its list of UserWorkListBean. The third argument is not used.
     */
    public void loadWorkList(boolean first, Map<String, String> params, Object unused, DataCallback callback) {
        loadPage(first, params, true, callback);
    }

    /** As loadWorkList, for the drafts. */
    public void loadTempWorkList(boolean first, Map<String, String> params, DataCallback callback) {
        loadPage(first, params, false, callback);
    }

    private void loadPage(boolean first, Map<String, String> params, boolean works, final DataCallback callback) {
        final int next = nextPage(first, page);
        Map<String, String> fields = tokenFields(params);
        fields.put("page", "" + next);
        Observable<String> observable = works ? apiService.workList(fields) : apiService.tempWorkList(fields);
        request(observable, false, data -> {
            page = next;
            callback.getData(toList(data, UserWorkListBean.class));
        });
    }

    /** Deletes the works of these comma-separated ids. */
    public void deleteWorks(String ids, DataCallback callback) {
        request(apiService.deleteWorks(tokenFields(params("ids", ids))), true, callback);
    }

    /** {id, type, name}: renames the work or draft. */
    public void renameWork(Map<String, String> params, DataCallback callback) {
        request(apiService.renameWork(tokenFields(params)), true, callback);
    }
}
