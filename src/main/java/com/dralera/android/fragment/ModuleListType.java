package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

/**
 * list<Comment> type 信息
 */
class ModuleListType extends TypeToken<ArrayList<Comment>> {

    /**
     * Subclassing TypeToken keeps the ArrayList<Comment> type argument available to Gson at
     * runtime.
     */
    final CommunityModuleFragment fragment;

    ModuleListType(CommunityModuleFragment fragment) {
        this.fragment = fragment;
    }
}
