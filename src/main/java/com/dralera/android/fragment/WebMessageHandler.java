/*
 * Turns handler messages into actions on an ExerciseFragment, mostly JavaScript calls into its web
 * view; unknown message codes are ignored.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.dralera.android.activity.SimilarActivity;

import unnamed.Logger;
import unnamed.PausableHandler;

public class WebMessageHandler extends PausableHandler {
	final ExerciseFragment fragment;

	public WebMessageHandler(ExerciseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void processMessage(Message msg) {
		switch (msg.what) {
			case 4098:
				String commandUrl = "javascript:uiCtrl.switchBackgroundColor(" + msg.obj + ")";
				Logger.logInfo("commandUrl:" + commandUrl);
				if (fragment.webView != null) {
					fragment.webView.loadUrl(commandUrl);
				} else {
					// A background change that arrives before the web view exists is handed to
					// queueMessage instead of being dropped.
					queueMessage(msg);
				}
				break;
			case 4097:
				Intent intent = new Intent(fragment.getActivity(), SimilarActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("qid", fragment.questionId);
				bundle.putInt("pageKemu", fragment.subject);
				bundle.putInt("flag-type", 3);
				intent.putExtras(bundle);
				// The request code 4097 matches the message code.
				fragment.startActivityForResult(intent, 4097);
				break;
			case 4099:
				if (fragment.webView != null) {
					fragment.webView.loadUrl("javascript:uiCtrl.onBack()");
				}
				break;
			case 4100:
				// The id and index are stored even if the web view is null; only the page update
				// is skipped. A null obj becomes the string "null".
				fragment.questionId = String.valueOf(msg.obj);
				fragment.currentIndex = msg.arg1;
				if (fragment.webView != null) {
					String seCommand = "javascript:uiCtrl.switchContent('" + fragment.getItemJson() + "')";
					fragment.webView.loadUrl(seCommand);
				}
				break;
			default:
				break;
		}
	}
}
