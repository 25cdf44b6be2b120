/*
 * Screen for composing a question post made of a title, content, a chosen tag and an optional
 * picture, sent to the /wenda/exp-problems endpoint. onCreate binds the views, builds the tag list
 * from the stage controller's subjects and shows the initial tag before the tags adapter reads it.
 * Picking a picture goes through a dialog and then onActivityResult, which leaves a file path in
 * imagePath and a rounded preview on the card. submit validates the fields, then either uploads
 * the picture first, handing params and tag to the upload callback, or calls postProblem directly.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Subject;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.CacheDirs;
import unnamed.EventReporter;
import unnamed.HashUtils;
import unnamed.ImageUploader;
import unnamed.Logger;
import unnamed.PhotoPicker;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import unnamed.ShelfDialog;
import unnamed.UserInfo2;

public class EditActivity extends BaseActivity {

	@InjectView(R.id.toolbar)
	Toolbar mToolBar;
	@InjectView(R.id.count)
	TextView count;
	@InjectView(R.id.title_edit)
	EditText title_edit;
	@InjectView(R.id.content_edit)
	EditText content_edit;
	@InjectView(R.id.card_image)
	ImageView card_image;
	@InjectView(R.id.ll_seleced_tag)
	LinearLayout ll_seleced_tag;
	@InjectView(R.id.tv_seleced_tag)
	TextView tv_seleced_tag;
	@InjectView(R.id.loading)
	ProgressBar loading;
	@InjectView(R.id.content_layout)
	View content_layout;
	@InjectView(R.id.rv_tags)
	RecyclerView rv_tags;

	EditActivity$TagsAdapter tagsAdapter;

	/**
	 * imageUri and imagePath carry the picked picture from onActivityResult to submit; a non-null
	 * imagePath makes submit upload that file before posting.
	 */
	Uri imageUri;
	String imagePath;

	private GridLayoutManager tagLayoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_edit);

		ButterKnife.inject(this);

		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("提问");
		mToolBar.setLogoDescription("提问");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.ic_close);
		mToolBar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Tags are the subject names in SparseArray order followed by one fixed literal; for
		// subjects A and B the array is [A, B, literal].
		SparseArray<Subject> subjectList = AppSettings.stageController.getSubjects(true);
		int size = subjectList.size();
		String[] tags = new String[size + 1];
		for (int i = 0; i < size; i++) {
			tags[i] = subjectList.valueAt(i).getName();
		}
		tags[size] = "其他";

		// The intent's subject name preselects a tag, and an empty extra or the one literal tested
		// here falls back to the last-tag literal. This must run before the adapter is built,
		// because its constructor matches this text to set selectedIndex.
		String mKemu = getIntent().getStringExtra("subject_name");
		if (TextUtils.isEmpty(mKemu) || mKemu.equals("全部")) {
			showSelectedTag("其他");
		} else {
			showSelectedTag(mKemu);
		}

		// Six columns per row, filled top to bottom.
		tagLayoutManager = new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
		tagLayoutManager.setStackFromEnd(false);
		rv_tags.setLayoutManager(tagLayoutManager);
		tagsAdapter = new EditActivity$TagsAdapter(this, tags);
		rv_tags.setAdapter(tagsAdapter);

	}

	void showSelectedTag(String tag) {
		ll_seleced_tag.setVisibility(View.VISIBLE);
		tv_seleced_tag.setText(tag);
	}

	final void hideSelectedTag() {
		ll_seleced_tag.setVisibility(View.GONE);
		tv_seleced_tag.setText("");
	}

	/**
	 * The watcher is attached in onResume and detached in onPause, so it sees content edits only
	 * while the screen is resumed.
	 */
	private TextWatcher textWatcher = new ContentTextWatcher(this);

	@Override
	protected void onResume() {
		super.onResume();
		content_edit.addTextChangedListener(textWatcher);
	}

	@Override
	protected void onPause() {
		super.onPause();
		content_edit.removeTextChangedListener(textWatcher);
	}

	@OnClick(R.id.card_image)
	public void imageChooser(View view) {
		ArrayList<String> items = new ArrayList<>();
		items.add("拍照");
		items.add("相册");
		final ShelfDialog dialog = ShelfDialog.create(this);
		dialog.setItemList(items).setTitle("上传图片")
				.setListener(new PhotoPickListener(this, dialog)).show();
	}

	final File getImageFile() {
		return new File(CacheDirs.getPicturesDir(), createFileName());
	}

	/**
	 * The name is a hash of the user code joined with the current time in milliseconds; submit
	 * calls this again, so the uploaded name is separate from any name getImageFile produced.
	 */
	private String createFileName() {
		long currentTime = System.currentTimeMillis();
		return HashUtils.hash(UserInfo2.getUserCode() + currentTime);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. After the switch, decoding runs whenever imagePath
		// is non-null, which includes a path kept from an earlier pick that this result did not
		// replace.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 100: { // camera
					// A camera result carrying a bitmap under the data extra is saved and its path
					// used; otherwise the path of imageUri is used if it is set.
					if (data != null && data.hasExtra("data")) {
						Bitmap thumbnail = data.getParcelableExtra("data");
						Uri saveThumbnailUri = saveBitmapToUri(this, thumbnail);
						imagePath = getPathFromUri(saveThumbnailUri);
					} else {
						Logger.logInfo("REQEST_CODE_CAMERA ; cameraUri is " + (imageUri == null ? "null" : imageUri.toString()));
						if (imageUri != null){
							imagePath = imageUri.getPath();
						}
					}
					break;
				}
				case 101: { // gallery
					if (data != null) {
						imageUri = data.getData();
						imagePath = PhotoPicker.getPath(this, imageUri);
					}
					break;
				}
				default: {
					break;
				}
			}
			if (imagePath != null) {
				// Two-pass decode: the first pass reads only the image size, the second decodes a
				// downsampled RGB_565 bitmap. The sample factor is source width over 60dp in
				// pixels; at density 2.0 targetW is 120, so a 2400-pixel-wide image gives 20,
				// which the decoder rounds down to the power of two 16.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				int targetW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
				int scaleFactor = options.outWidth / targetW;
				options.inSampleSize = scaleFactor;
				options.outWidth = targetW;
				options.outHeight = targetW;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
				if (bitmap != null) {
					// The corner radius is a twelfth of the target width, 10 pixels when targetW
					// is 120.
					RoundedBitmapDisplayer.RoundedDrawable drawable = new RoundedBitmapDisplayer.RoundedDrawable(bitmap, targetW / 12, 0);
					card_image.setImageDrawable(drawable);
				} else {
					// Clearing imagePath after a failed decode makes submit post without a
					// picture.
					imagePath = null;
					showDefaultToast("图片解析错误,请重新选择");
				}
			}
		}
	}

	void showLoading(boolean show) {
		// With show true, content_layout is passed first and loading second; false swaps them, and
		// ViewPairRunnable is posted rather than run here.
		final View realView = show ? content_layout : loading;
		final View fakeView = show ? loading : content_layout;
		postRunnable(new ViewPairRunnable(this, realView, fakeView));
	}

	@OnClick(R.id.submit)
	public void submit(View v) {
		// The checks run in order and stop at the first failure with a toast: non-empty title,
		// title of at least 10 characters after trimming, non-empty content, non-empty tag.
		String title = title_edit.getText().toString().trim();
		String content = content_edit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			showDefaultToast("要输入标题才能进行发帖哟~");
			return;
		}
		if (title.length() < 10) {
			showDefaultToast("标题不能少于10个字哦");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			showDefaultToast("发帖内容不能为空哟~");
			return;
		}
		final String tag = tv_seleced_tag.getText().toString().trim();
		if (TextUtils.isEmpty(tag)) {
			showDefaultToast("选择标签才可以进行发帖");
			return;
		}

		final RequestParams params = new RequestParams();
		params.add("title", title);
		params.add("content", content);
		params.add("tag", tag);
		// Loading is shown before either request starts, and the event is reported once validation
		// has passed, whichever path is taken.
		showLoading(true);
		if (imagePath != null) {
			ImageUploader uploader = new ImageUploader();
			Bundle bundle = new Bundle();
			String filename = createFileName();
			// The uploaded file name is the wenda/ prefix plus a fresh hash;
			// EditImageUploadCallback receives params and tag so it can finish the post.
			final String path = "wenda/" + filename;
			bundle.putString("filename", path);
			uploader.setCallback(new EditImageUploadCallback(this, params, tag));
			uploader.uploadImage(imagePath, bundle);
		} else {
			postProblem(params, tag);
		}
		EventReporter.logAndReportEvent("community-behavior", "Click", "发表帖子");
	}

	void postProblem(final RequestParams params, final String tag) {
		Logger.logDebug("report", "param" + params.toString());
		// The post goes out as a GET carrying the params, and QuestionSubmitCallback gets a label
		// naming the endpoint together with the tag.
		ApiClient.get("/wenda/exp-problems", params, new QuestionSubmitCallback(this, "[submit](/wenda/exp-problems)", tag));
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
