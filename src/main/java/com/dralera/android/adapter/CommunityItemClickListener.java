/*
 * Handles a tap on a community notification row. It first marks the message read on screen and on
 * the server, then opens the matching answer screen. Answer, praise and accepted notices open
 * directly from the message's ids. Reply notices first fetch the reply group, and
 * GroupFetchHandler fills in the problem id before it opens the screen. The problem type chooses
 * between the question-answer screen and the experience-answer screen.
 */
package com.dralera.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.dralera.android.activity.AnswerExperienceActivity;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.CommunityHistoryActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.entity.PushMessage;
import com.dralera.android.web.ApiClient;

import java.util.ArrayList;

import unnamed.CommunityApi;

class CommunityItemClickListener implements View.OnClickListener {
	/**
	 * bindHistory passes the same CommunityHistoryAdapter as both adapter and adapter2.
	 */
	final CommunityHistoryAdapter adapter;
	private final int position;
	private ArrayList<PushMessage> items;
	private CommunityHistoryAdapter adapter2;
	/**
	 * Must be an Activity that can start screens. When a tab refresh is needed it is cast to
	 * CommunityHistoryActivity.
	 */
	Context context;

	public CommunityItemClickListener(CommunityHistoryAdapter adapter, Context context, CommunityHistoryAdapter adapter2, ArrayList<PushMessage> items, int position) {
		this.adapter = adapter;
		this.position = position;
		this.items = items;
		this.adapter2 = adapter2;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		PushMessage push = items.get(position);

		// The local flag is set and the list redrawn before the server call, so the unread dot
		// goes away at once.
		push.setRead("1");
		adapter2.notifyDataSetChanged();
		// 设置已读
		CommunityApi.markRead(push.getId());
		if (CommunityApi.shouldRefreshTab()) {
			((CommunityHistoryActivity) context).selectTab(2);
		}

		String kind = push.getKind();

		// A message without a kind is only marked read and opens no screen.
		if (kind == null) {
			return;
		}

		String problemType = push.getProblemType();

		// 点击跳转到回答界面
		if ("solution".equals(kind) || "favour".equals(kind)
				|| "accepted".equals(kind)) {
			Comment answer = new Comment();
			answer.setProblemId(push.getProblemId());
			answer.setQuestionId(push.getQuestionId());
			answer.setProblemType(push.getProblemType());
			// One solution is reported, and the row position travels with the answer.
			answer.setSolutionsTotal("1");
            answer.setPosition(position);

			// "timu" problems open the question-answer screen with the raw subject. All other
			// problems open the experience screen with flag 17.
			if ("timu".equals(problemType)) {
				answer.setKemu(push.getRawKemu());
				Intent intent = new Intent(context, AnswerQuestionActivity.class);
				intent.putExtra("qtime", answer);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, AnswerExperienceActivity.class);
				intent.putExtra("q-answer-tag", answer);
                intent.putExtra("q-flag-tag", 17);
				context.startActivity(intent);

			}

		} else if ("comment".equals(kind)) {
			Comment answer = new Comment();
			answer.setSolutionId(push.getSolutionId());
			answer.setQuestionId(push.getQuestionId());
			answer.setProblemId(push.getProblemId());
			answer.setKemu(push.getRawKemu());
			answer.setProblemType(problemType);
			answer.setTag(push.getTag());

			// The screen opens only when the group request returns, in GroupFetchHandler, which
			// replaces the problem id with the one from the server's problem object.
			fetchGroup(answer, problemType);

		}
	}

	//根据solutionId获取回复组信息
	private void fetchGroup(final Comment answer, final String type) {
		// Tag handed to the response handler, naming this method and the endpoint.
		final String tag = "[fetchGroup](" + "/wenda/group" + ")";
		RequestParams params = new RequestParams();
		params.put("solution_id", answer.getSolutionId());
		// The timestamp is sent only when the answer has a non-empty raw time. Limit 1 and offset
		// 0 ask for just the first entry.
		if (!TextUtils.isEmpty(answer.getRawTime())) {
			params.put("timestamp", answer.getRawTime());
		}
		params.put("limit", "1");
		params.put("offset", "0");
		ApiClient.getCdn("/wenda/group", params, new GroupFetchHandler(this, tag, answer, type));

	}
}
