package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class ClearButtonTouchListener implements
        View.OnTouchListener {

    final ServerDebugDialog owner;
    final Drawable clearIcon;

    ClearButtonTouchListener(ServerDebugDialog serverDebugDialog, Drawable clearIcon) {
        this.owner = serverDebugDialog;
        this.clearIcon = clearIcon;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isClearClick = false;
        if (clearIcon != null) {
            // The icon's strip is the hit zone: width 600, right padding 20 and icon width 48 mean
            // x > 532.
            boolean isClearBt = event.getX() > v.getWidth() - v.getPaddingRight() - clearIcon.getIntrinsicWidth();
            if (isClearBt) {
                isClearClick = true;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    this.owner.serverInput.setText("http://");

                }
            }
        }
        return isClearClick;
    }
}
