/*
 * Fluent front end for ShareImageBuilder: each setter writes one option into a single builder.
 * build checks that a content view was set and fills in a time-based file name if none exists. It
 * then saves and returns the file Uri, or null on failure. The builder is kept, so a second build
 * reuses the first generated name.
 */
package com.dralera.android.social;

import android.net.Uri;
import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ShareImageCreator {

    private ShareImageBuilder builder;

    public ShareImageCreator() {
        builder = new ShareImageBuilder();
    }

    /**
     * @param section which section to create share image
     * @return this creator
     */
    public ShareImageCreator setSection(PageSection section) {
        builder.section = section;
        return this;
    }

    public ShareImageCreator setContentView(View view) {
        builder.contentView = view;
        return this;
    }

    public ShareImageCreator setSaveToGallery(boolean saveToGallery) {
        builder.saveToGallery = saveToGallery;
        return this;
    }

    public ShareImageCreator setShowDecoration(boolean showDecoration) {
        builder.showDecoration = showDecoration;
        return this;
    }

    public Uri build() {
        //check necessary field
        if (builder.contentView == null) {
            // Fails before any file or capture work is done.
            throw new IllegalArgumentException("Can't create ShareImageCreator without setContentView");
        }

        if (builder.fileName == null) {
            // The name follows the yyyyMMdd-HH-mm-ss pattern of the builder's shared formatter in
            // the default time zone; the builder appends ".png".
            Calendar calendar = GregorianCalendar.getInstance();
            builder.fileName = ShareImageBuilder.dateFormat.format(calendar.getTime());
        }
        return builder.saveToFile();
    }
}
