/*
 * Clickable drawable that carries a string tag and reports clicks to an optional listener. With no
 * listener set, clicks do nothing; with one, the view's click listener is cleared and the listener
 * gets the position, array length and tag.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TaggedDrawable extends ClickableDrawable {

    String tag;
    OnURLImageClickListener listener;

    public TaggedDrawable(String tag,Drawable drawable) {
        super(drawable);
        this.tag = tag;
    }

    public String getTag(){
        return tag;
    }

    @Override
    public void onItemClick(View view, int position, int arrayLength) {
        if(listener!=null){
            // 移除点击监听，并把点击交给监听器处理
            view.setOnClickListener(null);
            listener.onURLImageClick(position,arrayLength,tag);
        }
    }

    public void setListener(OnURLImageClickListener listener) {
        this.listener = listener;
    }
}
