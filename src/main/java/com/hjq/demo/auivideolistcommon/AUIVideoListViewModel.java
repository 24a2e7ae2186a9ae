package com.hjq.demo.auivideolistcommon;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds a video list for its screen across configuration changes. It loads the list once when it
 * is made ({@link #data}); {@link #refresh(boolean)} loads it again, into {@link #refreshedData}
 * for a refresh.
 */
public class AUIVideoListViewModel<T> extends ViewModel {

    public final MutableLiveData<T> data = new MutableLiveData<>();
    public final MutableLiveData<T> refreshedData = new MutableLiveData<>();
    private final DataLoader<T> loader;

    public AUIVideoListViewModel(DataLoader<T> loader) {
        this.loader = loader;
        refresh(false);
    }

    public void refresh(boolean isRefresh) {
        loader.load(result -> (isRefresh ? refreshedData : data).setValue(result));
    }

    /** Loads the list and answers through the callback (on the main thread). */
    public interface DataLoader<T> {

        void load(DataCallback<T> callback);
    }

    public interface DataCallback<T> {

        void onLoaded(T data);
    }
}
