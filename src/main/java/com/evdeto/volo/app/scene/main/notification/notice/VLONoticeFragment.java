/*
 * Runs the notice list screen. When the view is created it sets up the toolbar and the list,
 * renders any notices passed in through its arguments, then asks the presenter to reload them. The
 * presenter and its procs call back through showLoading, hideLoading and renderNoticeList. A row
 * tap comes back through onNoticeItemClicked, which marks the notice read and may open a web page.
 * Every render and every tap recomputes the unread count and sets it as the fragment's result, so
 * the caller gets the latest value.
 */
package com.evdeto.volo.app.scene.main.notification.notice;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewFragmentBuilder;
import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;
import com.evdeto.volo.app.scene.main.notification.notice.layout.NoticeListLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.model.VLONotice;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.FadeTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * 공지사항 화면
 * <p/>
 * Lists the notices (first those the settings screen passed in, then a fresh GET notice). Tapping
 * one marks it read and opens its page. The number of unread notices goes back to the caller as
 * "e.size.notice" with RESULT_OK, for the settings and toolbar badges.
 */
@FragmentWithArgs
public class VLONoticeFragment extends BaseFragment<VLONoticeView, VLONoticePresenter>
        implements VLONoticeView, NoticeListLayout.NoticeListLayoutListener {

    public static final String TAG = "VLONoticeFragment";

    /**
     * The notices already loaded by the settings screen; may be null.
     */
    @Arg(required = false)
    ArrayList<VLONotice> noticeList;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.llayout_list_empty)
    LinearLayout listEmptyLayout;
    @Bind(R.id.clayout_notice_list)
    NoticeListLayout noticeListLayout;
    @Bind(R.id.clayout_progress_bar)
    ProgressBarLayout progressBarLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_notice;
    }

    @Override
    public VLONoticePresenter createPresenter() {
        return new VLONoticePresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new FadeTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        toolbar.setTitle(R.string.notification_view_news);
        toolbar.setTitleTextColor(0xffffffff);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter is created before the listener is attached and before the first render below
        // passes rows to this layout.
        noticeListLayout.initNoticeListAdapter();
        noticeListLayout.setNoticeListLayoutListener(this);

        // The passed notices show at once; the reload replaces them.
        getPresenter().saveNoticeList(noticeList);
        // saveNoticeList ignores null. When no notices were passed, the item list stays null,
        // nothing renders here, and the first render waits for loadNotice's answer.
        if (getPresenter().loadNoticeItemList() != null) {
            renderNoticeList(getPresenter().loadNoticeItemList());
        }
        getPresenter().loadNotice();
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
    }

    @Override
    public void onFragmentAnimated(int animatorType) {
        super.onFragmentAnimated(animatorType);
    }

    @Override
    public void showLoading() {
        progressBarLayout.show();
    }

    @Override
    public void hideLoading() {
        progressBarLayout.hide();
    }

    @Override
    public void renderNoticeList(ArrayList<NoticeItem> noticeItemList) {
        // A null list and an empty list both show the empty layout. The list layout is hidden
        // without being given new rows.
        if (noticeItemList == null || noticeItemList.size() == 0) {
            listEmptyLayout.setVisibility(View.VISIBLE);
            noticeListLayout.setVisibility(View.GONE);
        } else {
            listEmptyLayout.setVisibility(View.GONE);
            noticeListLayout.setVisibility(View.VISIBLE);
            noticeListLayout.renderNoticeList(noticeItemList);
            noticeListLayout.notifyDataSetChanged();
        }
        // This runs on every render, so the caller's result follows the newest list, including an
        // empty one with count 0.
        setUnReadNoticeResult();
    }

    @Override
    public void onNoticeItemClicked(String noticeId) {
        // An id that is not in the current item list is ignored: no read request is sent and no
        // page opens.
        NoticeItem item = getPresenter().loadNoticeItem(noticeId);
        if (item == null) return;

        // readNotice marks the row read in the model at once. notifyDataSetChanged can then redraw
        // it, and the recomputed count already excludes it.
        getPresenter().readNotice(noticeId);
        noticeListLayout.notifyDataSetChanged();
        setUnReadNoticeResult();

        // A notice without a URL is still marked read. Only a notice with a URL opens the web
        // view, titled by the notice or, when the notice has no title, by the screen's own title.
        if (!TextUtils.isEmpty(item.getNoticeUrl())) {
            String title = item.getTitle() != null ? item.getTitle() : getString(R.string.notification_view_news);
            startFragment(new VLOWebViewFragmentBuilder(title, item.getNoticeUrl()).build());
        }
    }

    // 읽지 않은 공지 수를 호출한 화면으로 전달
    private void setUnReadNoticeResult() {
        // setResult replaces any earlier result, so each call sends the current count. For
        // example, three rows with one read give 2.
        Request request = new Request();
        request.putExtra("e.size.notice", getPresenter().loadUnReadNoticeCount());
        setResult(Activity.RESULT_OK, request);
    }
}
