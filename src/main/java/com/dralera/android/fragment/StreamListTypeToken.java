/*
 * Captures the generic type ArrayList<Stream> so that Gson can deserialize the messages array into
 * a list of streams.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Stream;

import java.util.ArrayList;

class StreamListTypeToken extends TypeToken<ArrayList<Stream>> {
    private final StreamResponseHandler outer;

    StreamListTypeToken(StreamResponseHandler outer) {
        this.outer = outer;
    }
}
