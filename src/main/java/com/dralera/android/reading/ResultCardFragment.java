/*
 * Shows the outcome of a reading task: a five-column grid of per-question cells, the count of
 * correct answers, and a button for reviewing incorrect ones. The question list comes from the
 * arguments under reading-parameter. Tapping a cell or one of the two buttons sends those same
 * arguments, plus an index and a hide flag, back to ReadingComprehensionActivity.showTask.
 */
package com.dralera.android.reading;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.base.BaseFragment;
import com.dralera.jlatex.question.QuestionItem;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.Logger;

public class ResultCardFragment extends BaseFragment {
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.score)
    TextView score;
    @InjectView(R.id.incorrect)
    TextView incorrect;

    ArrayList<QuestionItem> questions;
    ResultCardFragment$CardAdapter adapter;

    /**
     * Incremented by countCorrect and used to enable or disable the incorrect button.
     */
    int wrongCount = 0;

    public static ResultCardFragment newInstance(Bundle args) {
        ResultCardFragment fragment = new ResultCardFragment();
        if (null != args) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_card, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        lm.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(lm);

        // The arguments must carry the list under reading-parameter, since countCorrect iterates
        // it directly.
        questions = getArguments().getParcelableArrayList("reading-parameter");
        adapter = new ResultCardFragment$CardAdapter(this);
        mRecyclerView.setAdapter(adapter);

        WidgetUtils.setupRecyclerView(mRecyclerView);
        // countCorrect also marks every question as submitted and showing analysis, so later pages
        // see these shared items as finished.
        int correctCount = countCorrect(questions);
        score.setText(String.valueOf(correctCount));

        // For example, 10 questions with 7 correct show 7 and enable the button. With all correct,
        // the button is disabled, with white text and the grey background.
        boolean state = wrongCount > 0;
        incorrect.setEnabled(state);
        incorrect.setClickable(state);
        incorrect.setTextColor(state ? getResources().getColor(R.color.text_btn_color) : 0xFFFFFFFF);

        WidgetUtils.setBackground(incorrect, WidgetUtils.getDrawable(getActivity(),
            state ? R.drawable.circle_btn_bg_selector : R.drawable.circle_grey_disable_button));
    }

    private int countCorrect(ArrayList<QuestionItem> questions) {
        int correctNum = 0;
        for (int i = 0; i < questions.size(); i++) {
            QuestionItem item = questions.get(i);
            item.submitted = true;
            item.showAnalysis = true;
            if (item.isCorrect()) {
                correctNum++;
            } else {
                wrongCount++;
            }
        }
        return correctNum;
    }

    /**
     * index is either a cell position or -2 or -3 from the two buttons. It is written into this
     * fragment's own arguments bundle, which already holds the question list, and passed to
     * showTask. Any other host only logs an error.
     */
    void navigateTo(int index) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingComprehensionActivity) {
            Bundle taskArgs = getArguments();
            taskArgs.putInt("index", index);
            taskArgs.putBoolean("hide", true);
            ((ReadingComprehensionActivity) activity).showTask(taskArgs);
        } else {
            Logger.logError("get a error activity");
        }
    }

    @OnClick(R.id.incorrect)
    public void goIncorrect(View view) {
        navigateTo(-2);
    }

    @OnClick(R.id.analysis)
    public void goAnalysis(View view) {
        navigateTo(-3);
    }
}
