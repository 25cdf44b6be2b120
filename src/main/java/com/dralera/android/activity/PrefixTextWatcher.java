/*
 * Keeps a fixed prefix at the start of an edit field. After every change, if the text no longer
 * begins with the prefix, the whole content is replaced by the prefix alone. A null prefix turns
 * the check off.
 */
package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PrefixTextWatcher implements TextWatcher {

	private String prefix;
	final AnswerQuestionActivity activity;

	PrefixTextWatcher(final AnswerQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

    @Override
    public void afterTextChanged(Editable s) {
        // Example with prefix "@Tom ": deleting its last character leaves "@Tom", which is
        // shorter, so it becomes "@Tom " again. The replace fires this watcher once more, but the
        // text then starts with the prefix, so nothing further happens.
        if(prefix!=null&&(s.toString().length()<prefix.length()||!s.toString().startsWith(prefix)))
            s.replace(0, s.length(),prefix);
    }
}
