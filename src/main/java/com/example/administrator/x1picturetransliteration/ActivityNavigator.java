/*
 * A single process-wide event bus. post wraps a key and a payload into a two-element array and
 * pushes it into one serialized subject. subscribe keeps only the events whose key is the same
 * Class object (compared by reference), unwraps the payload and delivers it on the main thread. A
 * concurrent map holds at most one subscription per key, so unsubscribe can end it later.
 */
package com.example.administrator.x1picturetransliteration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** Event bus keyed by the receiving class; events are delivered on the UI thread. */
public class ActivityNavigator {
    private static final ActivityNavigator instance = new ActivityNavigator();

    /** Each event is {key, payload}. */
    private final Subject<Object[], Object[]> bus = new SerializedSubject<>(PublishSubject.<Object[]>create());
    private final Map<Class<?>, Subscription> subscriptions = new ConcurrentHashMap<>();

    public static ActivityNavigator getInstance() {
        return instance;
    }

    public void subscribe(final Class<?> key, Observer<Object> observer) {
        // Ending the previous subscription first means a second subscribe for the same key
        // replaces the first observer. Without it, the old observer would keep receiving events
        // and no handle would be left to stop it.
        unsubscribe(key);
        subscriptions.put(key, bus.filter(event -> event[0] == key)
                .map(event -> event[1])
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    public void unsubscribe(Class<?> key) {
        Subscription subscription = subscriptions.remove(key);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void post(Class<?> key, Object payload) {
        // A PublishSubject keeps nothing for later subscribers, so a post made while no one is
        // subscribed for that key is dropped.
        bus.onNext(new Object[]{key, payload});
    }
}
