package com.evdeto.volo.component.layout.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 앱 레이아웃에서 쓰는 당겨서 새로고침 컨테이너. support 라이브러리의 SwipeRefreshLayout 을 그대로 쓴다.
 * TravelListLayout 이 OnRefreshListener, setRefreshing, isRefreshing, setEnabled 를 사용한다.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
