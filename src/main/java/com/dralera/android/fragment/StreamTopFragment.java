/*
 * Shows the banner image of a Stream passed in the fragment's arguments, loaded through the shared
 * image loader into a width-fitting image view.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.entity.Stream;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.dralera.android.view.FitWidthImageView;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import unnamed.ImageLoaderHelper;

public class StreamTopFragment extends BaseFragment {

  @InjectView(R.id.imageView)
  FitWidthImageView mImageView;

  private Stream stream;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_stream_top, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Arguments are read after injection, since bindStream needs mImageView.
    onSetupData(getArguments());

  }

  @Override
  public void onSetupData(Bundle data) {
    // A missing bundle or missing stream leaves the image unset.
    if (data != null) {
      stream = data.getParcelable("stream");

      if (stream != null) {
        bindStream(stream);
      }
    }


  }


  private void bindStream(Stream stream) {
    // The default banner covers loading, an empty URL and failure; images are cached in memory and
    // on disk, faded in over 100ms, and the view is cleared before each load so an old image never
    // lingers.
    DisplayImageOptions options =
        new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_banner)
            .showImageForEmptyUri(R.drawable.default_banner)
            .showImageOnFail(R.drawable.default_banner).cacheInMemory(true).displayer(new FadeInBitmapDisplayer(100))
            .cacheOnDisk(true).resetViewBeforeLoading(true).build();

    // getDetail() must return a value here, as its picture URL is read directly.
    ImageLoaderHelper.displayImage(mImageView, stream.getDetail().getPicUrl(), options);

  }

}
