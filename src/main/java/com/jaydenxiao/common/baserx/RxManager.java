/*
 * Tracks one screen's request subscriptions and bus events. on registers with the bus, keeps the
 * tag and observable pair, and adds a main-thread subscription. clear unsubscribes everything,
 * then unregisters each recorded pair.
 */
package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理一个页面的请求订阅和RxBus事件，clear时全部取消
 */
public class RxManager {
    private final RxBus mRxBus = RxBus.getInstance();
    /**
     * Each entry is {tag, observable}, because RxBus.unregister needs the original observable
     * rather than the observeOn chain that is subscribed.
     */
    private final List<Object[]> mObservables = new ArrayList<>();
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 监听事件，回调在主线程
     */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        mObservables.add(new Object[]{eventName, observable});
        add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed; after an error that listener's subscription
                        // ends and receives no further events.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 单个请求或监听
     */
    public void add(Subscription m) {
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added to it, so
        // a fresh one lets the manager be used again after clear.
        if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(m);
    }

    /**
     * 取消所有订阅和事件
     */
    public void clear() {
        mCompositeSubscription.unsubscribe();
        for (Object[] entry : mObservables) {
            mRxBus.unregister(entry[0], (Observable<?>) entry[1]);
        }
        mObservables.clear();
    }

    /**
     * 发送事件
     */
    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }
}
