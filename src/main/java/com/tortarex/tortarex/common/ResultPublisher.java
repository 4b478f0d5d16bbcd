/*
 * A Reactive Streams Publisher whose subscribe method does nothing with the subscriber it is
 * given.
 */
package com.tortarex.tortarex.common;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class ResultPublisher implements Publisher {
    @Override
    public void subscribe(Subscriber s) {

    }
}
