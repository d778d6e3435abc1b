package com.lanrilia.teleprompter.ui.main.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jaydenxiao.common.base.BaseView;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs a call off the main thread and hands its answer to the main thread, a failure to the
 * view's showErrorTip.
 */
class Rx {
    static <T> void call(Observable<T> observable, BaseView view, Action1<T> onAnswer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)))
                .subscribe(onAnswer, e -> view.showErrorTip(e.getMessage()));
    }
}
