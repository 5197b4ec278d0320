/*
 * Process-wide event bus. Each register call creates a new subject under its tag, so one tag can
 * have many listeners, and each of them receives every post. post copies the tag's list under the
 * lock and emits outside it, so a handler can register or unregister during delivery without
 * breaking the iteration. Posts to a tag that has no listeners are dropped and are not kept for
 * listeners that register later.
 */
package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：按事件名注册，post时发给该事件名下所有的订阅者
 */
public class RxBus {
    private static RxBus instance;

    private final Map<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    /**
     * 注册事件
     */
    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        // The serialized wrapper puts onNext calls from different posting threads in sequence, as
        // Rx requires of a subject.
        Subject<T, T> subject = new SerializedSubject<>(PublishSubject.<T>create());
        subjectList.add(subject);
        return subject;
    }

    /**
     * 取消注册
     */
    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            // Removal matches this exact subject, so the caller must pass the observable that
            // register returned, not one derived from it.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    /**
     * 发送事件
     */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjectList;
        synchronized (this) {
            List<Subject> subjects = subjectMapper.get(tag);
            if (subjects == null) {
                return;
            }
            // A copy, so that emitting works on a stable list while other threads change the map.
            subjectList = new ArrayList<>(subjects);
        }
        for (Subject subject : subjectList) {
            subject.onNext(content);
        }
    }
}
