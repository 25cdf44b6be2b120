/*
 * Opens MySolutionActivity for the fragment's mySolution, read when the button is clicked rather
 * than when the listener was made, and asks for a result with request code 1000.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.MySolutionActivity;

class PostedSolutionClickListener implements View.OnClickListener{
    final PostSolutionCallback parent;

    PostedSolutionClickListener(PostSolutionCallback parent){
        this.parent = parent;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.fragment.getActivity(), MySolutionActivity.class);
        intent.putExtra("my_solution", parent.fragment.mySolution);
        parent.fragment.startActivityForResult(intent, 1000);
    }
}
