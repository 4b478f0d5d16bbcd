/*
 * Turns network responses wrapped in ResultRO into plain results delivered on the Android main
 * thread. The two transformers, handleResultData and handleResultRO, move subscription to the io
 * scheduler and switch delivery to the main thread. They then flatMap each envelope into either a
 * one-item publisher or an error. The handleApi and handleApi4ResultRO overloads compose one of
 * these transformers onto a caller's Flowable and subscribe at once. They route the value, the
 * error message and completion either to a BaseView that shows a loading indicator or to a
 * HandleDataListener. Each call returns the Disposable, so the caller owns cancelling the request.
 */
package com.tortarex.tortarex.rxutil;

import com.tortarex.libs.base.mvp.BaseView;
import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.common.ResultRO;
import com.tortarex.tortarex.constant.ResultCode;
import com.tortarex.tortarex.exception.TokenTimeoutException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * @Description 线程切换封装
 */

public class RxHelper {
    /**
     * Log tag used for the null-envelope message; the catch branches log under "ResponseParser"
     * instead.
     */
    private static final String TAG = "RxHelper";

    /**
     * Builds a publisher that emits the given value once and then completes; if the subscriber
     * throws while receiving it, the exception is passed back through onError instead of escaping
     * subscribe.
     */
    private static <T> Publisher<T> creatPublisher(final T t) {
        return new Publisher<T>() {
            @Override
            public void subscribe(Subscriber<? super T> s) {
                try {
                    s.onNext(t);
                    s.onComplete();
                } catch (Exception e) {
                    s.onError(e);
                }
            }
        };
    }

    /**
     * Same single-shot publisher as creatPublisher, but the emitted item is the envelope's message
     * rather than its data, for calls whose only success payload is the text.
     */
    private static <String> Publisher<String> creatPublisher2(final ResultRO resultRO) {
        return new Publisher<String>() {
            @Override
            public void subscribe(Subscriber<? super String> s) {
                try {
                    s.onNext((String) resultRO.getMsg());
                    s.onComplete();
                } catch (Exception e) {
                    s.onError(e);
                }
            }
        };
    }

    /**
     * Convenience form with no extra step; passing null makes the success path go straight to the
     * view.
     */
    public static <T> Disposable handleApi(Flowable<ResultRO<T>> o, BaseView baseView) {
        return handleApi(o, baseView, null);
    }

