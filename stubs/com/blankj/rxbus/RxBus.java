// Stand-in for RxBus (com.blankj.rxbus): delivers posts on the main thread by event type and tag.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, "", callback);
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        subscriptions.add(new Subscription(subscriber, tag == null ? "" : tag, callback));
    }

    public void post(final Object event, String tag) {
        for (final Subscription s : subscriptions) {
            if (!s.tag.equals(tag) || !s.type.isInstance(event)) {
                continue;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                s.deliver(event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (subscriptions.contains(s)) {
                            s.deliver(event);
                        }
                    }
                });
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                subscriptions.remove(s);
            }
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<Object> callback;
        final Class<?> type;

        @SuppressWarnings("unchecked")
        Subscription(Object subscriber, String tag, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = (Callback<Object>) callback;
            this.type = eventType(callback);
        }

        void deliver(Object event) {
            callback.onEvent(event);
        }

        private static Class<?> eventType(Callback<?> callback) {
            Type superType = callback.getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
            return Object.class;
        }
    }
}
