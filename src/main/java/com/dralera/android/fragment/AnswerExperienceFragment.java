/*
 * Runs the screen for a single question. It shows the problem and its answers in a RecyclerView
 * through ExperienceAnswerAdapter and pages answers ten at a time. It posts answers, comments,
 * replies, edits, deletions and likes through ApiClient, using callback objects that receive this
 * fragment. The shared state is the solutions list, which the adapter indexes directly, plus the
 * input-bar state: inputMode selects what sendSolution submits, and solutionIndex, commentIndex,
 * replyTarget and picturePath say which answer, reply target or picture it uses. Tapping an image
 * zooms it into an animated full-screen preview, and leaving the screen hands the updated problem
 * back to the calling activity.
 */
package com.dralera.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.ReportDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseFragment;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

import unnamed.CacheDirs;
import unnamed.HashUtils;
import unnamed.ImageLoaderHelper;
import unnamed.ImageUploader;
import unnamed.Logger;
import unnamed.MoreMenuHelper;
import unnamed.PhotoPicker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;
import unnamed.ScreenUtils;
import unnamed.ShelfDialog;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.UserInfo2;

public class AnswerExperienceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.divider)
    View divider;

    @InjectView(R.id.rl_loading)
    RelativeLayout rl_loading;

    @InjectView(R.id.iv_photo)
    PhotoView iv_photo;

    @InjectView(R.id.container)
    View container;
    @InjectView(R.id.photo_container)
    View photo_container;

    LinearLayoutManager layoutManager;
    AnswerExperienceFragment$ExperienceAnswerAdapter answerAdapter;

    /**
     * Read from the launching intent in onCreate and handed back in goBack. The header row and
     * every problem request dereference it without a null check.
     */
    Comment problem;

    /**
     * Answers in display order. Answer i is adapter row 2i+1 and its comment row is 2i+2, so any
     * change here needs the matching notify call on answerAdapter.
     */
    final LinkedList<Comment> solutions = new LinkedList<Comment>();

    /**
     * Filled in by the adapter when it binds the current user's answer. Edit mode reads it to show
     * and keep that answer's image.
     */
    boolean hasSolutionImage = false;
    String solutionImgUrl;

    /**
     * commentIndex picks the answer that a mode-1 comment goes to. replyTarget supplies the user,
     * quoted content and answer for a mode-2 reply.
     */
    int commentIndex;
    Comment replyTarget;
    AtPrefixTextWatcher inputWatcher;
    // 0: answer the problem, 1: comment on an answer, 2: reply to a comment, 3: edit own answer
    int inputMode = 0;

    @InjectView(R.id.tv_input)
    TextView tv_input;

    @InjectView(R.id.et_input)
    EditText et_input;

    @InjectView(R.id.sendbutton)
    Button sendButton;

    @InjectView(R.id.tv_down)
    TextView tv_down;

    @InjectView(R.id.tv_cancel)
    TextView tv_cancel;

    @InjectView(R.id.takeapicture)
    ImageView takePicture;

    /**
     * Index into solutions of the answer being edited in mode 3.
     */
    int solutionIndex;

    String picSmallUrl;

    /**
     * Set when a page request starts. loadSolutions ignores calls while it is true, so only one
     * page request is in flight at a time.
     */
    boolean isLoading = false;

    /**
     * Filled on first use by isCurrentUser and reused afterwards.
     */
    private String currentUserCode;

    /**
     * imageHeight keeps a 16:9 box. For example, a 1080-pixel-wide screen gives 1080 * 9 / 16 =
     * 607 with integer division.
     */
    int screenWidth;
    int imageHeight;

    /**
     * photoRect and photoScale hold the thumbnail's start bounds and scale from showPhotoPreview,
     * and hidePhotoPreview animates back to them. photoAnimator keeps the latest animation so the
     * next one, or goBack, can cancel it.
     */
    private float photoScale;
    private Rect photoRect = new Rect();
    Animator photoAnimator;
    View photoSourceView;

    /**
     * Local path of the picture picked for the next submission; null or empty means no picture.
     */
    String picturePath;

    Uri cameraUri;  //相机拍照所得图片的地址

    @InjectView(R.id.rl_input)
    RelativeLayout rl_input;

    @InjectView(R.id.rl_my_solution)
    RelativeLayout rl_my_solution;

    @InjectView(R.id.btn_my_solution)
    Button btn_my_solution;

    Comment mySolution;

    private MoreMenuHelper menuHelper;

    boolean isSolved = false;

    /**
     * True when the last page came back full with ten answers, meaning more may exist.
     */
    boolean hasMore = false;

    Drawable solvedIcon;
    float solvedIconHeight;
    float solvedIconWidth;

    ReportDialog popup;

    // Reads the problem handed over by the starting activity.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getActivity().getIntent();
        problem = (Comment) intent.getSerializableExtra("q-answer-tag");
        picSmallUrl = intent.getStringExtra("pic_small_url");
        // A missing extra defaults to 16 and leaves the problem as it came. Any other value marks
        // it uninitialised, which makes the adapter hide the header content.
        if(intent.getIntExtra("q-flag-tag", 16) != 16) {
            problem.setInit(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_experience, container, false);
        ButterKnife.inject(this, view);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter reads the solved icon and these sizes when it draws a solved title.
        solvedIconHeight = ScreenUtils.dpToPx(20, getResources());
        solvedIconWidth = ScreenUtils.dpToPx(45, getResources());
        solvedIcon = WidgetUtils.getDrawable(getActivity(), R.drawable.ic_solved);

        inputWatcher = new AtPrefixTextWatcher(this);

        tv_input.setOnClickListener(new AnswerExperienceInputClickListener(this));
        tv_cancel.setOnClickListener(new ResetClickListener(this));
        tv_down.setOnClickListener(new AnswerExperienceClickListener(this));
        et_input.addTextChangedListener(inputWatcher);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(false);

        mRecyclerView.setLayoutManager(layoutManager);
        answerAdapter = new AnswerExperienceFragment$ExperienceAnswerAdapter(this);

        mRecyclerView.setAdapter(answerAdapter);

        ImageLoaderHelper.attachScrollPauser(mRecyclerView);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.addOnItemTouchListener(new AnswerExperienceTouchListener(this));
        mRecyclerView.addOnScrollListener(new AnswerExperienceScrollListener(this));

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.srp_one,
                R.color.srp_two,
                R.color.srp_three,
                R.color.srp_four);
        mSwipeRefreshLayout.setEnabled(true);
        // The refresh spinner starts on because reloadData is called at the end of this method.
        mSwipeRefreshLayout.setRefreshing(true);

        screenWidth = ScreenUtils.getScreenSize(getActivity())[0];
        imageHeight = screenWidth * 9 / 16;

        menuHelper = new MoreMenuHelper();
        menuHelper.setListener(new AnswerExperienceMenuListener(this));

        showLoading();
        reloadData();
    }

    /**
     * Offset 0 makes applySolutions replace the list instead of appending to it.
     */
    private void reloadData() {
        fetchProblem();
        loadSolutions(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        menuHelper.onMoreItemClicked(menuItem, getActivity().findViewById(R.id.toolbar));
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menuHelper.createOptionsMenu(inflater, menu);
    }

    @Override
    public void onPause() {
        super.onPause();

        if(popup != null) {
            popup.dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.logError();
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Request 100 is the camera. A bitmap in the "data" extra is saved and its path
                // used; otherwise the picture is taken from cameraUri, if one is set.
                case 100:
                    if (data != null && data.hasExtra("data")) {
                        Bitmap bitmap = data.getParcelableExtra("data");
                        picturePath = getPathFromUri(saveBitmapToUri(getActivity(), bitmap));
                    } else {
                        Logger.logInfo("REQEST_CODE_CAMERA ; cameraUri is " +
                                (cameraUri == null ? "null" : cameraUri.toString()));
                        if (cameraUri != null) {
                            picturePath = cameraUri.getPath();
                        }
                    }
                    break;

                // Request 101 is a gallery pick; PhotoPicker turns its content URI into a file
                // path.
                case 101:
                    if (data != null) {
                        cameraUri = data.getData();
                        picturePath = PhotoPicker.getPath(getActivity(), cameraUri);
                    }
                    break;
            }

            // The file is decoded twice: first only for its size, then subsampled towards the 60dp
            // thumbnail width. For example, at 3 pixels per dp the width is 180, so a
            // 4000-pixel-wide photo gives ratio 22. A photo narrower than 180 pixels gives 0,
            // which BitmapFactory treats as no subsampling.
            if (picturePath != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picturePath, options);

                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
                int ratio = options.outWidth / width;
                options.inSampleSize = ratio;
                options.outWidth = width;
                options.outHeight = width;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
                if (bitmap != null) {
                    // The corner radius is a twelfth of the thumbnail width, for example 15 pixels
                    // for 180.
                    RoundedDrawable drawable = new RoundedDrawable(bitmap, width / 12, 0);
                    takePicture.setImageDrawable(drawable);
                } else {
                    // Clearing the path on a failed decode stops the next send from uploading an
                    // unreadable file.
                    picturePath = null;
                    showToast("图片解析错误,请重新选择", ToastColors.redColor);
                }
            } else {
                showToast("图片解析错误,请重新选择", ToastColors.redColor);
            }
        }

        // Result 10002, which the debug log below names the delete result, means the user's own
        // answer was deleted. Its row pair is removed, the total drops by one, and the input bar
        // returns to answering mode with an empty text and the default picture.
        if (requestCode == 1000
                && resultCode == 10002) {
            showInputView();

            // The answer is found by its author's user code, so mySolution must be set here. If no
            // answer matches, index stays 0 and the first answer is removed.
            int index = 0;
            for (int i = 0; i < solutions.size(); i++) {
                if (solutions.get(i).getUserCode().equals(mySolution.getUserCode())) {
                    index = i;
                    break;
                }
            }
            mySolution = null;
            solutions.remove(index);
            // An answer takes two rows, so removing answer 1 removes rows 3 and 4. The following
            // notifyItemChanged rebinds whichever row has moved into position 3.
            answerAdapter.notifyItemRangeRemoved(index * 2 + 1, 2);
            answerAdapter.notifyItemChanged(index * 2 + 1);

            // parseInt throws NumberFormatException if the stored total is not a plain number.
            // Afterwards rows 0 and 1 are refreshed so the header shows the new count.
            int solutionTotal = Integer.parseInt(problem.getSolutionsTotal());
            problem.setSolutionsTotal(String.valueOf(solutionTotal - 1));
            answerAdapter.notifyItemRangeChanged(0, 2);


            inputMode = 0;
            et_input.setText("");
            resetPictureThumb();
            applyDisplayMode();
            Logger.logDebug("MySolutionActivity.RESULT_DELETE");

        } else if (requestCode == 1000
                && resultCode == 10001) {
            // Result 10001 returns the edited answer in the "my_solution" extra, which replaces
            // the old answer at the same index. data must be non-null here.
            int index = 0;
            for (int i = 0; i < solutions.size(); i++) {
                if (solutions.get(i).getUserCode().equals(mySolution.getUserCode())) {
                    index = i;
                    break;
                }
            }
            mySolution = (Comment) data.getSerializableExtra("my_solution");
            solutions.set(index, mySolution);
            answerAdapter.notifyItemChanged(index * 2 + 1);
        }
    }

    @Override
    public void goBack() {
        // Back first cancels a running zoom animation, then closes an open photo preview, and only
        // otherwise leaves the screen with the updated problem.
        if (photoAnimator != null && photoAnimator.isRunning()) {
            photoAnimator.cancel();
        } else if (photo_container.isShown()) {
            postRunnable(new AnswerExperienceRefreshRunnable(this));
        } else {
            hideKeyboard();
            Intent intent = getActivity().getIntent();
            Bundle bundle = intent.getExtras();
            // The problem is returned under result code 1; its total is set to the number of
            // answers held only once every page is loaded.
            if (!hasMore) {
                problem.setSolutionsTotal(String.valueOf(solutions.size()));
            }
            bundle.putSerializable("q-answer-tag", problem);
            intent.putExtras(bundle);
            getActivity().setResult(1, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    @OnClick(R.id.sendbutton)
    public void sendSolution(View view) {
        // An empty input only shows a toast. Mode 0 posts a new answer, uploading a picture first
        // if one is chosen. Modes 1 and 2 post a comment or a reply, and mode 3 updates the answer
        // at solutionIndex.
        String content = et_input.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("输入描述才可以进行提问", ToastColors.redColor);
        } else {
            switch (inputMode) {
                case 0:
                    uploadPictureAndSubmit();
                    break;
                case 1:
                case 2:
                    postComment(content);
                    break;
                case 3:
                    // In edit mode a newly picked picture is uploaded. Without one, the answer's
                    // existing image URL is sent again if it has one; otherwise no image is sent.
                    if (!TextUtils.isEmpty(picturePath)) {
                        uploadPictureAndSubmit();
                    } else if (hasSolutionImage) {
                        Comment solution = solutions.get(solutionIndex);
                        updateSolution(solution.getImgUrl());
                    } else {
                        updateSolution(null);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.return_prepage, R.id.turnleft, R.id.turnright})
    public void controlPicture(View view) {
        // The back and rotate buttons share this handler; each rotate tap turns the preview a
        // quarter turn.
        int id = view.getId();
        if (id == R.id.return_prepage) {
            hidePhotoPreview();
        } else if (id == R.id.turnleft) {
            iv_photo.setRotationBy(-90f);
        } else if (id == R.id.turnright) {
            iv_photo.setRotationBy(90f);
        }
    }

    @OnClick(R.id.takeapicture)
    public void imageChooser(View view) {
        showImageChooser();
    }


    private void fetchProblem() {
        String url = "/wenda/problems/" + problem.getProblemId();

        ApiClient.getCdn(url, null, new AnswerExperienceProblemCallback(this, "[fetchProblem](" + url + ")"));
    }

    /**
     * Pages are ten answers long, and applySolutions compares the returned count with the same ten
     * to set hasMore.
     */
    void loadSolutions(int offset) {
        if(!isLoading) {
            isLoading = true;
            String url = "/wenda/problems/" + problem.getProblemId() + "/solutions";

            RequestParams requestParams = new RequestParams();
            requestParams.put("limit", "10");
            requestParams.put("offset", offset);

            ApiClient.getCdn(url, requestParams, new AnswerExperienceSolutionsCallback(this, "[FetchProblemsQuestion](  " + url + ")", offset));
        }
    }

    /**
     * Gson reads only fields marked with its Expose annotation. A first page (offset 0) replaces
     * the whole list, rebinds everything and recomputes isSolved. Later pages append and insert
     * two rows per answer after the existing ones: with 10 answers held and 10 more received, 20
     * rows are inserted from position 21. isSolved is recomputed only from a first page.
     */
    protected void applySolutions(JSONArray jsonArray, int offset) {
        Type typeOfT = new TypeToken<ArrayList<Comment>>() {
        }.getType();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        ArrayList<Comment> list = gson.fromJson(jsonArray.toString(), typeOfT);
        hasMore = list.size() >= 10;
        if (offset == 0) {
            solutions.clear();
            solutions.addAll(list);
            answerAdapter.notifyDataSetChanged();

            isSolved = hasAcceptedSolution(list);
        } else {
            int size = solutions.size();
            solutions.addAll(size, list);
            answerAdapter.notifyItemRangeInserted(size * 2 + 1, list.size()*2);
        }
    }


    /**
     * Returns false for every code while no user code is available. Once a code is found, it is
     * cached for later calls.
     */
    boolean isCurrentUser(String userCode) {
        if (currentUserCode == null) {
            currentUserCode = UserInfo2.getUserCode();
        }
        return currentUserCode != null && currentUserCode.equals(userCode);
    }

    /**
     * The left button is the confirming one. DeleteSolutionConfirmListener receives the dialog,
     * the answer and its position.
     */
    void showDeleteSolutionDialog(Comment solution, int position) {
        ShelfDialog dialog = ShelfDialog.create(getActivity());
        dialog.setMessage("确定删除回答？")
                .setLeftButtonText("确定")
                .setRightButtonText("取消")
                .hideHeader()
                .setListener(new DeleteSolutionConfirmListener(this, dialog, solution, position)).show();
    }

    void showDeleteCommentDialog(Comment solution, int position) {
        ShelfDialog dialog = ShelfDialog.create(getActivity());
        dialog.setMessage("确定删除评论")
                .setLeftButtonText("确定")
                .setRightButtonText("取消")
                .hideHeader()
                .setListener(new DeleteCommentConfirmListener(this, dialog, solution, position)).show();
    }

    /**
     * Edits the answer at solutionIndex with the current input text; an empty text shows a toast
     * and sends nothing. The PUT is carried in the _method parameter of a request made through
     * ApiClient.get, and img_url is sent only when it is non-empty.
     */
    void updateSolution(String img_url) {
        Comment solution = solutions.get(solutionIndex);
        String text = et_input.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("同学，你什么也没写啊...", ToastColors.blueColor);
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("content", text);
            requestParams.put("_method", "PUT");
            if (!TextUtils.isEmpty(img_url)) {
                requestParams.put("img_url", img_url);
            }

            String url = "/wenda/solutions/" + solution.getSolutionId();
            Logger.logDebug("url = " + url + " request = " + requestParams);
            ApiClient.get(url, requestParams, new UpdateSolutionCallback(this, "[Solutions ReEdit](" + url + ")"));
        }
    }

    /**
     * Hides the keyboard and shows the loading view before any network work. With a picture, the
     * picture is uploaded under a "wenda/" name from generateFileName and ImageUploadListener
     * takes over. Without one, the answer is posted at once with no image.
     */
    private void uploadPictureAndSubmit() {
        hideKeyboard();
        showLoading();
        if (!TextUtils.isEmpty(picturePath)) {
            ImageUploader helper = new ImageUploader();
            Bundle bundle = new Bundle();
            bundle.putString("filename", "wenda/" + generateFileName());
            helper.setCallback(new ImageUploadListener(this));
            helper.uploadImage(picturePath, bundle);
        } else {
            postSolution(null);
        }
    }

    /**
     * The content is taken from the input as it stands; sendSolution has already refused an empty
     * one.
     */
    void postSolution(String img_url) {
        String content = et_input.getText().toString();
        RequestParams requestParams = new RequestParams();
        requestParams.add("content", content);
        if (!TextUtils.isEmpty(img_url)) {
            requestParams.add("img_url", img_url);
        }
        String url = "/wenda/problems/" + problem.getProblemId() + "/solutions";
        ApiClient.get(url, requestParams, new PostSolutionCallback(this, "[postExpSolution](" + url + ")"));
    }


    private void postComment(String content) {
        RequestParams requestParams = new RequestParams();
        String url = "";
        switch (inputMode) {
            case 1:
                Comment solution = solutions.get(commentIndex);
                String prefix = "@" + solution.getUserName() + "  ";
                if (content.startsWith(prefix)) {
                    content = content.substring(prefix.length());
                }
                url = "/wenda/solutions/" + solution.getSolutionId() + "/comments";

                break;
            case 2:

                prefix = "@" + replyTarget.getAtUserName() + "  ";
                if (content.startsWith(prefix)) {
                    content = content.substring(prefix.length());
                }

                Logger.logInfo(new Gson().toJson(replyTarget, Comment.class));

                requestParams.add("at_usercode", replyTarget.getAtUserCode());
                requestParams.add("at_content", replyTarget.getAtContent());
                url = "/wenda/solutions/" + replyTarget.getSolutionId() + "/comments";
                break;
        }

        if (TextUtils.isEmpty(content)) {
            showToast("同学，你什么也没写啊...", ToastColors.redColor);
        } else {
            requestParams.add("content", content);
            requestParams.add("_method", "POST");

            Logger.logInfo(url + " :" + requestParams.toString());

            ApiClient.get(url, requestParams, new AnswerCommentCallback(this, "[postComment](" + url + ")"));
        }
    }


    /**
     * An answer's author gets edit and delete items; other users get only a delete-comment item.
     * Both item arrays go to AnswerOptionListener, together with isCurrentUser, so it can tell
     * which list was shown.
     */
    void showSolutionMenu(boolean isCurrentUser, Comment solution, int position) {
        String[] moreItems = {"编辑答案", "删除答案"};
        String[] deleteItems = {"删除评论"};
        ShelfDialog dialog = ShelfDialog.create(getActivity());
        dialog.hideHeader();
        if (isCurrentUser) {
            dialog.setIconItems(
                    moreItems,
                    new int[]{R.drawable.ic_re_edit,
                            R.drawable.ic_delete_answer});

        } else {
            dialog.setIconItems(deleteItems, new int[]{R.drawable.ic_delete_answer});
        }

        dialog.setListener(new AnswerOptionListener(this, deleteItems, moreItems, isCurrentUser, solution, position, dialog));
        dialog.show();
    }

    protected void showImageChooser() {
        ArrayList<String> items = new ArrayList<String>();
        items.add("拍照");
        items.add("相册");

        ShelfDialog dialog = ShelfDialog.create(getActivity());
        dialog.setItemList(items)
                .setTitleText("上传图片")
                .setListener(new PhotoChoiceListener(this, dialog)).show();
    }


    private boolean hasAcceptedSolution(ArrayList<Comment> list) {
        for (Comment comment : list) {
            if (comment.isAccepted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the shown like count by one and switches the icon and colour to the opposite of isZan.
     * With fromClick false, isZan is the state before the tap: "5" with isZan true becomes "4"
     * with the normal icon. With fromClick true the count moves the other way. Text that is not a
     * number counts as 0, and the result never goes below 0.
     */
    void updateZanCount(boolean isZan, boolean fromClick, TextView zan) {
        String counter = zan.getText().toString();

        int value = 0;
        try {
            value = Integer.valueOf(counter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int resultValue = 0;
        if (fromClick) {
            resultValue = value + (isZan ? +1 : -1);
        } else {
            resultValue = value + (isZan ? -1 : +1);
        }

        resultValue = resultValue < 0 ? 0 : resultValue;

        zan.setCompoundDrawablesWithIntrinsicBounds(
                WidgetUtils.getDrawable(getActivity(), isZan ? R.drawable.ic_zan_normal : R.drawable.ic_zan_pressed), null, null, null);
        zan.setTextColor(WidgetUtils.getColor(getActivity(), isZan ? R.color.text_color_lv3 : R.color.text_blur_color));
        zan.setText(String.valueOf(resultValue));
    }

    /**
     * The count changes on screen before the request is sent. The request carries _method DELETE
     * to remove a like or POST to add one, and ZanCallback gets the previous state and the view.
     */
    protected void toggleZan(int position, TextView zan) {
        Comment solution = solutions.get(position);
        boolean preZan = solution.isZan();
        updateZanCount(preZan, false, zan);

        RequestParams requestParams = new RequestParams();
        requestParams.put("_method", preZan ? "DELETE" : "POST");
        String url = "/wenda/solutions/" + solution.getSolutionId() + "/favour";
        ApiClient.get(url, requestParams, new ZanCallback(this, "[reportZanToServer](" + url + ")", solution, preZan, zan));

    }


    protected void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_input.getWindowToken(), 0);
    }

    /**
     * Reverses the zoom: it fades the preview out while moving and shrinking the photo back to the
     * photoRect and photoScale saved by the last showPhotoPreview, so that method must have run
     * first. Any running animation is cancelled first so two animations never drive the same
     * properties.
     */
    final void hidePhotoPreview() {
        if (photoAnimator != null) {
            photoAnimator.cancel();
        }

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(photo_container, WidgetUtils.ALPHA, 1.0F, 0.0F))
           .with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.X, photoRect.left))
           .with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.Y, photoRect.top))
           .with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.SCALE_X, photoScale))
           .with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.SCALE_Y, photoScale));
        set.setDuration(200L);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new PhotoHideAnimListener(this));
        set.start();

        photoAnimator = set;
    }

    /**
     * Shows the tapped drawable at once and loads the full image over it, using the drawable while
     * loading or on failure. It then zooms from the thumbnail's place to fill container. Both
     * rectangles are made relative to container by subtracting its global offset.
     */
    void showPhotoPreview(View view, Drawable drawable, String imgUrl) {
        if (photoAnimator != null) {
            photoAnimator.cancel();
        }

        photoSourceView = view;

        iv_photo.setImageDrawable(drawable);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(100)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderHelper.displayImage(iv_photo, imgUrl, options);

        // Calculate the initial location
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();
        photoSourceView.getGlobalVisibleRect(photoRect);
        container.getGlobalVisibleRect(finalBounds, globalOffset);
        photoRect.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // Adjust the start bounds to be the same aspect ratio as the final
        // bounds
        float scale;
        // The start rectangle is widened or heightened to the container's aspect ratio so one
        // scale fits both axes. For example, with a 1080x1920 container and a 540x304 thumbnail
        // the container is relatively taller, so scale = 540 / 1080 = 0.5. The start height
        // becomes 960, and top and bottom each grow by (960 - 304) / 2 = 328.
        if ((float) finalBounds.width() / finalBounds.height() > (float) photoRect.width() / photoRect.height()) {
            scale = (float) photoRect.height() / finalBounds.height();
            float startWidth = scale * finalBounds.width();
            float deltaWidth = (startWidth - photoRect.width()) / 2;
            photoRect.left -= deltaWidth;
            photoRect.right += deltaWidth;
        } else {
            scale = (float) photoRect.width() / finalBounds.width();
            float startHeight = scale * finalBounds.height();
            float deltaHeight = (startHeight - photoRect.height()) / 2;
            photoRect.top -= deltaHeight;
            photoRect.bottom += deltaHeight;
        }

        // The thumbnail is made transparent so only the moving copy is seen. A pivot of 0,0 makes
        // scaling grow from the top-left corner, which matches the X and Y animation of that
        // corner.
        ViewCompat.setAlpha(photoSourceView, 0f);
        photo_container.setVisibility(View.VISIBLE);
        ViewCompat.setPivotX(iv_photo, 0f);
        ViewCompat.setPivotY(iv_photo, 0f);
        ViewCompat.setAlpha(photo_container, 0f);

        // Animate scale and translation to go from starting values to final
        // values
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(photo_container, WidgetUtils.ALPHA, 0.0F, 1.0F))
           .with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.X, photoRect.left, finalBounds.left))
           .with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.Y, photoRect.top, finalBounds.top))
           .with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.SCALE_X, scale, 1.0F))
           .with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.SCALE_Y, scale, 1.0F));
        set.setDuration(200L);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new PhotoClearAnimListener(this));
        set.start();

        // Keeping the animator and the scale lets goBack cancel the animation and lets
        // hidePhotoPreview run the reverse.
        photoAnimator = set;

        photoScale = scale;

        iv_photo.setOnPhotoTapListener(new AnswerExperienceTapListener(this));
    }

    final File createPhotoFile() {
        return new File(CacheDirs.getPicturesDir(), generateFileName());
    }


    /**
     * Hashes the current user code joined with the current time in milliseconds. The result names
     * both camera files and uploaded pictures.
     */
    private String generateFileName() {
        String fileName = HashUtils.hash(UserInfo2.getUserCode() + System.currentTimeMillis());
        return fileName;
    }

    /**
     * The my-solution bar and the input bar replace each other.
     */
    final void showMySolution() {
        rl_my_solution.setVisibility(View.VISIBLE);
        rl_input.setVisibility(View.GONE);
    }

    final void showInputView() {
        rl_my_solution.setVisibility(View.GONE);
        rl_input.setVisibility(View.VISIBLE);
    }

    final void showKeyboard() {
        et_input.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
                showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void mentionUser(String userName) {
        et_input.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
                showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);

        String txt = et_input.getText().toString();
        String prefix = "@" + userName + "  ";
        if (null != inputWatcher.getPrefix()) {
            txt = txt.replace(inputWatcher.getPrefix(), "");
        }

        if (null != userName && txt.startsWith(prefix)) {
            et_input.setSelection(txt.length());
        } else {

            SpannableString spannableString = buildMentionText(txt, prefix);
            inputWatcher.setPrefix(prefix);
            et_input.setText(spannableString);
            et_input.setSelection(et_input.getText().length());
        }
    }

    /**
     * Clears the mention prefix and both text views and returns to answer mode; the picture
     * thumbnail is left as it is.
     */
    final void resetInput() {
        inputWatcher.setPrefix(null);
        tv_input.setText("");
        et_input.setText("");
        inputMode = 0;
    }

    final void stopRefreshing() {
        // mSwipeRefreshLayout is null before injection and after the injector's reset, so late
        // callbacks must not assume it is set.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    final void resetPictureThumb() {

        takePicture.setImageResource(R.drawable.zhaoxiang);

    }

    /**
     * Visibility is changed only when it differs, and the null check covers calls made outside the
     * injected lifetime.
     */
    final void showLoading() {
        if (rl_loading != null && rl_loading.getVisibility() == View.GONE) {
            rl_loading.setVisibility(View.VISIBLE);
        }
    }

    final void hideLoading() {
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
            rl_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the @-prefix in front of the text and colors the prefix and the rest differently.
     */
    private SpannableString buildMentionText(String txt, String prefix) {
        // For the prefix "@Li  ", the first 5 characters get the first colour and the rest of the
        // text gets the second.
        int length = prefix.length();
        SpannableString spannableString = new SpannableString(prefix + txt);
        ForegroundColorSpan titleColor = new ForegroundColorSpan(0xff0099fe);
        spannableString.setSpan(titleColor, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan forgroundColorSpan = new ForegroundColorSpan(0xff666666);
        spannableString.setSpan(forgroundColorSpan, length, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Expands the bar for editing: the editable field and tv_down replace the tv_input summary.
     * The picture button, cancel text and send label follow inputMode. Modes 1 and 2 hide the
     * picture button, since postComment sends no picture. In mode 3 the thumbnail shows the edited
     * answer's image when it has one.
     */
    final void applyInputMode() {
        tv_input.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        et_input.setVisibility(View.VISIBLE);
        tv_down.setVisibility(View.VISIBLE);
        tv_input.setText(et_input.getText());
        et_input.setSelection(et_input.getText().length());
        switch (inputMode) {
            case 0:
                takePicture.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                sendButton.setText("回答");
                break;
            case 1:
            case 2:
                takePicture.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("退出评论");
                sendButton.setText("回复");
                break;
            case 3:
                takePicture.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("退出编辑");
                sendButton.setText("回答");

                if (hasSolutionImage) {
                    ImageLoaderHelper.displayAvatar(takePicture, solutionImgUrl);
                } else {
                    resetPictureThumb();
                }
                break;
        }
    }

    /**
     * The collapsed counterpart of applyInputMode: tv_input shows a copy of the typed text while
     * the editor, cancel text and tv_down are hidden. The same mode rules decide the picture
     * button and the send label.
     */
    final void applyDisplayMode() {
        tv_input.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        tv_input.setText(et_input.getText());
        et_input.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_down.setVisibility(View.GONE);
        switch (inputMode) {
            case 0:
                takePicture.setVisibility(View.VISIBLE);
                sendButton.setText("回答");
                break;
            case 1:
            case 2:
                takePicture.setVisibility(View.GONE);
                sendButton.setText("回复");
                break;
            case 3:
                takePicture.setVisibility(View.VISIBLE);
                sendButton.setText("回答");


                if (hasSolutionImage) {
                    ImageLoaderHelper.displayAvatar(takePicture, solutionImgUrl);
                } else {
                    resetPictureThumb();
                }

                break;
        }
    }


    /**
     * Reads the "my_solution" object with the same Expose-only Gson setup as the answer list. A
     * missing key throws JSONException to the caller.
     */
    Comment parseMySolution(JSONObject json) throws JSONException {
        JSONObject data2 = json.getJSONObject("my_solution");
        Comment e = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(data2.toString(), Comment.class);
        return e;
    }

}
