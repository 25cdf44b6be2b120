/*
 * Binds the ask-question screen's views to the fields of an AskProblemActivity and clears them
 * again. inject looks up each view by id, casts it to the field's type and stores it on the
 * target, and attaches a listener to each of the eight clickable views. reset later drops every
 * stored view reference.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dralera.android.view.DrawView;
import com.dralera.android.web.DraleraWebView;
import com.telvivia.apptifen2016.R;

/**
 * Typed to AskProblemActivity or a subclass so that it can write the package-visible view fields
 * directly.
 */
public class AskProblemActivity$$ViewInjector<T extends AskProblemActivity> implements Injector<T> {

    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // One local is reused for every view that gets both a field and a listener, so the same
        // object is cast and then given its click listener.
        View view;
        view = finder.findRequiredView(source, R.id.action_back, "field 'action_back' and method 'setGoBackClick'");
        target.action_back = (TextView) finder.castView(view, R.id.action_back, "field 'action_back'");
        // Each clickable view gets its own listener object built from this injector and the
        // target.
        view.setOnClickListener(new GoBackClickListener(this, target) );

        view = finder.findRequiredView(source, R.id.action_cutok, "field 'action_cutOk' and method 'setAction_cutOkClick'");
        target.action_cutOk = (TextView) finder.castView(view, R.id.action_cutok, "field 'action_cutOk'");
        view.setOnClickListener(new CutOkClickListener(this, target) );

        view = finder.findRequiredView(source, R.id.action_close, "field 'action_close' and method 'setGoBackClick'");
        target.action_close = (ImageView) finder.castView(view, R.id.action_close, "field 'action_close'");
        // The description names setGoBackClick, but the listener class differs from the one used
        // for action_back, so the two buttons are wired separately.
        view.setOnClickListener(new GoBackButtonListener(this, target) );

        view = finder.findRequiredView(source, R.id.action_clean, "field 'action_clean' and method 'setActionOnClick'");
        target.action_clean = (ImageView) finder.castView(view, R.id.action_clean, "field 'action_clean'");
        view.setOnClickListener(new ActionClickListener(this, target) );

        view = finder.findRequiredView(source, R.id.action_prev, "field 'action_prev' and method 'setActionOnClick'");
        target.action_prev = (ImageView) finder.castView(view, R.id.action_prev, "field 'action_prev'");
        view.setOnClickListener(new ActionButtonClickListener(this, target) );

        view = finder.findRequiredView(source, R.id.action_next, "field 'action_next' and method 'setActionOnClick'");
        target.action_next = (ImageView) finder.castView(view, R.id.action_next, "field 'action_next'");
        view.setOnClickListener(new ActionViewClickListener(this, target) );

        view = finder.findRequiredView(source, R.id.takeapicture, "field 'takecapture' and method 'setTakeCaptureClick'");
        target.takecapture = (ImageView) finder.castView(view, R.id.takeapicture, "field 'takecapture'");
        view.setOnClickListener(new TakeCaptureClickListener(this, target) );

        // Stored as a plain View with no cast, because the field is declared as View.
        target.askContentlayout = finder.findRequiredView(source, R.id.askcontent, "field 'askContentlayout'");

        view = finder.findRequiredView(source, R.id.sendbutton, "field 'sendbutton' and method 'setActionOnClick'");
        target.sendbutton = (Button) finder.castView(view, R.id.sendbutton, "field 'sendbutton'");
        view.setOnClickListener(new ActionTextClickListener(this, target) );

        // The remaining five views get fields but no listeners.
        target.mTFWebView = (DraleraWebView) finder.castView(finder.findRequiredView(source, R.id.ask_webview, "field 'mTFWebView'"), R.id.ask_webview, "field 'mTFWebView'");
        target.contentEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.sendedit, "field 'contentEdit'"), R.id.sendedit, "field 'contentEdit'");
        target.UpRect = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.upRect_Rela, "field 'UpRect'"), R.id.upRect_Rela, "field 'UpRect'");
        target.DownRect = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.downRect_Rela, "field 'DownRect'"), R.id.downRect_Rela, "field 'DownRect'");
        target.drawview = (DrawView) finder.castView(finder.findRequiredView(source, R.id.cut_image, "field 'drawview'"), R.id.cut_image, "field 'drawview'");
    }

    @Override
    public void reset(T target) {
        target.action_back = null;
        target.action_cutOk = null;
        target.action_close = null;
        target.action_clean = null;
        target.action_prev = null;
        target.action_next = null;
        target.takecapture = null;
        target.askContentlayout = null;
        target.sendbutton = null;
        target.mTFWebView = null;
        target.contentEdit = null;
        target.UpRect = null;
        target.DownRect = null;
        target.drawview = null;
    }
}
