/*
 * Tracks two values fed by the edit's callbacks: searchMode follows focus, and placeName follows
 * the text. A focus change first updates searchMode, then passes the stored keyboard job to
 * KeyboardVisibility, and then notifies the listener, so the listener already sees the new
 * isSearchMode. The editor action is passed to the listener, whose answer decides whether the key
 * press is consumed. Readers get the name through Utility.strTrim.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

/**
 * 지도/노드 에디터의 장소 검색창. 검색어 입력칸과 검색 결과 수를 보여 준다.
 * 입력칸에 포커스가 있는 동안이 검색 모드이며, 포커스를 얻으면 키보드를 올리고
 * jobAfterShowKeyboard 를, 잃으면 키보드를 내리고 jobAfterHideKeyboard 를 건넨다.
 * 포커스 변화와 키보드 액션은 SearchBarLayoutListener 로 알린다.
 */
public class SearchBarLayout extends BaseRelativeLayout implements SearchBarInterface {

    @Bind(R.id.edit_map_search) BackKeyClearFocusEditText searchTxtEdit;
    @Bind(R.id.text_map_search_count) TextView searchCountText;

    private SearchBarLayoutListener listener;
    private Activity activity;

    private String placeName = "";
    /**
     * False until the edit first gains focus; it is not read from the view.
     */
    private boolean searchMode = false;
    /**
     * Both jobs are read at focus time, so a job set after focus is gained only applies from the
     * next change.
     */
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;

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
        return R.layout.layout_map_search_bar;
    }

    /*
    region :: Search Edit
     */
    @OnFocusChange(R.id.edit_map_search)
    public void onSearchTxtEditFocusChanged(boolean hasFocus) {
        this.searchMode = hasFocus;
        if (hasFocus) {
            KeyboardVisibility.showKeyboard(getContext(), this.searchTxtEdit, this.jobAfterShowKeyboard);
        } else {
            // 백 키로 키보드를 닫은 경우에도 같은 작업(검색 모드 해제 등)이 돈다.
            KeyboardVisibility.hideKeyboard(getContext(), this.searchTxtEdit, this.jobAfterHideKeyboard);
        }

        if (listener != null) {
            listener.onMapSearchTextEditFocusChanged(hasFocus);
        }
    }

    @OnTextChanged(R.id.edit_map_search)
    public void onSearchTxtEditTextChanged(CharSequence text) {
        // Stored untrimmed; trimming happens on read.
        this.placeName = text.toString();
    }

    @OnEditorAction(R.id.edit_map_search)
    public boolean onSearchTxtEditAction(int actionId) {
        // With no listener the action is not consumed, so the edit handles it as it would by
        // default.
        return listener != null && listener.onMapSearchTxtEditAction(actionId);
    }
    /*
    endregion
     */

    /*
    region :: SearchBarInterface
     */
    @Override
    public void initSearchBarLayout(Activity activity) {
        // Resets only the stored name and the count text; whatever the edit shows stays, and
        // placeName catches up on its next text change.
        this.activity = activity;
        this.placeName = "";
        this.searchCountText.setText("");
    }

    @Override
    public void clearFocusSearchTxtEdit() {
        this.searchTxtEdit.clearFocus();
    }

    @Override
    public void changeSearchCountText(String count) {
        // Shows the given string as is, with no number formatting here.
        this.searchCountText.setText(count);
    }

    @Override
    public boolean isSearchMode() {
        return this.searchMode;
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable jobAfterShowKeyboard) {
        this.jobAfterShowKeyboard = jobAfterShowKeyboard;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable jobAfterHideKeyboard) {
        this.jobAfterHideKeyboard = jobAfterHideKeyboard;
    }

    /**
     * 앞뒤 공백을 뺀 검색어. 비어 있으면 "".
     */
    @Override
    public String getPlaceName() {
        return Utility.strTrim(this.placeName);
    }

    @Override
    public boolean isPlaceNameEquals(String placeName) {
        // Both sides go through strTrim before equals, so only differences that strTrim keeps make
        // them unequal.
        return getPlaceName().equals(Utility.strTrim(placeName));
    }
    /*
    endregion
     */

    public void setSearchBarLayoutListener(SearchBarLayoutListener listener) {
        this.listener = listener;
    }

    public interface SearchBarLayoutListener {
        void onMapSearchTextEditFocusChanged(boolean hasFocus);

        boolean onMapSearchTxtEditAction(int actionId);
    }
}
