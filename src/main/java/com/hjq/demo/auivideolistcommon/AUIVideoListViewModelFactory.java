/*
 * Builds an AUIVideoListViewModel around the loader it was given, whatever class the provider asks
 * for. That model starts loading in its constructor, so each creation triggers a load. The cast to
 * T is unchecked, so the factory must be used only to obtain AUIVideoListViewModel.
 */
package com.hjq.demo.auivideolistcommon;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes an {@link AUIVideoListViewModel} that loads through the screen's loader.
 */
public class AUIVideoListViewModelFactory implements ViewModelProvider.Factory {

    private final AUIVideoListViewModel.DataLoader<?> loader;

    public AUIVideoListViewModelFactory(AUIVideoListViewModel.DataLoader<?> loader) {
        this.loader = loader;
    }

    @NonNull
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new AUIVideoListViewModel(loader);
    }
}
