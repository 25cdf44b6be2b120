/*
 * Shows a grid with one cell per question, marking answered and unanswered ones, a line counting
 * the unanswered questions, and a submit button. In onViewCreated the question list and hand-in
 * flag are read from the fragment arguments, the confirm dialog is built, the grid is set up and
 * CardAdapter is attached. A cell click leads toward jumpToQuestion, and submit either opens the
 * confirm dialog or goes straight to showReport. jumpToQuestion and showReport hand control to
 * ReadingComprehensionActivity and only log an error under any other host.
 */
package com.dralera.android.reading;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import unnamed.ShelfDialog;
import unnamed.ThemeIconDrawer;

/**
 * Show all questions for a page, can be clicked to jump to corresponding page for reading.
 */
public class AnswerCardFragment extends BaseFragment {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.cardDesc)
    TextView cardDesc;

    /**
     * Filled from the "reading-parameter" argument in onViewCreated; CardAdapter reads it
     * directly, so it is null until then.
     */
    ArrayList<QuestionItem> questions;

    private boolean handIn = false;

    /**
     * Computed once in onViewCreated; submit uses it to decide whether confirmation is needed.
     */
    private int unansweredCount;


    CardAdapter adapter;


    /**
     * A null Bundle leaves the fragment without arguments, yet onViewCreated reads them
     * unconditionally, so callers must pass one.
     */
    public static AnswerCardFragment newInstance(Bundle args) {
        AnswerCardFragment fragment = new AnswerCardFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_answer_card, container, false);
        rootView.setOnTouchListener(new TouchConsumeListener(this));
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before the grid is filled so submit can use it. It stays null until this method
        // runs, which is why submit and onPause() check for null.
        confirmDialog = ShelfDialog.create(getActivity());

        // Five columns, vertical orientation (1), not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, 1, false);
        gridLayoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        Bundle args = getArguments();

        questions = args.getParcelableArrayList("reading-parameter");

        handIn = args.getBoolean("hand_in");

        unansweredCount = countUnanswered(questions);


        if (unansweredCount > 0) {
            String unanswered = String.valueOf(unansweredCount);
            // "有 " is two characters, so the count starts at index 2 and ends at its length plus
            // 2; with 12 unanswered the text is "有 12 道题目没有做完" and both spans cover indices 2 to
            // 4, the "12".
            int dynamicLength = unanswered.length() + 2;
            SpannableString spanStr = new SpannableString("有 " + unanswered + " 道题目没有做完");
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blur_color)), 2, dynamicLength, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            // The count is drawn at 35dp in the blur color.
            spanStr.setSpan(new AbsoluteSizeSpan(35, true), 2, dynamicLength, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            cardDesc.setText(spanStr);
        } else cardDesc.setText("题目全部做完");

        adapter = new CardAdapter(this);
        mRecyclerView.setAdapter(adapter);

        WidgetUtils.setupRecyclerView(mRecyclerView);
    }

    /**
     * Counts items whose userAnswer is null or empty; bindHolder uses the same test, so this count
     * matches the unanswered icons in the grid.
     */
    private int countUnanswered(ArrayList<QuestionItem> questions) {
        int n = questions.size();
        int unanswered = 0;
        for (int i = 0; i < n; i++) {
            QuestionItem q = questions.get(i);
            if (TextUtils.isEmpty(q.userAnswer) || "".equals(q.userAnswer)) {
                unanswered += 1;
            }
        }
        return unanswered;
    }

    /**
     * Builds each cell in code rather than from a layout and binds it to a question by position.
     */
    static class CardAdapter extends RecyclerView.Adapter {

        static class CardViewHolder extends RecyclerView.ViewHolder {

            public CardViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            @InjectView(R.id.imageView)
            ImageView image;
        }

        /**
         * Kept so the adapter reads the fragment's current questions list and its resources.
         */
        final AnswerCardFragment fragment;

        public CardAdapter(AnswerCardFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Each cell is a 60dp square RelativeLayout holding a centered 38dp square image with 5px
         * margins.
         */
        public CardViewHolder makeHolder(ViewGroup parent, int viewType) {
            RelativeLayout layout = new RelativeLayout(parent.getContext());
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.MATRIX);
            int imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, fragment.getResources().getDisplayMetrics());
            int containerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, fragment.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageParams.setMargins(5, 5, 5, 5);
            image.setLayoutParams(imageParams);
            // The id must be R.id.imageView because CardViewHolder finds its image by that id when
            // it is injected.
            image.setId(R.id.imageView);

            layout.addView(image, imageParams);

            layout.setLayoutParams(new RecyclerView.LayoutParams(containerWidth, containerWidth));
            return new CardViewHolder(layout);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before onViewCreated has loaded the list.
            return fragment.questions == null ? 0 : fragment.questions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((CardViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return makeHolder(parent, viewType);
        }

        /**
         * The content description is the 1-based question number, so position 0 reads "1"; icon
         * style 2 marks an answered question and 1 an unanswered one.
         */
        public void bindHolder(CardViewHolder holder, int position) {
            QuestionItem item = fragment.questions.get(position);
            holder.image.setContentDescription(String.valueOf(position + 1));
            if (!TextUtils.isEmpty(item.userAnswer) && !"".equals(item.userAnswer)) {
                ThemeIconDrawer.applyIcon(holder.image, 2);
            } else
                ThemeIconDrawer.applyIcon(holder.image, 1);
            holder.image.setOnClickListener(new AnswerCardClickListener(fragment, position));
        }
    }

    /**
     * Sends the index to the host's showTask under "index"; since no "hide" flag is set, the
     * activity clears any pending report Bundle and shows the task page.
     */
    void jumpToQuestion(int index) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingComprehensionActivity) {
            Bundle args = new Bundle();
            args.putInt("index", index);
            ((ReadingComprehensionActivity) activity).showTask(args);
        } else Logger.logError("get a error activity");
    }

    @OnClick(R.id.submit)
    public void submit(View view) {
        // With nothing unanswered the report opens without asking; if the dialog has not been
        // created yet the report also opens directly.
        if (unansweredCount == 0)
            showReport();
        else if (confirmDialog != null) {
            String noUnAnswer = String.valueOf(unansweredCount);
            // The dialog's result goes to a DialogResultListener holding this fragment.
            confirmDialog.setLeftButtonText("返回").setRightButtonText("确定")
                    .setMessage("你还有" + noUnAnswer + "道题目没有做完," + "\n" + "确定要交卷么?")
                    .hideHeader().setListener(new DialogResultListener(this));

            confirmDialog.show();
        } else showReport();
    }

    ShelfDialog confirmDialog;

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed so the dialog does not stay on screen once the fragment leaves the foreground.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Passes this fragment's own argument Bundle to the activity, which writes its report keys
     * into that same Bundle.
     */
    final void showReport() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingComprehensionActivity) {
            ((ReadingComprehensionActivity) activity).showReport(getArguments());
        } else Logger.logError("get a error activity");
    }
}
