package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

/**
 * 친구 검색 입력창
 * <p/>
 * The name field of the friend search with a clear button. The keyboard follows the field's focus;
 * the editor action (Done) and the clear button go to the SearchBarLayoutListener.
 */
public class SearchBarLayout extends BaseRelativeLayout implements SearchBarInterface {

	@Bind(R.id.edit_friend_search) BackKeyClearFocusEditText friendSearchEdit;
	@Bind(R.id.btn_friend_search_del) ImageButton friendSearchDelBtn;

	private boolean hasFocus;
	/**
	 * Starts empty rather than null, so getFriendName().length() works before anything is typed.
	 */
	private String friendName = "";
	private Runnable jobAfterShowKeyboard;
	private Runnable jobAfterHideKeyboard;
	private SearchBarLayoutListener listener;

	public interface SearchBarLayoutListener {
		void onFriendSearchEditFocusChanged(boolean hasFocus);
		void onFriendSearchDelBtnClicked();
		boolean onFriendSearchEditAction(int actionId);
	}

	public SearchBarLayout(Context context) {
		super(context);
	}

	public SearchBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.layout_search_friends_bar;
	}

	@OnFocusChange(R.id.edit_friend_search)
	public void onFriendSearchEditFocusChanged(boolean focused) {
		hasFocus = focused;
		if (focused) {
			KeyboardVisibility.showKeyboard(getContext(), friendSearchEdit, jobAfterShowKeyboard);
		} else {
			KeyboardVisibility.hideKeyboard(getContext(), friendSearchEdit, jobAfterHideKeyboard);
		}

		if (listener != null) {
			listener.onFriendSearchEditFocusChanged(focused);
		}
	}

	/**
	 * The clear button shows only while there is text.
	 */
	@OnTextChanged(R.id.edit_friend_search)
	public void onFriendSearchEditTextChanged(CharSequence s) {
		friendName = s.toString();
		friendSearchDelBtn.setVisibility(s.length() == 0 ? GONE : VISIBLE);
	}

	@OnEditorAction(R.id.edit_friend_search)
	public boolean onFriendSearchEditAction(int actionId) {
		return listener != null && listener.onFriendSearchEditAction(actionId);
	}

	/**
	 * Empties the field and puts the focus back so another name can be typed.
	 */
	@OnClick(R.id.btn_friend_search_del)
	public void onFriendSearchDelBtnClicked() {
		friendSearchEdit.setText("");
		friendSearchEdit.requestFocus();

		if (listener != null) {
			listener.onFriendSearchDelBtnClicked();
		}
	}

	@Override
	public void requestFocusFriendSearchEdit() {
		friendSearchEdit.requestFocus();
	}

	@Override
	public void clearFocusFriendSearchEdit() {
		friendSearchEdit.clearFocus();
	}

	/**
	 * Searching means the field has the focus (the keyboard is up).
	 */
	@Override
	public boolean isSearchMode() {
		return hasFocus;
	}

	@Override
	public String getFriendName() {
		return friendName.trim();
	}

	@Override
	public void setJobAfterShowKeyboard(Runnable job) {
		this.jobAfterShowKeyboard = job;
	}

	@Override
	public void setJobAfterHideKeyboard(Runnable job) {
		this.jobAfterHideKeyboard = job;
	}

	public void setSearchBarLayoutListener(SearchBarLayoutListener listener) {
		this.listener = listener;
	}
}