    public static <T> Disposable handleApi(Flowable<ResultRO<T>> o, final BaseView baseView, final Additional<T> additional) {
        // Called synchronously on the caller's thread before subscribing, so the indicator shows
        // even if the request fails immediately.
        baseView.showLoading();
        return o.compose(RxHelper.<T>handleResultData())
                .subscribe(new io.reactivex.functions.Consumer<T>() {
                               @Override
                               public void accept(T t) throws Exception {
                                   // The optional hook runs before handleSuccess, so anything it
                                   // does with the data is finished when the view receives it; if
                                   // it throws, handleSuccess is not reached.
                                   if (additional != null) {
                                       additional.additional(t);
                                   }
                                   // dismissLoading appears in the success, error and completion
                                   // callbacks, so the indicator is hidden whichever way the
                                   // stream ends; a successful one-item stream reaches it twice,
                                   // here and again on completion.
                                   baseView.handleSuccess(t);
                                   baseView.dismissLoading();
                               }
                           }
                        ,new RxException(new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Only the message reaches the view: for a failed envelope that is
                                // the server's msg, and for a null envelope it is
                                // ResultCode.ERROR_INTERNET_CONNECT.
                                baseView.handleError(e.getMessage());
                                baseView.dismissLoading();
                            }
                        }),new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        baseView.dismissLoading();
                    }
                });
    }


    /**
     * Listener form without loading handling: a successful response fires onSuccess with the
     * unwrapped data and then onComplete, while a failure fires onError alone with the message
     * text.
     */
    public static <T> Disposable handleApi(Flowable<ResultRO<T>> o, final HandleDataListener<T> handleDataListener) {
        return o.compose(RxHelper.<T>handleResultData())
                .subscribe(new io.reactivex.functions.Consumer<T>() {
                               @Override
                               public void accept(T t) throws Exception {
                                   handleDataListener.onSuccess(t);
                               }
                           }
                        ,new RxException(new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                handleDataListener.onError(e.getMessage());
                            }
                        }),new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        handleDataListener.onComplete();
                    }
                });
    }


    /**
     * ResultRO variant for responses whose data is not used; success delivers the envelope's
     * message as a String.
     */
    public static Disposable handleApi4ResultRO(Flowable<ResultRO> o, BaseView baseView){
        return handleApi4ResultRO(o,baseView,null);
    }

    /**
     * Mirrors the typed BaseView overload, except that the optional hook takes no argument and the
     * view receives the message text.
     */
    public static Disposable handleApi4ResultRO(Flowable<ResultRO> o, final BaseView baseView, final Additional4ResultRO additional4ResultRO) {
        baseView.showLoading();
        return o.compose(RxHelper.<String>handleResultRO())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   if(additional4ResultRO != null){
                                       // Like the typed hook, this runs before the view is told of
                                       // success.
                                       additional4ResultRO.additional();
                                   }
                                   baseView.handleSuccess(s);
                                   baseView.dismissLoading();
                               }
                           }
                        ,new RxException(new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                baseView.handleError(e.getMessage());
                                baseView.dismissLoading();
                            }
                        }),new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        baseView.dismissLoading();
                    }
                });
    }

    /**
     * Listener form of the ResultRO variant; onSuccess receives the message text rather than any
     * data.
     */
    public static Disposable handleApi4ResultRO(Flowable<ResultRO> o, final HandleDataListener handleDataListener) {
        return o.compose(RxHelper.<String>handleResultRO())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   handleDataListener.onSuccess(s);
                               }
                           }
                        ,new RxException(new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                handleDataListener.onError(e.getMessage());
                            }
                        }),new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        handleDataListener.onComplete();
                    }
                });
    }


    /**
     * Callback set used by the listener overloads; in a successful stream onSuccess is followed by
     * onComplete, and a failure produces only onError.
     */
    public static interface HandleDataListener<D>{
        void onSuccess(D t);
        void onError(String errMsg);
        void onComplete();
    }

    /**
     * Hook run with the unwrapped data before the view's success handler.
     */
    public static interface Additional<T>{
        void additional(T t);
    }

    public static interface Additional4ResultRO{
        void additional();
    }

    /**
     * Unwraps ResultRO<T> into T. Because observeOn comes before flatMap, the envelope check below
     * runs on the main thread, and only the upstream work stays on the io scheduler.
     */
    public static <T> FlowableTransformer<ResultRO<T>, T> handleResultData() {
        return new FlowableTransformer<ResultRO<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<ResultRO<T>> upstream) {

                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<ResultRO<T>, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(ResultRO<T> baseRO) {

                                try {
                                    // A null envelope is reported as a connection failure whose
                                    // message is ResultCode.ERROR_INTERNET_CONNECT.
                                    if (baseRO == null) {
                                        Log4me.e(TAG, "baseRO == null!");
                                        return Flowable.error(new Throwable(ResultCode.ERROR_INTERNET_CONNECT));
                                    }
                                    // Success emits exactly one item, getData(), then completes;
                                    // for example, an envelope with isSuccess true and data "abc"
                                    // yields onSuccess("abc") followed by onComplete.
                                    if (baseRO.isSuccess()) {
                                        return RxHelper.creatPublisher(baseRO.getData());
                                    } else if (baseRO.getCode() == ResultCode.ERROR_CODE_TOKEN_TIME_OUT) {
                                        // The token-timeout code gets its own exception type, so
                                        // error handlers can tell an expired session from other
                                        // failures; the server message is kept.
                                        return Flowable.error(new TokenTimeoutException(baseRO.getMsg()));
                                    } else {
                                        // Any other failure code becomes a plain Throwable whose
                                        // message is the server's msg, which is what handleError
                                        // or onError then receives.
                                        return Flowable.error(new Throwable(baseRO.getMsg()));
                                    }
                                } catch (Exception e) {
                                    // Anything thrown while inspecting the envelope is logged and
                                    // replaced by an error carrying ResultCode.ERROR_RESPONSE, so
                                    // the original exception does not reach the subscriber.
                                    e.printStackTrace();
                                    Log4me.e("ResponseParser", e.getMessage());
                                    return Flowable.error(new Exception(ResultCode.ERROR_RESPONSE));
                                }
                            }
                        });
            }
        };
    }

    /**
     * Same scheduling and error mapping as handleResultData, but on success it emits the
     * envelope's message through creatPublisher2 instead of its data.
     */
    public static <String> FlowableTransformer<ResultRO, String> handleResultRO() {
        return new FlowableTransformer<ResultRO, String>() {
            @Override
            public Publisher<String> apply(Flowable<ResultRO> upstream) {

                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<ResultRO, Publisher<String>>() {
                            @Override
                            public Publisher<String> apply(ResultRO baseRO) {

                                try {
                                    if (baseRO == null) {
                                        Log4me.e(TAG, "baseRO == null!");
                                        return Flowable.error(new Throwable(ResultCode.ERROR_INTERNET_CONNECT));
                                    }
                                    if (baseRO.isSuccess()) {
                                        // Emits getMsg() from the successful envelope as the
                                        // single item, then completes.
                                        return RxHelper.creatPublisher2(baseRO);
                                    } else if (baseRO.getCode() == ResultCode.ERROR_CODE_TOKEN_TIME_OUT) {
                                        return Flowable.error(new TokenTimeoutException(baseRO.getMsg()));
                                    } else {
                                        return Flowable.error(new Throwable(baseRO.getMsg()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log4me.e("ResponseParser", e.getMessage());
                                    return Flowable.error(new Exception(ResultCode.ERROR_RESPONSE));
                                }
                            }
                        });
            }
        };
    }

    /**
     * Only the thread switch, with no unwrapping or error mapping, for streams that are not
     * ResultRO envelopes.
     */
    public static <T> FlowableTransformer<T, T> ioTomain() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {

                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
