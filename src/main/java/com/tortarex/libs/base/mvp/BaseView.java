package com.tortarex.libs.base.mvp;

/**
 * Base of every contract's View. P is the presenter the view talks to, D the data a successful
 * request delivers.
 */
public interface BaseView<P, D> {

    /**
     * Called by the presenter on itself while it is being constructed.
     */
    void setPresenter(P presenter);

    void showLoading();

    void dismissLoading();

    void handleSuccess(D data);

    /**
     * The message is shown to the user as it is.
     */
    void handleError(String message);
}
