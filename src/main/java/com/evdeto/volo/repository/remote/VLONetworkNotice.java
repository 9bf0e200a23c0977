/*
 * Declares remote calls for notices and activity: marking one item or all activities read, paging
 * the activity list, listing news by notice type, and two event lookups. Calls with a Void body
 * report their outcome only through the Response status.
 */
package com.evdeto.volo.repository.remote;

import com.evdeto.volo.repository.remote.entity.activity.ActivityEntity;
import com.evdeto.volo.repository.remote.entity.notice.NoticeEntity;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkNotice {

    Observable<Response<Void>> readNoticeWithID(String userId, Integer noticeID);

    Observable<Response<Void>> getEventWithEventID(String eventID);

    Observable<Response<ArrayList<ActivityEntity>>> getNoticeActivityList(String userId, Integer size, Integer page);

    Observable<Response<Void>> readAllActivities(String userId);

    Observable<Response<Void>> getValidatedEventsWithEventIDs();

    Observable<Response<ArrayList<NoticeEntity>>> getNoticeNewsList(String noticeType);
}
