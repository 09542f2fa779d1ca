/*
 * Base presenter holding the view, the Context and a list of the AsyncTasks it has registered.
 * registerAsyncTask can first cancel every tracked task. cancelAsyncTasks cancels each task with
 * interruption and empties the list, and both methods do this under the presenter's lock. The
 * lifecycle hooks are empty here, and subclasses override them.
 */
package com.tallavik.android.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class Presenter<T> {

    protected T mView;
    protected Context mContext;
    private List<AsyncTask> mAsyncTaskList;

    public Presenter(Context ctx, T view){
        mAsyncTaskList = new ArrayList<>();
        mContext = ctx;
        mView = view;
    }
    
    /**
     * Requires mContext to be an Activity; the zero animation ids make the finish happen without a
     * transition.
     */
    public void finishActivity() {
    	((Activity)mContext).overridePendingTransition(0, 0);
    	((Activity)mContext).finish();
    }
    
    public void onCreate() {}
    public void onStart() {}
    public void onResume() {}
    public void onStop() {}
    public void onPause() {}
    public void onDestroy() {}
    
    public <T extends AsyncTask> T registerAsyncTask(T task, boolean cancelAllPrevious) {
        if(cancelAllPrevious) {
            cancelAsyncTasks();
        }
        synchronized (this) {
            mAsyncTaskList.add(task);
        }
        return task;
    }

    public synchronized void cancelAsyncTasks() {
        for (AsyncTask task : mAsyncTaskList) {
            task.cancel(true);
        }
        mAsyncTaskList.clear();
    }
}
