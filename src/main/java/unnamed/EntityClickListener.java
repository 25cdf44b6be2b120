package unnamed;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.OthersActivity;
import com.dralera.android.entity.Comment;

/**
 * Opens the profile of the user who wrote the question or answer (a tap on the avatar).
 */
public class EntityClickListener implements View.OnClickListener {
	final Comment entity;

	public EntityClickListener(Comment entity) {
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), OthersActivity.class);
		intent.putExtra("tag-target", entity);
		v.getContext().startActivity(intent);
	}
}
