/*
 * Keeps a fixed prefix at the start of the input text: whenever an edit drops or alters it, the
 * whole content is reset to the prefix.
 */
package com.dralera.android.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class AtPrefixTextWatcher implements TextWatcher {

    private final AnswerExperienceFragment fragment;

    AtPrefixTextWatcher(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    private String prefix;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null prefix turns the check off.
        if (prefix != null) {
            // Any edit that breaks the prefix discards all typed text, e.g. with prefix "@x "
            // deleting the space leaves just "@x " again.
            if (s.toString().length() < prefix.length() || ! s.toString().startsWith(prefix)) {
                // replace fires this watcher again, but the text then starts with the prefix, so
                // it stops there.
                s.replace(0, s.length(), prefix);
            }
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
