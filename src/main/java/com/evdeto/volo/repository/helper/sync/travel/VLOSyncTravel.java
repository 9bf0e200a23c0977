/*
 * Reconciles the travels kept in local storage with travel entities received from the server, and
 * pushes local changes back to the server. sync does a full comparison. It sorts the ids from both
 * sides into the bucket lists held by the instance and writes the database buckets before
 * returning. It then builds the list to show and starts Rx jobs on io threads for cover uploads,
 * travel creation, travel updates and local deletions. syncDiff handles a delta of updated
 * entities and deleted server ids: it uploads locally dirty travels and merges the rest into
 * storage. Both return travels sorted by creation time, while network replies are written back
 * later through updateDb.
 */
package com.evdeto.volo.repository.helper.sync.travel;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOSortRule;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSync;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsImageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One instance carries the bucket lists from the comparison helpers to the background jobs started
 * by sync; another sync on the same instance clears and refills those same lists.
 */
public class VLOSyncTravel {

    /**
     * Storage handle fetched once when the instance is built; some paths below fetch it again from
     * the application instead.
     */
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    /**
     * Holds the travelIds present both in the server map and in local storage. checkServerData
     * fills it, and checkLocalData and checkDuplicated read it, so the three must run in that
     * order.
     */
    ArrayList<String> listDuplicated = new ArrayList<>();

    /**
     * Travels to send as PUT, and below as POST; both are sent from jobs scheduled on
     * Schedulers.io().
     */
    ArrayList<VLOTravel> listUpdateToServer = new ArrayList<>();
    ArrayList<VLOTravel> listInsertToServer = new ArrayList<>();

    /**
     * Database buckets: new server travels, server copies of changed travels, local travelIds to
     * remove, and replaced cover photos. listUpdatePhotoToServer holds the travels whose local
     * cover file is uploaded.
     */
    ArrayList<VLOTravel> listUpdateToDb = new ArrayList<>();
    ArrayList<VLOTravel> listInsertToDb = new ArrayList<>();
    ArrayList<String> listDeleteToDb = new ArrayList<>();
    ArrayList<VLOPhoto> listDeleteToDbPhoto = new ArrayList<>();
    ArrayList<VLOTravel> listUpdatePhotoToServer = new ArrayList<>();

    /**
     * Full reconciliation of every non-deleted server travel against every stored travel. Database
     * writes for new server travels, replaced covers and changed travels run on the calling thread
     * before returning. Uploads, creations, updates and removal of local rows are only scheduled
     * on Schedulers.io() and may finish after the returned list is used. The context is used only
     * by updateDb to build error observables.
     */
    @Deprecated
    public ArrayList<VLOTravel> sync(Context context, VLOTravelListPresentationModel presentationModel, List<TravelEntity> listReceivedItem) {
        VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + ".sync");

        ArrayList<VLOTravel> listResult = new ArrayList<VLOTravel>();

