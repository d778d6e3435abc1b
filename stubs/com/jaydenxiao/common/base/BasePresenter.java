// Stand-in for the unpublished com.jaydenxiao.common module: only the members this app calls.
package com.jaydenxiao.common.base;

import android.content.Context;

public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }
}
