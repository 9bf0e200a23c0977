/*
 * Declares one paged remote search by query text for a user, returning a list of result entities.
 */
package com.evdeto.volo.repository.remote;

import com.evdeto.volo.repository.remote.entity.SearchListEntity;

import java.util.List;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkSearch {

    Observable<Response<List<SearchListEntity>>> search(String search, String userId, int size, int page);
}
