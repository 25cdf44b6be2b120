package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralera.android.social.PageSection;
import com.dralera.android.social.ShareImageCreator;
import com.dralera.android.view.SketchActionListener;
import com.dralera.android.view.SketchControlView;

/**
 * 演算纸 panel of the exercise screens: a SketchControlView laid over the whole of a layout.
 * attach, toggle and show put the panel into the layout (once) in the day or night theme and keep
 * the callback that the panel's close button runs; the screen then shows or hides the panel with
 * the visibility setters, and the sketches stay until the panel is rebuilt. Save stores a
 * screenshot of the window, sketch included, in the gallery.
 */
public class SlidePanelController implements SketchActionListener {
    private final Context context;
    private SketchControlView panel;
    /**
     * A view of the page, whose window is captured on save.
     */
    private View content;

    // Only the callback of the latest attach, toggle or show is set.
    private OnFinishedListener finishedListener;
    private RefreshListener refreshListener;
    private RetryListener retryListener;
    private ActionCallback actionCallback;

    public SlidePanelController(Context context) {
        this.context = context;
    }

    public void toggle(RelativeLayout root, View content, boolean dayMode, OnFinishedListener listener) {
        attachPanel(root, content, dayMode);
        finishedListener = listener;
    }

    public void toggle(RelativeLayout root, View content, boolean dayMode, RefreshListener listener) {
        attachPanel(root, content, dayMode);
        refreshListener = listener;
    }

    public void attach(RelativeLayout root, View content, boolean dayMode, RetryListener listener) {
        attachPanel(root, content, dayMode);
        retryListener = listener;
    }

    public void show(RelativeLayout root, View content, boolean dayMode, ActionCallback callback) {
        attachPanel(root, content, dayMode);
        actionCallback = callback;
    }

    /**
     * Builds the panel on first use, hidden, and moves it on top of root if it is not there yet.
     */
    private void attachPanel(RelativeLayout root, View content, boolean dayMode) {
        if (panel == null) {
            panel = new SketchControlView(context);
            panel.setOnDrawSketchLisenter(this);
            panel.setVisibility(View.GONE);
        }
        if (panel.getParent() != root) {
            if (panel.getParent() != null) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            root.addView(panel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        panel.bringToFront();
        panel.setThemeMode(dayMode);
        this.content = content;
        finishedListener = null;
        refreshListener = null;
        retryListener = null;
        actionCallback = null;
    }

    public void setVisibility(int visibility) {
        if (panel != null) {
            panel.setVisibility(visibility);
        }
    }

    public void setPanelVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void setMenuVisibility(int visibility) {
        setVisibility(visibility);
    }

    public boolean isShowing() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public boolean isVisible() {
        return isShowing();
    }

    public boolean isPanelShown() {
        return isShowing();
    }

    @Override
    public void onSave() {
        boolean saved = content != null && new ShareImageCreator().setContentView(content.getRootView())
                .setSaveToGallery(true).setSection(PageSection.NONE).setShowDecoration(false).build() != null;
        ToastUtil.show(context, saved ? "已成功保存到相册" : "保存失败");
        EventReporter.logAndReportEvent("behavior", "click", "save-sketch");
    }

    /**
     * The close button runs the screen's callback, which hides the panel.
     */
    @Override
    public void onClose() {
        if (finishedListener != null) {
            finishedListener.onFinished();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        if (retryListener != null) {
            retryListener.retry();
        }
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }
}
