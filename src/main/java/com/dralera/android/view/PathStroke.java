/*
 * Pairs a Path with the Paint used to replay it during DrawView undo and redo.
 */
package com.dralera.android.view;

import android.graphics.Paint;
import android.graphics.Path;

class PathStroke {
	public Path path;
	public Paint paint;
	final DrawView owner;
	PathStroke(DrawView owner) {
		this.owner = owner;
	}
}
