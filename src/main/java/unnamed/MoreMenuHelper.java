/*
 * Adds a "more" action-bar item and, when it is clicked, shows a popup list anchored under the
 * clicked view. The popup is built on the first click and reused on later clicks. Row clicks go
 * through MenuItemAdapter to the listener set by setListener and also dismiss the popup. The list
 * holds one entry, the report action.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.MenuItemCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.telvivia.apptifen2016.R;
import com.dralera.base.PageQuery;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuHelper {
	/**
	 * Stays null until the first click on the more item; MenuItemClickListener reads it to dismiss
	 * the popup.
	 */
	PopupWindow popup;// 弹出层菜单
	MoreMenuListener listener;
	
	
	public void setListener(MoreMenuListener listener) {
		this.listener = listener;
	}

	/**
	 * 构建更多菜单
	 */
	public boolean createOptionsMenu(MenuInflater inflater, Menu menu) {
		// 设置更多按钮
    	MenuItem more=menu.add(0, R.id.action_more, 1, "更多");
		more.setIcon(R.drawable.gengduo_day);
		// Keeps the item in the action bar rather than in the overflow menu.
		MenuItemCompat.setShowAsAction( more, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	/**
	 * 点击响应
	 * @param more 菜单作为弹出层定位控件
	 */
	public void onMoreItemClicked(MenuItem item, View more) {
		// Other item ids are ignored, so callers can forward every selected item here.
		if (item.getItemId() == R.id.action_more) {
			Context context = more.getContext();
			DisplayMetrics metrics = context.getResources()
					.getDisplayMetrics();
			// The popup width is 90 dp in pixels, e.g. 180 px at density 2.
			int width = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 90, metrics);
			// 显示菜单
			if (popup == null) {
				createPopup(context, width);
			}
			// The x offset is the screen width minus the popup width, e.g. 1080 − 180 = 900 px,
			// measured by showAsDropDown from the anchor's left edge.
			int right = metrics.widthPixels - width;
			popup.showAsDropDown(more, right, 0);
		}
		
	}
	
    /**
     * 构造弹出层菜单
     */
	private void createPopup(Context context, int width) {
		
       popup = new PopupWindow(context);
       popup.setFocusable(true);
	   popup.setTouchable(true);  
	   popup.setOutsideTouchable(true);
	   popup.setWidth(width);
	   popup.setHeight(LayoutParams.WRAP_CONTENT);
	   // 设置弹出窗体的背景  
	   popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
	   popup.update();
		// 构建列表
	   Resources resources = context.getResources();
		int itemBackgroundColor = resources.getColor(R.color.header_color);
		ListView list_view = new ListView(context);
        list_view.setBackgroundColor(itemBackgroundColor);
        list_view.setDividerHeight(0);
		List<PageQuery> items = new ArrayList<PageQuery>();
		final PageQuery jubao = new PageQuery();
		jubao.setPageSize(R.drawable.tiaocuo_day);
		jubao.setKeyword("举报");
		// This page value, R.id.action_jubao, is what the listener receives when the entry is
		// tapped.
		jubao.setPage(R.id.action_jubao);
		jubao.setEnabled(true);
		items.add(jubao);
		MenuItemAdapter adapter = new MenuItemAdapter(this,items, context);
		list_view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		list_view.setAdapter(adapter);
		popup.setContentView(list_view);
		
		
		
	}
	public void clearPopup() {
		
	}
}
