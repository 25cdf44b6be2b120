/*
 * Handles a tap on an answer row: the user's own answer opens the solution menu, while anyone
 * else's opens a two-item sheet to report it or open the author's page.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Comment;
import com.telvivia.apptifen2016.R;

import unnamed.ShelfDialog;

class AnswerItemClickListener implements View.OnClickListener {

    final AnswerExperienceFragment$ExperienceAnswerAdapter adapter;
    final Comment answer;
    final int position;
    final boolean mine;

    AnswerItemClickListener(AnswerExperienceFragment$ExperienceAnswerAdapter adapter, boolean mine,
                            Comment answer, int position) {
        this.adapter = adapter;
        this.mine = mine;
        this.answer = answer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (mine) {
            // Passes true here, where AnswerUserClickCallback passes false for the same menu.
            adapter.fragment.showSolutionMenu(true, answer, position);
        } else {
            // items and icons are matched by index; the menu listener compares the chosen text
            // with items[0] to tell report from home page.
            final String[] items = {"举报答案", "进入他的主页"};
            final int[] icons = {R.drawable.ic_report_answer, R.drawable.ic_home};
            ShelfDialog dialog = ShelfDialog.create(adapter.fragment.getActivity());
            dialog.hideHeader()
                    .setIconItems(items, icons)
                    .setListener(new AnswerItemMenuListener(this, items, dialog))
                    .show();
        }
    }
}
