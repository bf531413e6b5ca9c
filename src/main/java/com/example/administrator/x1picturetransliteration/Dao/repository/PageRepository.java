/*
 * Keeps page records in a table named page inside the SQLite file app.db, at schema version 1.
 * loadAll returns an Observable that reads every name when subscribed and leaves the choice of
 * thread to the caller. save inserts one row on the io scheduler and calls back on the main
 * thread. Both reach the database through one static helper, which is rebuilt whenever the
 * application context changes.
 */
package com.example.administrator.x1picturetransliteration.Dao.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.administrator.x1picturetransliteration.Dao.entity.Page;
import com.example.administrator.x1picturetransliteration.MyApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Stores Page records in the app's SQLite database. */
public class PageRepository {
    public interface PageCallback {
        void onComplete();
    }

    private static DbHelper helper;

    /**
     * Synchronized so that two threads cannot each build a helper at once. The stored context is
     * compared by reference, so a new application instance is detected as a different context.
     */
    private static synchronized DbHelper helper() {
        // One helper per application instance (a Robolectric test starts a new one each time).
        if (helper == null || helper.context != MyApplication.getContext()) {
            if (helper != null) {
                // Closing the old helper releases its open database before a new helper opens the
                // same file.
                helper.close();
            }
            helper = new DbHelper(MyApplication.getContext());
        }
        return helper;
    }

    /** Emits every stored page as one list, read when subscribed. */
    public Observable<List<Page>> loadAll() {
        return Observable.fromCallable(() -> {
            List<Page> pages = new ArrayList<>();
            // try-with-resources closes the cursor even when reading a row throws.
            try (Cursor cursor = helper().getReadableDatabase().rawQuery("SELECT name FROM page", null)) {
                while (cursor.moveToNext()) {
                    Page page = new Page();
                    // Column 0 is name, the only column the query selects.
                    page.setName(cursor.getString(0));
                    pages.add(page);
                }
            }
            return pages;
        });
    }

    /** Inserts the page off the UI thread, then calls back on the UI thread. */
    public void save(final Page page, final PageCallback callback) {
        Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("name", page.getName());
            // The callback only signals completion; the row id that insertOrThrow returns is
            // discarded.
            return helper().getWritableDatabase().insertOrThrow("page", null, values);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> callback.onComplete());
    }

    private static class DbHelper extends SQLiteOpenHelper {
        final Context context;

        DbHelper(Context context) {
            // With the version fixed at 1, onCreate runs only when app.db does not exist yet, and
            // onUpgrade is never reached.
            super(context, "app.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The id is assigned automatically and name has no unique constraint, so saving the
            // same name twice stores two rows.
            db.execSQL("CREATE TABLE page (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
