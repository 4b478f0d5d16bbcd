package com.tortarex.tortarex.view.dialog;

/**
 * Presenter for the filter contract. start and stop do nothing.
 */
public class FilterPresenter implements FilterContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

}
