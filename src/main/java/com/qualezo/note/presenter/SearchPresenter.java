/*
 * Ties SearchView to a SearchModel and adds no requests of its own; getModel returns a new model
 * on each call.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.model.SearchModel;
import com.qualezo.note.view.SearchView;

public class SearchPresenter extends BasePresenter<SearchView, SearchModel> {
    public SearchPresenter(SearchView mView) {
        super(mView);
    }

    @Override
    public SearchModel getModel() {
        return new SearchModel();
    }
}
