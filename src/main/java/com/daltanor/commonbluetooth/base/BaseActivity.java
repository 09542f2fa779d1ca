package com.daltanor.commonbluetooth.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * An activity driven by presenters: each lifecycle step of the activity is passed on to every
 * presenter it lists.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /** Posts the screens' delayed UI work (re-enabling a switch after a write) to the main thread. */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** The presenters of this screen; read during onCreate, so they must exist before it. */
    public abstract List<? extends BasePresenter<?>> getPresenters();

    @Override
    public Context getContext() {
        return this;
    }

    /** The layout a screen that sets its own content view inflates; 0 where the screen uses a binding. */
    protected int getLayoutResourceId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The presenters start once the subclass's onCreate has run: some subclasses create their
     * presenters after calling super.onCreate (the landing screen), others before it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        List<? extends BasePresenter<?>> presenters = getPresenters();
        if (presenters == null) {
            return;
        }
        for (BasePresenter<?> presenter : presenters) {
            if (presenter != null) {
                presenter.optionalOnCreate(getIntent());
            }
        }
        for (BasePresenter<?> presenter : presenters) {
            if (presenter != null) {
                presenter.onInit(getIntent());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BasePresenter<?> presenter : presenters()) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BasePresenter<?> presenter : presenters()) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BasePresenter<?> presenter : presenters()) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BasePresenter<?> presenter : presenters()) {
            presenter.onDestroy();
        }
    }

    private List<BasePresenter<?>> presenters() {
        List<BasePresenter<?>> result = new java.util.ArrayList<>();
        List<? extends BasePresenter<?>> presenters = getPresenters();
        if (presenters != null) {
            for (BasePresenter<?> presenter : presenters) {
                if (presenter != null) {
                    result.add(presenter);
                }
            }
        }
        return result;
    }
}
