package com.dralera.android.view;

import android.app.Dialog;

/**
 * Holds the dialog a DismissRunnable closes. The dialog is read when the runnable runs, so it may
 * be replaced after the runnable was posted.
 */
public class DialogHolder {
	public Dialog dialog;
}
