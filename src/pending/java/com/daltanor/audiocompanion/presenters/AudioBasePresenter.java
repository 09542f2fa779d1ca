package com.daltanor.audiocompanion.presenters;

import com.daltanor.commonbluetooth.base.BasePresenter;
import com.daltanor.commonbluetooth.base.BaseView;

import hc.CoroutineUtils;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineScope;
import jf.ExecutorDispatcher;

import u4.JobUtils;

import o9.ScopeFactory;

/**
 * Base presenter whose coroutines share one job, so cancelling that job stops all of them.
 */
public class AudioBasePresenter<T extends BaseView> extends BasePresenter<T> {
    private final CoroutineScope scope;

    public AudioBasePresenter(T view) {
        super(view);
        // The executor comes from the base presenter, so every subclass shares one thread and its
        // work runs in order.
        Executor executor = singleThreadExectuor;
        // Coroutines of this presenter run on the shared single-thread executor
        this.scope = ScopeFactory.createScope(CoroutineUtils.plus(new ExecutorDispatcher(executor), JobUtils.newJob()));
    }

    public final CoroutineScope getScope() {
        return this.scope;
    }
}
