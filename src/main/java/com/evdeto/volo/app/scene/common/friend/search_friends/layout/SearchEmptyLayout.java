/*
 * Inflates layout_search_empty through getLayoutRes. It shows or hides the empty-search state by
 * switching the bound emptyItemLayout between VISIBLE and GONE.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

public class SearchEmptyLayout extends BaseFrameLayout implements SearchEmptyInterface {

	public SearchEmptyLayout(Context context) {
		super(context);

	}

	public SearchEmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.layout_search_empty;
	}

	/**
	 * Assigned by SearchEmptyLayout$$ViewBinder.bind and reset to null by unbind. showEmptyLayout
	 * and hideEmptyLayout dereference it, so they work only while the view is bound.
	 */
	@Bind(R.id.llayout_empty_item)
	LinearLayout emptyItemLayout;

	@Override
	public void showEmptyLayout() {
		emptyItemLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideEmptyLayout() {
		// GONE rather than INVISIBLE, so the hidden layout takes up no space in its parent.
		emptyItemLayout.setVisibility(View.GONE);
	}

	public interface SearchEmptyLayoutListener {

	}

	private SearchEmptyLayoutListener listener;

	public void setSearchEmptyLayoutListener(SearchEmptyLayoutListener listener) {
		this.listener = listener;
	}

}
