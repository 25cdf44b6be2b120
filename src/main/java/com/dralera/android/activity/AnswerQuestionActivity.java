package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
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
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.ReportDialog;
import com.dralera.android.web.ApiClient;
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
import unnamed.KemuCatalog;
import unnamed.Logger;
import unnamed.MoreMenuHelper;
import unnamed.PhotoPicker;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import unnamed.ShelfDialog;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.UserInfo2;
import unnamed.WebPageActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Screen for one question and its solutions, with an input bar for answering, replying to a
 * solution or a comment, and editing one's own solution. The question comes in as the serializable
 * "qtime" extra and goes back under the same key when the screen closes.
 */
public class AnswerQuestionActivity extends WebPageActivity implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	private static final int						REQEST_CODE_CHOOSE_PERCTURE						= 101;
	private static final int						REQEST_CODE_CAMERA								= 100;
	private static final String						MY_SOLUTION										= "my_solution";
	@InjectView(R.id.answerquestion_toolbar)
	Toolbar											mToolBar;
	@InjectView(R.id.iv_photo)
	PhotoView										iv_photo;
	@InjectView(R.id.container)
	View											container;
	@InjectView(R.id.photo_container)
	View											photo_container;
	@InjectView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout								mSwipeRefreshLayout;
	@InjectView(R.id.recycler_view)
	RecyclerView									mRecyclerView;
	LinearLayoutManager								layoutManager;
	@InjectView(R.id.takeapicture)
	ImageView										takeapicture;
	@InjectView(R.id.rl_loading)
	RelativeLayout									rl_loading;
	@InjectView(R.id.tv_input)
	TextView										tv_input;
	@InjectView(R.id.tv_cancel)
	TextView										tv_cancel;
	@InjectView(R.id.tv_down)
	TextView										tv_down;
	@InjectView(R.id.et_input)
	EditText										et_input;
	@InjectView(R.id.divider)
	View											divider;
	@InjectView(R.id.rl_my_solution)
	RelativeLayout									rl_my_solution;
	@InjectView(R.id.btn_my_solution)
	Button											btn_my_solution;
	@InjectView(R.id.rl_input)
	RelativeLayout									rl_input;
	private String									problemId;
	@InjectView(R.id.sendbutton)
	Button											sendbutton;
	Comment											question;
	/**
	 * The adapter rows follow this list: solution i is at row 2i+1 and its comments at row 2i+2.
	 * Every change here needs the matching adapter notification at those positions.
	 */
	final LinkedList<Comment>						solutions										= new LinkedList<Comment>();
	AnswerQuestionActivity$ExperienceAnswerAdapter	adapter;
	String											picturePath;
	String											smallPictureUrl;
	Uri												cameraUri;
	/**
	 * Index into solutions of the solution being edited in mode 3. sendAnswer and submitEdit read
	 * it.
	 */
	int												selectedIndex;
	Comment											selectedSolution;
	// 0. 回答问题
	// 1. 回复解析
	// 2. 回复评论
	// 3. 编辑(我的解析)
	int												mode											= 0;
	PrefixTextWatcher								mentionWatcher;
	/**
	 * Index of the solution being replied to in mode 1. postComment takes the author name from it
	 * to strip the mention prefix.
	 */
	int												replyIndex;
	Comment											replySolution;
	/**
	 * True while editing a solution that already has an image. Without a newly picked picture,
	 * that image URL is sent again.
	 */
	boolean											editingWithPicture								= false;
	String											editPictureUrl;
	private int										maxInputLength									= 200;
	/** 当前用户的usercode缓存 **/
	private String									currentUserCode									= null;
	/** 是否正在载入解析 **/
	boolean											loadingSolutions								= false;
	/** 是否已有被采纳的回答 **/
	boolean											hasAcceptedAnswer								= false;
	/** 是否有更多页面 **/
	boolean											hasMorePages									= false;
	/** “已解决”图标，显示在题目左边 **/
	Drawable										solvedIcon;
	float											iconWidth;
	float											iconHeight;
	/** 当前点击查看大图的View **/
	View											clickedView;
	private Rect									photoRect										= new Rect();
	/**
	 * Scale at which the viewer opened. closePhotoViewer reuses it to shrink the photo back into
	 * photoRect.
	 */
	private float									photoScale;
	/**
	 * At most one photo animation runs at a time. Each new one cancels this first.
	 */
	Animator										runningAnimator;
	ReportDialog									pausableView;
	private MoreMenuHelper							optionsMenuHelper;
	int												imageWidth;
	int												imageHeight;

	@Override
	@JavascriptInterface
	public boolean isNightMode() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_question);
		// initViews touches every bound field, so views must be injected before it runs.
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("回答");
		mToolBar.setLogoDescription("回答");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		setPageType(1);
		optionsMenuHelper = new MoreMenuHelper();
		optionsMenuHelper.setListener(new AnswerMenuItemListener(this));
		initViews();
		hideKeyboard();
	}

	/**
	 * Wires the listeners and the list, then reads the question and starts loading the problem and
	 * the first page of solutions. The "qtime" extra must be present, since question is
	 * dereferenced right away.
	 */
	private void initViews() {
		mentionWatcher = new PrefixTextWatcher(this);
		tv_input.setOnClickListener(new ResetInputClickListener(this));
		tv_cancel.setOnClickListener(new AnswerSubmitClickListener(this));
		OnClickListener listener = new AnswerHideInputClickListener(this);
		tv_down.setOnClickListener(listener);
		et_input.addTextChangedListener(mentionWatcher);
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		layoutManager.setStackFromEnd(false);
		mRecyclerView.setLayoutManager(layoutManager);
		adapter = new AnswerQuestionActivity$ExperienceAnswerAdapter(this);
		mRecyclerView.setAdapter(adapter);
		ImageLoaderHelper.attachScrollPauser(mRecyclerView);
		mRecyclerView.setFocusable(true);
		mRecyclerView.setFocusableInTouchMode(true);
		mRecyclerView.addOnItemTouchListener(new AnswerTouchListener(this));
		mRecyclerView.addOnScrollListener(new AnswerScrollListener(this));
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three,
				R.color.srp_four);
		mSwipeRefreshLayout.setEnabled(true);
		// Bounds for the solved icon are 45dp by 20dp, e.g. 90 by 40 px at density 2.
		iconHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		iconWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
		solvedIcon = getResources().getDrawable(R.drawable.ic_solved);
		question = (Comment) extras.getSerializable("qtime");
		question.setOwn(isCurrentUser(question.getUserCode()));
		kemuType = KemuCatalog.getKemuIndex(question.getRawKemu());
		problemId = question.getProblemId();
		smallPictureUrl = extras.getString("pic_small_url");
		Logger.logDebug("problemId is " + problemId);
		showLoading();
		loadProblem();
		loadSolutions(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any open report dialog is closed whenever the screen pauses.
		if (pausableView != null) {
			pausableView.dismiss();
		}
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		optionsMenuHelper.clearPopup();
	}

	@Override
	public boolean shouldApplyTheme() {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return optionsMenuHelper.createOptionsMenu(getMenuInflater(), menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		optionsMenuHelper.onMoreItemClicked(item, mToolBar);
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results update picturePath. Request 1000 below is checked whatever the
		// resultCode.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQEST_CODE_CAMERA: {
				if (data != null && data.hasExtra("data")) {
					// A returned "data" extra holds a bitmap. It is saved to a file first so that
					// picturePath always names a file.
					if (data.hasExtra("data")) {
						Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
						Uri uri = saveBitmapToUri(this, bitmap);
						picturePath = getPathFromUri(uri);
					}
				} else {
					// When no bitmap comes back, the picture path is taken from cameraUri if it is
					// set.
					Logger.logInfo("REQEST_CODE_CAMERA ; cameraUri is " + (cameraUri == null ? "null" : cameraUri.toString()));
					if (cameraUri != null) {
						picturePath = cameraUri.getPath();
					}
				}
				break;
			}
			case REQEST_CODE_CHOOSE_PERCTURE: {
				if (data != null) {
					picturePath = PhotoPicker.resolvePath(this, data.getData());
				}
				break;
			}
			}
			if (picturePath != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass reads only the image dimensions and allocates no pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picturePath, options);
				// Target thumbnail width in pixels, e.g. 60dp is 180px at density 3, so a
				// 1080px-wide photo gets inSampleSize 6. An image narrower than the target yields
				// 0, which the decoder treats as 1.
				int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
						getResources().getDisplayMetrics());
				// 按缩略图宽度等比缩放解码
				options.inSampleSize = options.outWidth / width;
				options.outWidth = width;
				options.outHeight = width;
				// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which is enough
				// for an opaque thumbnail.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inJustDecodeBounds = false;
				Bitmap smallBitmap = BitmapFactory.decodeFile(picturePath, options);
				if (smallBitmap != null) {
					RoundedBitmapDisplayer.RoundedDrawable drawable = new RoundedBitmapDisplayer.RoundedDrawable(smallBitmap,
							width / 12, 0);
					takeapicture.setImageDrawable(drawable);
				} else {
					// Clearing the path keeps a file that cannot be decoded from being uploaded on
					// send.
					picturePath = null;
					showDefaultToast("图片解析错误,请重新选择");
				}
			}
		}
		// Result 10002 removes the selected solution, and 10001 replaces it with the one in the
		// MY_SOLUTION extra. Both match selectedSolution by user code, so it must be set before
		// this request starts.
		if (requestCode == 1000) {
			if (resultCode == 10002) {
				showInput();
				int i = 0;
				for (i = 0; i < solutions.size(); i++) {
					if (solutions.get(i)
							.getUserCode()
							.equals(selectedSolution.getUserCode())) {
						break;
					}
				}
				// 未找到时按第一条处理
				if (i >= solutions.size()) {
					i = 0;
				}
				selectedSolution = null;
				solutions.remove(i);
				// Rows 2i+1 and 2i+2 belong to the removed solution, e.g. i=1 gives rows 3 and 4.
				adapter.notifyItemRangeRemoved(i * 2 + 1, 2);
				adapter.notifyItemChanged(i * 2 + 1);
				// The total is stored as a string and must parse as an integer here. Row 0 is then
				// refreshed to show the new count.
				int total = Integer.parseInt(question.getSolutionsTotal());
				question.setSolutionsTotal(String.valueOf(total - 1));
				adapter.notifyItemRangeChanged(0, 2);
				// Deleting ends editing: the screen returns to answering with empty input and the
				// default camera icon.
				mode = 0;
				et_input.setText("");
				resetPhotoIcon();
				showNormalMode();
				return;
			}
			if (resultCode == 10001) {
				int i = 0;
				for (i = 0; i < solutions.size(); i++) {
					if (solutions.get(i)
							.getUserCode()
							.equals(selectedSolution.getUserCode())) {
						break;
					}
				}
				// 未找到时按第一条处理
				if (i >= solutions.size()) {
					i = 0;
				}
				Comment sol = (Comment) data.getSerializableExtra(MY_SOLUTION);
				selectedSolution = sol;
				solutions.set(i, sol);
				// Only the solution row 2i+1 is refreshed. Its comment row is left as it was.
				adapter.notifyItemChanged(i * 2 + 1);
				return;
			}
		}
	}

	/**
	 * @param view
	 *            发送按钮
	 */
	@OnClick(R.id.sendbutton)
	public void sendAnswer(View view) {
		// Empty input is rejected in every mode before the switch on mode.
		String content = et_input.getText().toString();
		if (TextUtils.isEmpty(content)) {
			showDefaultToast("输入描述才可以进行提问");
		} else {
			switch (mode) {
			case 0:// 回答问题
				submitAnswer();
				break;
			case 1:
			case 2:// 回复
				postComment(content);
				break;
			case 3:// 编辑
				// In edit mode a newly picked picture goes through the upload path first.
				if (!TextUtils.isEmpty(picturePath)) {
					// 选择了新图片，先上传图片
					submitAnswer();
				} else {
					if (editingWithPicture) {
						// 保留原有图片
						submitEdit(solutions.get(selectedIndex)
								.getImgUrl());
					} else {
						submitEdit(null);
					}
				}
				break;
			}
		}
	}

	/**
	 * @param view
	 *            拍照按钮
	 */
	@OnClick(R.id.takeapicture)
	public void takePicture(View view) {
		showPictureChooser();
	}

	/**
	 * Reloads the question and the first page of solutions. Offset 0 replaces the whole list.
	 */
	@Override
	public void onRefresh() {
		loadProblem();
		loadSolutions(0);
	}

	private void loadProblem() {
		String baseUrl = "/wenda/problems/" + problemId;
		RequestParams rp = null;
		ApiClient.getCdn(baseUrl, rp, new FetchProblemCallback(this, "[FetchProblemSolutions](" + baseUrl + ")"));
	}

	/**
	 * Only one page request runs at a time. loadingSolutions must go back to false when a request
	 * ends, or every later call returns here.
	 */
	void loadSolutions(int offset) {
		if (!loadingSolutions) {
			loadingSolutions = true;
		} else {
			return;
		}
		String baseUrl = "/wenda/problems/" + problemId + "/solutions";
		RequestParams params = new RequestParams();
		// The page size of 10 must match the check in handleSolutionsResponse that decides whether
		// more pages exist.
		params.put("limit", "10");
		params.put("offset", String.valueOf(offset));
		// Later pages send the raw time of the last loaded solution. The list must not be empty
		// then, because getLast throws on an empty LinkedList.
		if (offset > 0) {
			params.put("timestamp", solutions.getLast().getRawTime());
		}
		ApiClient.getCdn(baseUrl, params, new FetchSolutionCallback(this, "[FetchSolutionComment](" + baseUrl + ")",
				offset));
	}

	void handleSolutionsResponse(JSONArray response, int offset) {
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		Type type = new SolutionListTypeToken(this).getType();
		ArrayList<Comment> page = gson.fromJson(response.toString(), type);
		if (page.size() >= 10) {
			hasMorePages = true;
		} else {
			hasMorePages = false;
		}
		// The first page replaces everything and recomputes hasAcceptedAnswer. Later pages append
		// and leave that flag unchanged.
		if (offset == 0) {
			solutions.clear();
			hasAcceptedAnswer = hasAccepted(page);
			solutions.addAll(page);
			adapter.notifyDataSetChanged();
		} else {
			int startIndex = solutions.size();
			solutions.addAll(startIndex, page);
			// Each solution takes two rows after the header, e.g. with 10 loaded, 10 new ones
			// insert 20 rows starting at row 21.
			adapter.notifyItemRangeInserted(startIndex * 2 + 1, page.size() * 2);
		}
	}

	void confirmDeleteAnswer(Comment solution, int selectedIndex) {
		ShelfDialog dialog = ShelfDialog.create(this);
		dialog.setMessage("确定删除回答？").setLeftButtonText("确定").setRightButtonText("取消").hideHeader()
				.setListener(new AnswerDeleteDialogListener(this, dialog, solution, selectedIndex))
				.show();
	}

	final void confirmDeleteComment(Comment solution, int selectedIndex) {
		ShelfDialog dialog = ShelfDialog.create(this);
		dialog.setMessage("确定删除评论").setLeftButtonText("确定").setRightButtonText("取消").hideHeader()
				.setListener(new AnswerDeleteCommentListener(this, dialog, solution, selectedIndex)).show();
	}

	/**
	 * The edit is sent as PUT through the _method parameter. img_url is left out when imgUrl is
	 * null or empty.
	 */
	void submitEdit(String imgUrl) {
		Comment solution = solutions.get(selectedIndex);
		String content = et_input.getText().toString();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast("同学，你什么也没写啊...", ToastColors.blueColor);
		} else {
			RequestParams params = new RequestParams();
			params.put("content", content);
			params.put("_method", "PUT");
			if (!TextUtils.isEmpty(imgUrl)) {
				params.put("img_url", imgUrl);
			}
			String url = "/wenda/solutions/" + solution.getSolutionId();
			Logger.logDebug("url = " + url + " request = " + params);
			ApiClient.get(url, params, new ModifySolutionCallback(this, "[Solutions ReEdit]" + "(" + url + ")"));
		}
	}

	private void submitAnswer() {
		hideKeyboard();
		if (!TextUtils.isEmpty(picturePath)) {
			// 有图片时先上传图片，上传完成后再提交回答
			showLoading();
			ImageUploader imguploader = new ImageUploader();
			Bundle data = new Bundle();
			// The file name is a hash of the user code, the problem id and the current
			// milliseconds, placed under "wenda/".
			data.putString("filename",
					"wenda/" + createFileName());
			imguploader.setCallback(new SolutionImageUploadCallback(this));
			imguploader.uploadImage(picturePath, data);
		} else {
			postExperienceSolution(null);
		}
	}

	private void postComment(String content) {
		RequestParams params = new RequestParams();
		String url = "";
		switch (mode) {
		case 1: {
			Comment solution = solutions.get(replyIndex);
			String prefix = "@" + solution.getUserName() + "  ";
			if (content.startsWith(prefix)) {
				content = content.substring(prefix.length());
			}
			url = "/wenda/solutions/" + solution.getSolutionId() + "/comments";
			break;
		}
		case 2: {
			String prefix = "@" + replySolution.getAtUserName() + "  ";
			if (content.startsWith(prefix)) {
				content = content.substring(prefix.length());
			}
			Logger.logInfo(new Gson().toJson(replySolution, Comment.class));
			// A reply to a comment also sends the user code and content of the comment being
			// answered.
			params.add("at_usercode", replySolution.getAtUserCode());
			params.add("at_content", replySolution.getAtContent());
			url = "/wenda/solutions/" + replySolution.getSolutionId() + "/comments";
			break;
		}
		}

		if (TextUtils.isEmpty(content)) {
			showDefaultToast("同学，你什么也没写啊...");
		} else {
			params.add("content", content);
			params.add("_method", "POST");
			Logger.logInfo(url + " :" + params.toString());
			ApiClient.get(url, params, new AddCommentCallback(this, "[postComment]" + "(" + url + ")"));
		}
	}

	/**
	 * Posts a new solution to the question. img_url is included only when it is non-empty.
	 */
	final void postExperienceSolution(String imgUrl) {
		showLoading();
		String content = et_input.getText().toString();
		RequestParams params = new RequestParams();
		params.add("content", content);
		if (!TextUtils.isEmpty(imgUrl)) {
			params.add("img_url", imgUrl);
		}
		String url = "/wenda/problems/" + question.getProblemId() + "/solutions";
		ApiClient.get(url, params, new SendSolutionCallback(this, "[postExpSolution](" + url + ")"));
	}

	/**
	 * Sends DELETE to remove an existing like and POST to add one. The previous state and the view
	 * go to the callback so it can update them.
	 */
	protected void toggleZan(final int index, final TextView zan) {
		final Comment solution = solutions.get(index);
		final boolean alreadyZan = solution.isZan();
		RequestParams params = new RequestParams();
		if (alreadyZan) {
			params.add("_method", "DELETE");
		} else {
			params.add("_method", "POST");
		}
		String url = "/wenda/solutions/" + solution.getSolutionId() + "/favour";
		ApiClient.get(url, params, new ZanCallback(this, "[PostProblemSolutions](" + url + ")", solution, zan,
				alreadyZan));
	}

	/**
	 * The option arrays are also passed to the callback. Labels and icons are matched by index, so
	 * their order must stay in step.
	 */
	void showSolutionMenu(boolean isCurrentUser, final Comment comment, final int selectedIndex) {
		final String[] myOptions = { "编辑答案", "删除答案" };
		final String[] otherOptions = { "删除评论" };
		ShelfDialog dialog = ShelfDialog.create(this);
		dialog.hideHeader();
		if (isCurrentUser) {
			dialog.setIconItems(myOptions, new int[] { R.drawable.ic_re_edit,
					R.drawable.ic_delete_answer });
		} else {
			dialog.setIconItems(otherOptions, new int[] { R.drawable.ic_delete_answer });
		}
		dialog.setListener(new ItemSelectCallback(this, otherOptions, myOptions, isCurrentUser, comment,
				selectedIndex, dialog));
		dialog.show();
	}

	protected void showPictureChooser() {
		ArrayList<String> items = new ArrayList<String>();
		items.add("拍照");
		items.add("相册");
		ShelfDialog dialog = ShelfDialog.create(this);
		dialog.setItemList(items).setTitle("上传图片").setListener(new PhotoSourceCallback(this, dialog)).show();
	}

	@Override
	@JavascriptInterface
	public void goBack() {
		// Back works in steps: first stop a running animation, then close the photo viewer, and
		// only after that leave the screen.
		if (runningAnimator != null && runningAnimator.isRunning()) {
			// 动画进行中时先取消动画
			runningAnimator.cancel();
		} else if (photo_container.isShown()) {
			// 正在查看大图时先关闭大图
			postRunnable(new DelayedUpdateTask(this));
		} else {
			hideKeyboard();
			Bundle extras = getIntent().getExtras();
			// 返回前同步回答数
			if (solutions.size() == 1 && solutions.get(0).isEmpty()) {
				solutions.remove(0);
			}
			if (!hasMorePages) {
				question.setSolutionsTotal(String.valueOf(solutions.size()));
			}
			extras.putSerializable("qtime", question);
			getIntent().putExtras(extras);
			setResult(4096, getIntent());
			finish();
		}
	}

	@JavascriptInterface
	@Override
	public String getPageConfig() {
		// pageType is forced to 1 before the base class builds the config.
		pageType = 1;
		return super.getPageConfig();
	}

	/**
	 * JSON handed to the header web page as its "item" parameter. org.json drops a key that is put
	 * with a null value, so "eid" does not appear in the output.
	 */
	@JavascriptInterface
	public String getNextQuestionId() {
		JSONObject nextQuestion = new JSONObject();
		try {
			nextQuestion.put("type", 4);
			nextQuestion.put("qid", question.getQuestionId());
			nextQuestion.put("eid", null);
			nextQuestion.put("isLast", true);
		} catch (JSONException e) {
			Logger.logDebug(e);
		}
		return nextQuestion.toString();
	}

	/** 解析是否已经被采纳 */
	private boolean hasAccepted(ArrayList<Comment> solutions) {
		for (Comment sol : solutions) {
			if (sol.isAccepted()) {
				return true;
			}
		}
		return false;
	}

	final void showMySolution() {
		rl_my_solution.setVisibility(View.VISIBLE);
		rl_input.setVisibility(View.GONE);
	}

	final void showInput() {
		rl_my_solution.setVisibility(View.GONE);
		rl_input.setVisibility(View.VISIBLE);
	}

	/** 我的解析节点 */
	Comment parseMySolution(JSONObject response) throws JSONException {
		JSONObject block = response.getJSONObject(MY_SOLUTION);
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		Comment s = gson.fromJson(block.toString(), Comment.class);
		return s;
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
	}

	final void showKeyboard() {
		et_input.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * The user code is cached on the first lookup, and the lookup repeats on every call while it
	 * is still null. A null user code never matches.
	 */
	final boolean isCurrentUser(String userCode) {
		if (currentUserCode == null) {
			currentUserCode = UserInfo2.getUserCode();
		}
		return currentUserCode != null && currentUserCode.equals(userCode);
	}

	public void controlPicture(View v) {
		int id = v.getId();
		if (id == R.id.return_prepage) {
			closePhotoViewer();
		} else if (id == R.id.turnleft) {
			// Rotation adds up in steps of 90 degrees.
			iv_photo.setRotationBy(-90);
		} else if (id == R.id.turnright) {
			iv_photo.setRotationBy(90);
		}
	}

	/**
	 * Reverses openPhotoViewer: fades the container and moves the photo back to photoRect at
	 * photoScale over 200 ms. This is only valid after openPhotoViewer has set photoRect and
	 * photoScale.
	 */
	final void closePhotoViewer() {
		if (runningAnimator != null) {
			runningAnimator.cancel();
		}
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(photo_container, WidgetUtils.ALPHA, 1f, 0f))
				.with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.X, photoRect.left))
				.with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.Y, photoRect.top))
				.with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.SCALE_X, photoScale))
				.with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.SCALE_Y, photoScale));
		set.setDuration(200);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new PhotoHideAnimatorListener(this));
		set.start();
		runningAnimator = set;
	}

	/**
	 * Zooms a tapped thumbnail into the full-screen viewer, starting from the thumbnail's
	 * on-screen rectangle.
	 */
	void openPhotoViewer(final View target, Drawable oldThumbnail, String url) {
		if (runningAnimator != null) {
			runningAnimator.cancel();
		}
		clickedView = target;
		iv_photo.setImageDrawable(oldThumbnail);
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(oldThumbnail)
				.showImageForEmptyUri(oldThumbnail).showImageOnFail(oldThumbnail).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoaderHelper.displayImage(iv_photo, url, options);

		Rect finalBounds = new Rect();
		Point globalOffset = new Point();
		clickedView.getGlobalVisibleRect(photoRect);
		container.getGlobalVisibleRect(finalBounds, globalOffset);
		// Both rects are moved into the container's coordinates so the X and Y animations start at
		// the thumbnail's position.
		photoRect.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);
		float startScale = 1f;
		float sizeChange = 0f;
		sizeChange = finalBounds.width() / (float) finalBounds.height();
		float startSizeChange = photoRect.width() / (float) photoRect.height();
		// Adjust the start bounds to the aspect ratio of the final bounds and
		// calculate the start scaling factor (the end scaling factor is 1.0).
		if (sizeChange > startSizeChange) {
			startScale = photoRect.height() / (float) finalBounds.height();
			sizeChange = (finalBounds.width() * startScale - photoRect.width()) / 2f;
			// The float offsets are truncated to int when added to the Rect fields.
			photoRect.left -= sizeChange;
			photoRect.right += sizeChange;
		} else {
			// Example: a 1080x1920 container (ratio 0.5625) and a 200x200 thumbnail (ratio 1) take
			// this branch. startScale is 200/1080 ≈ 0.185, and the start rect grows by (1920*0.185
			// − 200)/2 ≈ 78px at top and bottom.
			startScale = photoRect.width() / (float) finalBounds.width();
			sizeChange = (finalBounds.height() * startScale - photoRect.height()) / 2f;
			photoRect.top -= sizeChange;
			photoRect.bottom += sizeChange;
		}
		android.support.v4.view.ViewCompat.setAlpha(clickedView, 0f);
		photo_container.setVisibility(View.VISIBLE);

		android.support.v4.view.ViewCompat.setPivotX(iv_photo, 0.0f);
		android.support.v4.view.ViewCompat.setPivotY(iv_photo, 0.0f);

		android.support.v4.view.ViewCompat.setAlpha(photo_container, 0f);
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(photo_container, WidgetUtils.ALPHA, 0f, 1f))
				.with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.X, photoRect.left, finalBounds.left))
				.with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.Y, photoRect.top, finalBounds.top))
				.with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.SCALE_X, startScale, 1f))
				.with(ObjectAnimator.ofFloat(iv_photo, WidgetUtils.SCALE_Y, startScale, 1f));
		set.setDuration(200);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new PhotoResetAnimatorListener(this));
		set.start();
		runningAnimator = set;
		// Saved so closePhotoViewer shrinks the photo back to the same size.
		photoScale = startScale;
		iv_photo.setOnPhotoTapListener(new PhotoTapListener(this));
	}

	/**
	 * Creates a new file in the pictures cache directory, named the same way as uploads.
	 */
	final File newPhotoFile() {
		return new File(CacheDirs.getPicturesDir(), createFileName());
	}

	private String createFileName() {
		return HashUtils
				.hash(
						UserInfo2.getUserCode() + problemId + System.currentTimeMillis());
	}

	final void hideRefresh() {
		// The view fields become null after ViewInjector.reset, hence the null check.
		if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	final void showLoading() {
		// The null check covers calls made after ViewInjector.reset has cleared the views.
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
	 * Shows the text field and sets the buttons for the current mode, so mode must be set before
	 * this is called.
	 */
	final void showEditMode() {
		tv_input.setVisibility(View.INVISIBLE);
		divider.setVisibility(View.INVISIBLE);
		et_input.setVisibility(View.VISIBLE);
		tv_down.setVisibility(View.VISIBLE);
		// Keeps the collapsed label in step with the typed text.
		tv_input.setText(et_input.getText());
		et_input.setSelection(et_input.getText().length());
		switch (mode) {
		case 0:
			takeapicture.setVisibility(View.VISIBLE);
			tv_cancel.setVisibility(View.GONE);
			sendbutton.setText("回答");
			break;
		case 1:
		case 2:
			takeapicture.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.VISIBLE);
			tv_cancel.setText("退出评论");
			sendbutton.setText("回复");
			break;
		case 3:
			takeapicture.setVisibility(View.VISIBLE);
			tv_cancel.setVisibility(View.VISIBLE);
			tv_cancel.setText("退出编辑");
			sendbutton.setText("回答");
			if (editingWithPicture) {
				ImageLoaderHelper.displayAvatar(takeapicture, editPictureUrl);
			} else {
				resetPhotoIcon();
			}
			break;
		}
	}

	/**
	 * Collapses back to the single-line label. The camera icon and button text still depend on
	 * mode.
	 */
	final void showNormalMode() {
		tv_input.setVisibility(View.VISIBLE);
		tv_input.setText(et_input.getText());
		divider.setVisibility(View.VISIBLE);
		et_input.setVisibility(View.GONE);
		tv_cancel.setVisibility(View.GONE);
		tv_down.setVisibility(View.GONE);
		switch (mode) {
		case 0:
			takeapicture.setVisibility(View.VISIBLE);
			sendbutton.setText("回答");
			break;
		case 1:
		case 2:
			takeapicture.setVisibility(View.GONE);
			sendbutton.setText("回复");
			break;
		case 3:
			takeapicture.setVisibility(View.VISIBLE);
			sendbutton.setText("回答");
			if (editingWithPicture) {
				ImageLoaderHelper.displayAvatar(takeapicture, editPictureUrl);
			} else {
				resetPhotoIcon();
			}
			break;
		}
	}

	final void resetPhotoIcon() {
		takeapicture.setImageResource(R.drawable.zhaoxiang);
	}

	/**
	 * Any earlier mention prefix is removed from the text before the new one is put in front. If
	 * the text already starts with this prefix, only the cursor moves.
	 */
	protected void mention(String userName) {
		et_input.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);

		String inputContent = et_input.getText().toString();
		String prefix = "@" + userName + "  ";
		if (mentionWatcher.getPrefix() != null) {
			inputContent = inputContent.replace(mentionWatcher.getPrefix(), "");
		}

		if (userName != null && inputContent.startsWith(prefix)) {
			et_input.setSelection(inputContent.length());
		} else {
			SpannableString span = buildMentionText(inputContent, prefix);
			// The prefix is recorded so the next mention, and resetInput, can find it.
			mentionWatcher.setPrefix(prefix);
			et_input.setText(span);
			et_input.setSelection(et_input.getText().length());
		}
	}

	/**
	 * The prefix and the rest of the text get separate colours. EXCLUSIVE_EXCLUSIVE keeps text
	 * typed at either edge out of each span.
	 */
	private SpannableString buildMentionText(String inputText, String prefix) {
		SpannableString span = new SpannableString(prefix + inputText);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.header_color)), 0, prefix.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_lv2)), prefix.length(),
				span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return span;
	}

	/**
	 * Clears the prefix before the text and returns mode to answering.
	 */
	final void resetInput() {
		mentionWatcher.setPrefix(null);
		tv_input.setText("");
		et_input.setText("");
		mode = 0;
	}

}
