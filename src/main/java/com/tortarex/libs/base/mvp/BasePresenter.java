package com.tortarex.libs.base.mvp;

/**
 * Base of every contract's Presenter. start() runs the presenter's main work, usually a request;
 * stop() cancels whatever is still running.
 */
public interface BasePresenter {

    void start();

    void stop();
}
