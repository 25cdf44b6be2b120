/*
 * Subclasses Gson's TypeToken so that the generic type ArrayList<OffLine> is kept at runtime,
 * letting a JSON array be deserialised into a list of offline entries.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.OffLine;

import java.util.ArrayList;

class OffLineListTypeToken extends TypeToken<ArrayList<OffLine>> {
    final OffLineManagerActivity activity;

    OffLineListTypeToken(OffLineManagerActivity activity) {
        this.activity = activity;
    }
}