        // Keyed by local travelId, the same key used for listServer, so presence in both maps is
        // what marks a travel as duplicated.
        HashMap<String, VLOTravel> listLocal = (HashMap) vloLocalStorage.loadTravelListByMap();
        // Skips all work only when both sides are empty. A null received list with stored travels
        // still runs, and then every stored travel is treated as absent from the server.
        if ((listReceivedItem != null && listReceivedItem.size() >= 1) || listLocal.size() >= 1) {

            // The buckets are instance fields filled by the check helpers, so leftovers from a
            // previous call are dropped before comparing.
            listUpdateToDb.clear();
            listInsertToDb.clear();
            listUpdateToServer.clear();
            listInsertToServer.clear();
            listDuplicated.clear();
            listDeleteToDb.clear();
            listDeleteToDbPhoto.clear();
            listUpdatePhotoToServer.clear();
            HashMap<String, VLOTravel> listServer = new HashMap<>();

            VLOLogger.d("hatti.travellist", "received size : " + (listReceivedItem != null ? listReceivedItem.size() : 0) + " db size " + listLocal.size());

            if (listReceivedItem != null) {
                // One timestamp is taken for the whole batch, so every received travel gets the
                // same createdAt and they all tie on this value under the CreateTime sort.
                long updateTime = System.currentTimeMillis();
                DateTime date = new DateTime(updateTime);
                for (int i = 0; i < listReceivedItem.size(); i++) {
                    VLOTravel travel = new VLOTravel(listReceivedItem.get(i));
                    travel.createdAt = date;
                    // Entities flagged deleted are converted but left out of listServer, so a
                    // stored travel whose server copy is only flagged deleted is handled as
                    // missing from the server. Only the exact string "false" counts as not
                    // deleted.
                    if (listReceivedItem.get(i).isDeleted.equals("false")) {
                        listServer.put(travel.travelId, travel);
                    }
                    VLOLogger.d("hatti.travel", "@recv " + travel.title + " createdAt : " + travel.createdAt.getMillis());
                }
            }

            // Order matters: checkServerData fills listDuplicated and listInsertToDb,
            // checkLocalData uses listDuplicated to skip shared ids, and checkDuplicated walks
            // listDuplicated to fill the remaining buckets.
            checkServerData(listServer, listLocal);
            checkLocalData(listServer, listLocal);

            // Travels equal on both sides come back from checkDuplicated as the local objects and
            // go straight into the result.
            listResult.addAll(checkDuplicated(listLocal, listServer));

            VLOLogger.d("hatti.travel.sync.proc", "@insert to db size + " + listInsertToDb.size());
            // Each new server travel is stored with its cover photo and a sync-table row created
            // with 0 for its travelId.
            for (int i = 0; i < listInsertToDb.size(); i++) {
                vloLocalStorage.insertTravel(listInsertToDb.get(i));
                vloLocalStorage.insertPhoto(listInsertToDb.get(i).coverImage);
                vloLocalStorage.setSyncTable(new VLOSync(listInsertToDb.get(i).travelId, 0));
            }

            VLOLogger.d("hatti.travel.sync.proc", "@delete in db size + " + listDeleteToDbPhoto.size());
            // Removes old cover photos that checkDuplicated found replaced by a cover with a
            // different photo id.
            for (int i = 0; i < listDeleteToDbPhoto.size(); i++) {
                vloLocalStorage.removePhoto(listDeleteToDbPhoto.get(i));
            }

            VLOLogger.d("hatti.travel.sync.proc", "@update in db size + " + listUpdateToDb.size());
            // Changed travels overwrite the stored row with the whole server version.
            for (int i = 0; i < listUpdateToDb.size(); i++) {
                VLOPhoto photo = listUpdateToDb.get(i).coverImage;
                vloLocalStorage.updateTravel(listUpdateToDb.get(i), true);

                // When updatePhoto returns false, the cover is inserted instead.
                if (!vloLocalStorage.updatePhoto(listUpdateToDb.get(i).coverImage)) {
                    VLOLogger.w("hatti.sync.addtravel", getClass().getSimpleName() + ".sync insert photo " + listUpdateToDb.get(i).coverImage.photoId);
                    vloLocalStorage.insertPhoto(listUpdateToDb.get(i).coverImage);
                } else {
                    VLOLogger.w("hatti.sync.addtravel", getClass().getSimpleName() + ".sync update photo " + listUpdateToDb.get(i).coverImage.photoId);
                }
            }

            VLOLogger.d("hatti.travel.sync.proc", "db sync...");

            // 결과 리스트 구성: db로 insert된 것을 맨 앞에 둔다.
            listResult.addAll(listUpdateToDb);
            listResult.addAll(listUpdateToServer);
            listResult.addAll(listInsertToServer);
            // Unchanged, updated-from-server, PUT and POST travels are sorted together by creation
            // time first. The new database travels are then sorted on their own and placed in
            // front at index 0. Travels queued for removal never enter the result.
            Collections.sort(listResult, new VLOSortRule.CreateTime());
            Collections.sort(listInsertToDb, new VLOSortRule.CreateTime());
            listResult.addAll(0, listInsertToDb);

            VLOLogger.i("hatti.travellist", "insert Db : " + listInsertToDb.size() + " update DB : " + listUpdateToDb.size() + " POST : " + listInsertToServer.size() + " PUT : " + listUpdateToServer.size());

            // server 동기화
            VLOLogger.d("hatti.travel.sync.proc", "@update photo to server size " + listUpdatePhotoToServer.size());
            VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + ".sync.update cover size " + listUpdatePhotoToServer.size());
            // Each map call only starts a network request and returns an empty observable that
            // nothing uses. The outer subscribe() drives the loop on an io thread, and errors from
            // the inner requests go to their own logging subscribers.
            Observable.from(listUpdatePhotoToServer).subscribeOn(Schedulers.io())
                    .map(new Func1<VLOTravel, Observable>() {
                        @Override
                        public Observable call(VLOTravel item) {
                            // The cover's local file is sent as a multipart part named image, with
                            // its MIME type derived from the file, to the travel's serverId.
                            File imageFile = item.coverImage.getImageFile();
                            RequestBody reqFile = RequestBody.create(MediaType.parse(VLOUtility.getMimeType(imageFile)), imageFile);

                            MultipartBody.Part part = MultipartBody.Part.createFormData("image", item.coverImage.getImageFile().getName(), reqFile);

                            VLOLogger.d("hatti.sync.addtravel", VLOSyncTravel.this.getClass().getSimpleName() + ".sync.update cover " + item.coverImage.photoId);

                            VoloApplication.getVloNetwork().uploadCover(vloLocalStorage.getAuthToken().accessToken, item.serverId, part)
                                    .flatMap(new Func1<Response<MeTravelsImageEntity>, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(Response<MeTravelsImageEntity> meTravelsImageEntityResponse) {
                                            VLOLogger.i("hatti.http", "@resp [uploadCover] " + meTravelsImageEntityResponse.code());
                                            VLOLogger.d("hatti.http", "@body : \n" + meTravelsImageEntityResponse.body());

                                            VLOLogger.d("hatti.sync.addtravel", VLOSyncTravel.this.getClass().getSimpleName() + ".sync.update cover " + item.coverImage.photoId + " " + meTravelsImageEntityResponse.code());

                                            // Only a 200 reply rewrites the stored cover: the row
                                            // is removed, then reinserted with the server's id,
                                            // path and origin URL.
                                            if (meTravelsImageEntityResponse.code() == 200) {
                                                MeTravelsImageEntity meTravelsImageEntity = meTravelsImageEntityResponse.body();
                                                vloLocalStorage.removePhoto(item.coverImage);
                                                item.coverImage.serverId = meTravelsImageEntity.getId();
                                                item.coverImage.serverPath = meTravelsImageEntity.getPath();
                                                item.coverImage.serverUrl = meTravelsImageEntity.getOrigin();
                                                vloLocalStorage.insertPhoto(item.coverImage);
                                            }
                                            return Observable.empty();
                                        }
                                    })
                                    .subscribe(r -> { }, e -> VLOLogger.w("hatti.http", "@error [uploadCover] " + e.getMessage()));

                            return Observable.empty();
                        }
                    }).subscribe();

            VLOLogger.d("hatti.travel.sync.proc", "@insert travel to server size " + listInsertToServer.size());
            // POSTs the travels in listInsertToServer. On a 200 reply, updateDb stores the
            // returned server id and marks the travel synced. On any other reply updateDb returns
            // its error observable, and the empty subscriber below receives it without acting.
            Observable.from(listInsertToServer).subscribeOn(Schedulers.io())
                    .map(new Func1<VLOTravel, Observable>() {
                        @Override
                        public Observable call(final VLOTravel vloTravel) {
                            VLOLogger.i("hatti.rx", "thread : " + Thread.currentThread().getName());
                            VoloApplication.getVloNetwork().newTravel(vloLocalStorage.getAuthToken().accessToken, vloTravel).flatMap(new Func1<Response<TravelEntity>, Observable<?>>() {
                                @Override
                                public Observable<?> call(final Response<TravelEntity> travelItemResponse) {
                                    // updateDb runs when this inner subscription starts, inside
                                    // the handler for the network reply.
                                    Observable.defer(() -> updateDb(context, travelItemResponse, vloTravel)).subscribe(new Subscriber<Response<TravelEntity>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Response<TravelEntity> travelItemResponse) {
                                        }
                                    });

                                    return Observable.empty();
                                }
                            }).subscribe(r -> { }, e -> VLOLogger.w("hatti.http", "@error [newTravel] " + e.getMessage()));
                            return Observable.empty();
                        }
                    })
                    .subscribe();

            VLOLogger.d("hatti.travel.sync.proc", "@update travel to server size " + listUpdateToServer.size());
            // PUTs the travels in listUpdateToServer; the reply is handled the same way as in the
            // POST path above.
            Observable.from(listUpdateToServer).subscribeOn(Schedulers.io())
                    .map(new Func1<VLOTravel, Observable>() {
                        @Override
                        public Observable call(final VLOTravel vloTravel) {
                            VLOLogger.i("hatti.rx", "thread : " + Thread.currentThread().getName());
                            VoloApplication.getVloNetwork().updateTravel(vloLocalStorage.getAuthToken().accessToken, vloTravel).flatMap(new Func1<Response<TravelEntity>, Observable<?>>() {
                                @Override
                                public Observable<?> call(final Response<TravelEntity> travelItemResponse) {
                                    Observable.defer(() -> updateDb(context, travelItemResponse, vloTravel)).subscribe(new Subscriber<Response<TravelEntity>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Response<TravelEntity> travelItemResponse) {
                                        }


                                    });

                                    return Observable.empty();
                                }
                            }).subscribe(r -> { }, e -> VLOLogger.w("hatti.http", "@error [updateTravel] " + e.getMessage()));
                            return Observable.empty();
                        }
                    })
                    .subscribe();

            VLOLogger.d("hatti.travel.sync.proc", "@delete travel in db size " + listDeleteToDb.size());
            // Removes stored travels that have a server id but are absent from the server's
            // non-deleted travels. The cover is removed only when the travel row was removed, and
            // it is read from listLocal.
            Observable.from(listDeleteToDb).subscribeOn(Schedulers.io())
                    .map(new Func1<String, Observable>() {
                        @Override
                        public Observable call(String travelId) {
                            boolean isTravelDeleteSucc = VoloApplication.getVloLocalStorage().removeTravel(travelId);
                            VLOLogger.d("hatti.db", "@delete travel (" + travelId + ") result [" + isTravelDeleteSucc + "]");
                            if (isTravelDeleteSucc) {
                                boolean result = VoloApplication.getVloLocalStorage().removePhoto(listLocal.get(travelId).coverImage);
                                VLOLogger.d("hatti.db", "@delete travel (" + travelId + ") photo (" + listLocal.get(travelId).coverImage.photoId + ") result [" + result + "]");
                            }
                            return Observable.empty();
                        }
                    }).subscribe();

            VLOLogger.d("hatti.travel.sync.proc", "@completed");
            VLOLogger.d("hatti.usecase", "@" + getClass().getSimpleName() + " list size : " + listResult.size());
        }
        // The returned list includes the same objects the scheduled jobs mutate, so their
        // serverId, isSynced, createdAt and cover fields may change after return.
        return listResult;
    }

    /**
     * listLocal와 listServer를 비교하여 동일한 travel을 비교하고, 최신정보로 upate 한다.
     */
    private ArrayList<VLOTravel> checkDuplicated(HashMap<String, VLOTravel> listLocal, HashMap<String, VLOTravel> listServer) {
        // Sorts each shared id into a bucket. With no local serverId the travel is POSTed. A
        // synced travel whose cover serverId matches the server's goes to the database only if
        // something differs, and otherwise is returned as is. A synced travel with a different
        // cover goes to the database. An unsynced travel is PUT or POSTed. Separately, a local
        // cover image missing on the server is queued for upload.
        VLOLogger.d("hatti.travel.sync.proc", "@sycn dupdicated");
        Iterator<String> iterator = listDuplicated.iterator();
        ArrayList<VLOTravel> listResult = new ArrayList<VLOTravel>();
        while (iterator.hasNext()) {
            String id = iterator.next();

            VLOTravel local = listLocal.get(id);
            VLOTravel server = listServer.get(id);

            // Neither lookup misses, because listDuplicated holds only keys present in both maps.
            VLOLogger.i("hatti.travel.item", local.title + " : " + local.isSynced);

            // Example: a server cover with an empty serverPath and a local cover with an imageName
            // queues the local travel for a cover upload, whichever bucket it lands in below.
            if (TextUtils.isEmpty(server.coverImage.serverPath) && !TextUtils.isEmpty(local.coverImage.imageName)) {
                listUpdatePhotoToServer.add(local);
            }

            // A travel with no server id is sent as new even though its travelId matched a server
            // travel; isSynced is set before the request is made.
            if (TextUtils.isEmpty(local.serverId)) {

                // added to server
                local.isSynced = true;
                listInsertToServer.add(local);

            } else {

                // For a synced travel, equal non-empty cover serverIds mean the cover is
                // unchanged. Members, privacy type, like count, title and tags are then checked in
                // that order, and the first difference stores the whole server copy. Example:
                // server users [u1,u2] and local [u1,u3] are equal in size, but u3 is missing from
                // the server list, so the server copy is stored.
                if (local.isSynced) {
                    // 로컬의 travel이 싱크된 것.

                    if (local.coverImage != null && !TextUtils.isEmpty(local.coverImage.serverId) && local.coverImage.serverId.equals(server.coverImage.serverId)) {
                        // 1. list member check
                        if (server.users.size() != local.users.size() || isUserChanged(server.users, local.users)) {
                            listUpdateToDb.add(server);
                        } else if (server.privacyType.getType() != local.privacyType.getType()) {
                            listUpdateToDb.add(server);
                        } else if (server.likeCount != local.likeCount) {
                            listUpdateToDb.add(server);
                        } else if (server.title.equals(local.title) == false) {
                            listUpdateToDb.add(server);
                        } else if (server.tags.size() != local.tags.size() || isTagChanged(server.tags, local.tags)) {
                            listUpdateToDb.add(server);
                        } else {
                            VLOLogger.d("hatti.travel.sync", "@already sync.." + server.serverId + " | " + server.title);
                            // No difference found: the stored object is returned, keeping its
                            // local createdAt instead of the batch timestamp given to server
                            // copies.
                            listResult.add(local);
                        }
                    } else {
                        // 사진이 변경된 것.
                        // 가져와서 db update
                        server.isSynced = true;
                        // 전에 가지고 있던 photo 지워줌
                        if (local.coverImage != null && !(TextUtils.isEmpty(local.coverImage.photoId) || TextUtils.isEmpty(server.coverImage.photoId))) {
                            // The old cover is queued for removal only when both photo ids are
                            // non-empty and differ; a missing id on either side keeps the old row.
                            if (!local.coverImage.photoId.equals(server.coverImage.photoId)) {
                                listDeleteToDbPhoto.add(local.coverImage);
                            }
                        }
                        // The server copy, marked synced, is stored whether or not the old cover
                        // was queued for removal.
                        listUpdateToDb.add(server);
                    }
                } else {
                    // 로컬의 travel이 sync 안된것
                    if (local.serverId != null && local.coverImage != null && !TextUtils.isEmpty(local.coverImage.serverId) && !TextUtils.isEmpty(local.coverImage.serverPath)) {
                        // Unsynced local edits go out as a PUT only when the travel has a serverId
                        // and its cover has both a serverId and a serverPath; otherwise the whole
                        // travel is POSTed.
                        listUpdateToServer.add(local);
                    } else {
                        listInsertToServer.add(local);
                    }
                }

            }
        }
        return listResult;
    }

    /**
     * Returns true when some local user id is absent from the server's ids. Extra server users are
     * not detected here; the caller's size comparison covers that case. Example: server [a,b] and
     * local [a,c] gives true; server [a,b] and local [a] gives false here, but the sizes differ.
     */
    private boolean isUserChanged(ArrayList<VLOUser> server, ArrayList<VLOUser> db) {
        boolean isChanged = false;
        ArrayList<String> listId = new ArrayList<>();
        for (VLOUser user : server) {
            listId.add(user.userId);
        }
        for (VLOUser user : db) {
            if (!listId.contains(user.userId)) {
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    /**
     * Same one-way membership test applied to tag strings: true when some tag of list2 is missing
     * from list1. Example: list1 [x,y] and list2 [x,z] gives true because z is absent from list1.
     */
    private boolean isTagChanged(ArrayList<String> list1, ArrayList<String> list2) {
        boolean isChanged = false;
        ArrayList<String> listId = new ArrayList<>();
        for (String tag : list1) {
            listId.add(tag);
        }
        for (String tag : list2) {
            if (!listId.contains(tag)) {
                isChanged = true;
                break;
            }
        }
        return isChanged;
    }

    /**
     * server에서 받아온 값이 db에 잡히도록. 최신화 된것으로 취급한다.
     */
    private void checkServerData(HashMap<String, VLOTravel> listServer, HashMap<String, VLOTravel> listDb) {
        // Server ids also stored locally go to listDuplicated; the rest are marked synced and
        // queued for insertion into the database.
        VLOLogger.d("hatti.travel.sync.proc", "@check server");
        //--server travel loop
        Iterator<String> iterator = listServer.keySet().iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            if (listDb.containsKey(item)) {
                listDuplicated.add(item);
            } else {
                // server에만 있는 데이터를 local DB에 저장
                listServer.get(item).isSynced = true;
                listInsertToDb.add(listServer.get(item));
            }
        }
    }

    /**
     * Local에서 server에 없는 데이터를 뽑아낸다.
     * 해당 데이터중에 sync를 한번이라도 탄적이 있다면 sync로부터 지워진 데이터다.
     * 이 데이터들은 DB에서 제거해버린다.
     * 한번도 싱크 된적이 없는 데이터들은 서버로 올린다.
     */
    private void checkLocalData(HashMap<String, VLOTravel> listServer, HashMap<String, VLOTravel> listDb) {
        // Walks every stored travel once. Example: a travel with serverId s1 that is missing from
        // listServer is queued for removal. One with an empty serverId and no server match is
        // queued for POST. Ids in listDuplicated pass every branch and are left to
        // checkDuplicated.
        VLOLogger.d("hatti.travel.sync.proc", "@check local");
        // 서버에 없는 타임라인을 취합
        Iterator<String> iterator = listDb.keySet().iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            VLOTravel vloTravel = listDb.get(item);

            // Missing from the server counts as deleted only when the travel has a server id.
            // Deleted-flagged entities were already dropped from listServer, so their stored
            // travels land here too.
            if (!listServer.containsKey(item) && !TextUtils.isEmpty(vloTravel.serverId)) {
                // 싱크된 이력이 있는데, 서버에 없다면 삭제된 것이다.
                listDeleteToDb.add(item);
            } else if (TextUtils.isEmpty(listDb.get(item).serverId) && !listDuplicated.contains(item)) {
                listInsertToServer.add(vloTravel);
            } else if (!(listDeleteToDb.contains(vloTravel.travelId) || listDuplicated.contains(item))) {
                // delete Travel 도 아니고 duplicate도 아니라면.
                // put travel
                vloTravel.isSynced = true;
                listUpdateToServer.add(vloTravel);
            }
        }
    }


    /**
     * Applies a POST or PUT reply to the local travel. A non-200 reply writes nothing and returns
     * the observable from ErrorObservableFactory. On 200 the travel takes the server id, is marked
     * synced and gets the current time as createdAt, which moves it in CreateTime ordering. The
     * writes happen during the call itself, and an empty observable is returned.
     */
    public Observable<Response<TravelEntity>> updateDb(Context context, Response<TravelEntity> travelItemResponse, final VLOTravel vloTravleItem) {
        VLOLogger.d("hatti.rx4", "@updateDb title : " + travelItemResponse.toString());
        if (travelItemResponse.code() != 200) {
            return ErrorObservableFactory.create(context, travelItemResponse);
        }

        vloTravleItem.serverId = travelItemResponse.body().id;
        vloTravleItem.isSynced = true;
        vloTravleItem.createdAt = VLODate.getDateTimeNow();
        vloLocalStorage.updateTravel(vloTravleItem, true);
        // The travel row is written before the cover id is set, so the cover's serverId reaches
        // storage only through the updatePhoto call that follows.
        vloTravleItem.coverImage.serverId = travelItemResponse.body().coverImage.id;
        vloLocalStorage.updatePhoto(vloTravleItem.coverImage);

        return Observable.empty();
    }

    /**
     * Delta counterpart of sync. It applies server deletions by server id, pushes locally dirty
     * travels, then merges the remaining server updates into storage. Existing travels keep their
     * local createdAt, and travels new to storage get the call time. listDeleted must not be null,
     * since it is iterated directly; listUpdated may be null.
     */
    public List<VLOTravel> syncDiff(Context context, VLOTravelListPresentationModel presentationModel, List<TravelEntity> listUpdated, List<String> listDeleted) {
        HashMap<String, VLOTravel> mapUpdated = new HashMap<>();
        if (listUpdated != null) {
            for (int i = 0; i < listUpdated.size(); i++) {
                VLOTravel travel = new VLOTravel(listUpdated.get(i));

                // Deleted-flagged entities are dropped here; their stored travels stay unless the
                // id also appears in listDeleted.
                if (listUpdated.get(i).isDeleted.equals("false")) {
                    mapUpdated.put(travel.travelId, travel);
                }
                VLOLogger.d("hatti.travel", "@recv " + travel.title + " createdAt : " + travel.createdAt.getMillis());
            }
        }

// delete 처리 한다
        for (String travelId : listDeleted) {
            // listDeleted holds server ids, so each one is resolved to the stored travel by
            // serverId. Ids with no stored travel are ignored, and the cover is removed only when
            // the travel row was removed.
            VLOTravel vloTravel = VoloApplication.getVloLocalStorage().loadTravelWithServerId(travelId);
            if (vloTravel != null) {
                boolean isSucc = VoloApplication.getVloLocalStorage().removeTravel(vloTravel.travelId);
                if (isSucc) {
                    VoloApplication.getVloLocalStorage().removePhoto(vloTravel.coverImage);
                }
            }
        }


        // Loaded after the deletions above, so removed travels are neither pushed nor returned.
        HashMap<String, VLOTravel> mapLocalTravel = (HashMap) vloLocalStorage.loadTravelListByMap();
        ArrayList<VLOTravel> listResult = new ArrayList<VLOTravel>();
        // local 수정 or add 된것 서버에 올림
        Iterator<String> iterator = mapLocalTravel.keySet().iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            VLOTravel travel = mapLocalTravel.get(id);
            // A travel needing sync takes priority over the server's version: its entry is dropped
            // from mapUpdated, so the merge below does not overwrite it, and the local object is
            // still returned.
            if (travel.haveToSync()) {
                if (mapUpdated.containsKey(id)) {
                    mapUpdated.remove(id);
                    VLOLogger.d("hatti.sycn.travel", "@remove from updated list  :" + travel.title);
                }
                // No server id, so the travel is POSTed. On 200, if the cover still needs syncing,
                // VLOSyncManager.syncCoverImage runs first and updateDb follows its result;
                // otherwise updateDb runs directly. Non-200 replies are only logged.
                if (TextUtils.isEmpty(travel.serverId)) {
                    VoloApplication.getVloNetwork().newTravel(vloLocalStorage.getAuthToken().accessToken, travel)
                            .flatMap(new Func1<Response<TravelEntity>, Observable<?>>() {
                                @Override
                                public Observable<?> call(Response<TravelEntity> resp) {
                                    if (resp.code() == 200) {
                                        if (travel.haveToPhotoSync()) {
                                            VLOSyncManager syncManager = new VLOSyncManager(context);
                                            syncManager.syncCoverImage(travel)
                                                    .flatMap(new Func1<Boolean, Observable<?>>() {
                                                        @Override
                                                        public Observable<?> call(Boolean result) {
                                                            return updateDb(context, resp, travel);
                                                        }
                                                    }).subscribe();
                                        } else {
                                            // updateDb does its storage writes when called, so its
                                            // returned observable does not need a subscriber here.
                                            updateDb(context, resp, travel);
                                        }
                                    } else {
                                        Logger.e("VLOSyncTravel", "@Travel : " + travel.title + " serverId : " + travel.travelId + " " + resp.message());
                                    }
                                    return Observable.empty();
                                }
                            }).subscribe(r -> { }, e -> VLOLogger.w("hatti.http", "@error [newTravel] " + e.getMessage()));
                } else {
                    // With a server id, a cover lacking a server id or path is uploaded in place
                    // of a travel PUT. The PUT runs only when the cover is absent or complete and
                    // the travel is unsynced.
                    if (travel.coverImage != null && (TextUtils.isEmpty(travel.coverImage.serverId) || TextUtils.isEmpty(travel.coverImage.serverPath))) {
                        Observable.just(travel).subscribeOn(Schedulers.io())
                                .map(new Func1<VLOTravel, Observable>() {
                                    @Override
                                    public Observable call(VLOTravel item) {
                                        // The upload is skipped when the cover has no local file.
                                        if (item.coverImage.getImageFile() != null) {
                                            File imageFile = item.coverImage.getImageFile();
                                            RequestBody reqFile = RequestBody.create(MediaType.parse(VLOUtility.getMimeType(imageFile)), imageFile);

                                            MultipartBody.Part part = MultipartBody.Part.createFormData("image", item.coverImage.getImageFile().getName(), reqFile);

                                            VLOLogger.d("hatti.sync.addtravel", VLOSyncTravel.this.getClass().getSimpleName() + ".sync.update cover " + item.coverImage.photoId);

                                            VoloApplication.getVloNetwork().uploadCover(vloLocalStorage.getAuthToken().accessToken, item.serverId, part)
                                                    .flatMap(new Func1<Response<MeTravelsImageEntity>, Observable<?>>() {
                                                        @Override
                                                        public Observable<?> call(Response<MeTravelsImageEntity> meTravelsImageEntityResponse) {
                                                            VLOLogger.i("hatti.http", "@resp [uploadCover] " + meTravelsImageEntityResponse.code());
                                                            VLOLogger.d("hatti.http", "@body : \n" + meTravelsImageEntityResponse.body());

                                                            VLOLogger.d("hatti.sync.addtravel", VLOSyncTravel.this.getClass().getSimpleName() + ".sync.update cover " + item.coverImage.photoId + " " + meTravelsImageEntityResponse.code());

                                                            // On 200 the cover row is replaced with the server
                                                            // id, path and origin URL, which makes the cover
                                                            // check above false on the next call.
                                                            if (meTravelsImageEntityResponse.code() == 200) {
                                                                MeTravelsImageEntity meTravelsImageEntity = meTravelsImageEntityResponse.body();

                                                                vloLocalStorage.removePhoto(item.coverImage);
                                                                item.coverImage.serverId = meTravelsImageEntity.getId();
                                                                item.coverImage.serverPath = meTravelsImageEntity.getPath();
                                                                item.coverImage.serverUrl = meTravelsImageEntity.getOrigin();
                                                                vloLocalStorage.insertPhoto(item.coverImage);
                                                            }
                                                            return Observable.empty();
                                                        }
                                                    })
                                                    .subscribe(r -> { }, e -> VLOLogger.w("hatti.http", "@error [uploadCover] " + e.getMessage()));
                                        }

                                        return Observable.empty();
                                    }
                                }).subscribe();
                    } else if (!travel.isSynced) {
                        VoloApplication.getVloNetwork().updateTravel(vloLocalStorage.getAuthToken().accessToken, travel)
                                .flatMap(new Func1<Response<TravelEntity>, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(final Response<TravelEntity> resp) {
                                        // A non-200 PUT reply never reaches updateDb, so no error
                                        // observable is built; the reply is only logged.
                                        if (resp.code() == 200) {
                                            Observable.defer(() -> updateDb(context, resp, travel)).subscribe();
                                        } else {
                                            Logger.e("VLOSyncTravel", "@Travel : " + travel.title + " serverId : " + travel.travelId + " " + resp.message());
                                        }
                                        return Observable.empty();
                                    }
                                }).subscribe(r -> { }, e -> VLOLogger.w("hatti.http", "@error [updateTravel] " + e.getMessage()));
                    }
                }
            }
        }

        // One timestamp for all travels new to storage in this call, so they share a createdAt.
        long currentTime = System.currentTimeMillis();
        iterator = mapUpdated.keySet().iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            // Merges server updates that had no pending local change. Example: local cover
            // serverId c7 and server c7 rewrites only the travel row, passing false. Server c9
            // rewrites the row passing true, removes the old cover row and inserts the server
            // cover.
            if (mapLocalTravel.containsKey(id)) {
                mapUpdated.get(id).isSynced = true;
                VLOTravel localTravel = mapLocalTravel.get(id);
                VLOTravel serverTravel = mapUpdated.get(id);
                // Keeping the local createdAt holds the travel's place in the CreateTime ordering
                // of the result.
                serverTravel.createdAt = localTravel.createdAt;
                if (!TextUtils.isEmpty(localTravel.coverImage.serverId) && serverTravel.coverImage.serverId.equals(localTravel.coverImage.serverId)) {
                    VoloApplication.getVloLocalStorage().updateTravel(serverTravel, false);
                } else {
                    VLOLogger.d("hatti.sync.addtravel", "@coverImage changed " + localTravel.coverImage.photoId + " to : " + serverTravel.coverImage.photoId);
                    VoloApplication.getVloLocalStorage().updateTravel(serverTravel, true);
                    VoloApplication.getVloLocalStorage().removePhoto(localTravel.coverImage);
                    VoloApplication.getVloLocalStorage().insertPhoto(serverTravel.coverImage);
                }
                // The merged server object replaces the local one in the map, so the final list
                // returns the updated version.
                mapLocalTravel.put(id, mapUpdated.get(id));
            } else {
                // 서버에만 있는 데이터를 local DB에 저장
                mapUpdated.get(id).isSynced = true;
                // Travels unknown locally are stored the same way as in sync's insert loop:
                // travel, cover photo and a sync-table row with 0.
                mapUpdated.get(id).createdAt = new DateTime(currentTime);
                vloLocalStorage.insertTravel(mapUpdated.get(id));
                vloLocalStorage.insertPhoto(mapUpdated.get(id).coverImage);
                vloLocalStorage.setSyncTable(new VLOSync(mapUpdated.get(id).travelId, 0));
                // New ids are never keys of mapLocalTravel, so adding them here and the map values
                // below lists each travel once.
                listResult.add(mapUpdated.get(id));
            }
        }


        // Everything is sorted together by creation time; unlike sync, travels new to the database
        // are not placed first.
        listResult.addAll(new ArrayList<VLOTravel>(mapLocalTravel.values()));
        Collections.sort(listResult, new VLOSortRule.CreateTime());
        return listResult;
    }
}
