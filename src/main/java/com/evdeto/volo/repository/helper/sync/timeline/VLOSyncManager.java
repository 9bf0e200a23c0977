/*
 * Keeps a travel's timeline, photos and likes in step with the server through RxJava observables,
 * and reads pending work from local storage. Each sync path (post diffs, get diffs, photo
 * download, photo upload) runs a per-travel state machine held in four maps. In that machine, Off
 * starts a pass and turns On, a call while On turns Wait and returns empty, and a call while Wait
 * is dropped. When a pass ends, On goes back to Off; Wait goes to Off, resets every state and
 * posts a SyncTimelineEvent so a fresh pass runs. Long work is split so that each pass handles one
 * batch or one photo and then resets and posts an event instead of looping. Observable.empty()
 * completes without emitting, so a flatMap chained after it never runs.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.SyncTimelineEvent;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOLog.VLOLogType;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSync.VLOSyncState;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.common.ImageEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsImageEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineDiffEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineLikeEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineSyncEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsImagesEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * HashMap and ArrayList are not synchronized and no method here locks, so the state maps, queues
 * and flag below are shared without guards between concurrent calls.
 */
public class VLOSyncManager {

  private final Context context;

  /**
   * Both are taken from the application once at construction, so this instance keeps whichever
   * storage and network objects existed then.
   */
  private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
  private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();

  /**
   * Pass state per travelId for the GET diff path; a missing key reads as Off through
   * getSyncGetStateInTravel.
   */
  private Map<String, VLOSync.VLOSyncState> getSyncStateMap = new HashMap<>();
  /**
   * Pass state per travelId for the POST diff path; a missing key reads as Off.
   */
  private Map<String, VLOSync.VLOSyncState> postSyncStateMap = new HashMap<>();
  /**
   * Pass state per travelId for photo download; a missing key reads as Off.
   */
  private Map<String, VLOSync.VLOSyncState> photoDownloadSyncStateMap = new HashMap<>();
  /**
   * Pass state per travelId for photo upload; a missing key reads as Off.
   */
  private Map<String, VLOSync.VLOSyncState> photoUploadSyncStateMap = new HashMap<>();


  /**
   * Travel whose photos fill the two queues below; it is set only when a new upload run starts.
   */
  private VLOTravel uploadPhotosTravel;
  /**
   * Index-aligned with uploadPhotoLogsQueue: entry i of both lists is one photo and the cell that
   * holds it. The queues are shared by all travels and emptied by resetSyncStateInTravel.
   */
  private List<VLOPhoto> uploadPhotosQueue;
  private List<VLOPhotoLog> uploadPhotoLogsQueue;
  /**
   * When true and uploadPhotosTravel matches, syncUploadPhotosInTravel merges into the queues
   * instead of replacing them; uploadPhotosSerialize and resetSyncStateInTravel set it false.
   */
  private boolean isUploadPhotoWorkOn;

  /**
   * Server diffs applied by syncGetLoopInTravel are appended here on each pass that moves the
   * stored version.
   */
  private List<VLOInsertDiffFromServer> insertDiff = new ArrayList<>();
  private List<VLODeleteDiffFromServer> deleteDiff = new ArrayList<>();

  public VLOSyncManager(Context context) {
    this.context = context;
  }

  ////////////////////////////////////////////////////////////////////////
  // 여행 업로드 과정
  ////////////////////////////////////////////////////////////////////////
  public Observable<Boolean> syncTravel(VLOTravel newTravel, Callable<Observable<Void>> usecase) {

    // Creates the travel on the server when it has no serverId, stores the returned id, url and a
    // sync row, then uploads the cover. When serverId is already set, it only starts the cover
    // upload.
    Logger.i("[Sync Flow] syncTravel");
    Logger.i("syncTravel");

    // Stays empty unless the create request is made, so the cover-only branch returns an
    // observable that completes with no value.
    Observable syncTravelObservable = Observable.empty();

    if (newTravel.serverId == null && newTravel != null) {
      VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + ".syncTravel.newTravel");

      syncTravelObservable = vloNetwork.newTravel(vloLocalStorage.getAuthToken().accessToken,
          newTravel).flatMap(response -> {

            int statusCode = response.code();

            // Both 200 and 500 count as created when a body came back. The server id and url are
            // copied onto the local travel before anything is stored.
            if ((statusCode == 200 || statusCode == 500) && response.body() != null) {
              TravelEntity vloTravel = response.body();
              newTravel.serverId = vloTravel.id;
              newTravel.url = vloTravel.url;

              //local db에 여행 정보 저장.
              if(!TextUtils.isEmpty(newTravel.coverImage.serverId) && vloTravel.coverImage.id.equals(newTravel.coverImage.serverId)) {
                vloLocalStorage.updateTravel(newTravel, false);
              } else {
                vloLocalStorage.updateTravel(newTravel, true);
              }

              //local db sync table에 여행 id, version 저장
              vloLocalStorage.setSyncTable(new VLOSync(newTravel.travelId, 0));

              // syncCoverImage emits true without waiting for the upload response, so isSynced is
              // stored while the cover may still be uploading.
              return syncCoverImage(newTravel).flatMap(syncCoverImage -> {
                newTravel.isSynced = true;
                vloLocalStorage.updateTravel(newTravel, true);
                return Observable.just(true);
              });
            } else if (statusCode == 403) {
              // On 403 the refresh is given usecase and this call still emits false, so callers
              // skip their retry event.
              return VLONetwork.refreshTokenWithOperation(null, vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, usecase)
                  .flatMap(result -> Observable.just(false));
            }

            return Observable.just(false);
          });
    } else {
      VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + ".syncCoverImage");
      // This only starts the cover upload. Its returned observable is dropped, and the method
      // returns the empty one from above.
      syncCoverImage(newTravel);
    }

    return syncTravelObservable;
  }

  ////////////////////////////////////////////////////////////////////////
  // 커버 이미지 업로드 과정
  ////////////////////////////////////////////////////////////////////////
  public Observable<Boolean> syncCoverImage(VLOTravel newTravel) {
    // Uploads the cover as multipart and, on 200, replaces the stored photo record with one that
    // carries the server fields. The request is subscribed inside this method, so the returned
    // Observable.just(true) emits at once whatever the outcome, and also when there is no cover
    // path.
    Logger.i("[Sync Flow] syncCoverImage");

    if (newTravel.coverImage == null || newTravel.coverImage.imagePath == null) {
      //TODO error 처리
    } else {
      VLOLogger.d("hatti.sync.addtravel", "imagePath : " + newTravel.coverImage.imagePath + " | imagePath : " + newTravel.coverImage.imageName);
      VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + ".syncCoverImage " + newTravel.coverImage.imageName);
      File file = newTravel.coverImage.getImageFile();
      RequestBody reqFile = null;
      // The MIME type is derived from the file through VLOUtility.getMimeType and becomes the
      // part's content type.
      reqFile = RequestBody.create(MediaType.parse(VLOUtility.getMimeType(file)), file);

      // The form field is named "image", and the local file name is sent unchanged.
      MultipartBody.Part body = MultipartBody.Part.createFormData("image",
          newTravel.coverImage.getImageFile().getName(), reqFile);

      VoloApplication.getVloNetwork()
          .uploadCover(vloLocalStorage.getAuthToken().accessToken,
              newTravel.serverId, body)
          .flatMap(response -> {
            VLOLogger.i("hatti.http", "@resp [uploadCover] " + response.code());
            VLOLogger.d("hatti.http", "@body : \n" + response.body());

            if (response.code() == 200) {
              MeTravelsImageEntity imageEntity = response.body();

              // The old record is removed before the server fields are set and the photo is
              // inserted again, so storage ends with one cover record holding the new id, url and
              // path.
              vloLocalStorage.removePhoto(newTravel.coverImage);
              newTravel.coverImage.serverPath = imageEntity.getPath();
              newTravel.coverImage.serverUrl = imageEntity.getOrigin();
              newTravel.coverImage.serverId = imageEntity.getId();

              VLOLogger.d("hatti.sync.addtravel",
                  getClass().getSimpleName() + ".syncCoverImage serverPath " + imageEntity.getPath());

              vloLocalStorage.insertPhoto(newTravel.coverImage);

            }
            // Emits nothing. Failures reach only the error handler of the subscription below,
            // which just logs them.
            return Observable.empty();
          })
          .subscribe(result -> { }, throwable -> VLOLogger.d("hatti.sync.addtravel",
              getClass().getSimpleName() + ".syncCoverImage error " + throwable));
    }
    return Observable.just(true);
  }

  ////////////////////////////////////////////////////////////////////////
  // 시작.
  ////////////////////////////////////////////////////////////////////////
  public Observable<Boolean> syncPostTimelineIn(VLOTravel syncTravel,
      Callable<Observable<Void>> usecase) {

    // Entry point for pushing local timeline changes. If the travel has no server id yet, it
    // creates the travel first; on success it resets states and posts SYNC_POST, so the push
    // itself runs in a new pass.
    Logger.i("[Sync Flow] syncPostTimelineIn");
    VLOLogger.d("hatti.sync.addtravel",
        getClass().getSimpleName() + ".syncPostTimelineIn");
    if (syncTravel == null) { //TODO 여행을 찾을 수 없습니다.
      return Observable.empty();
    }

    if (syncTravel.serverId == null) {
      return syncTravel(syncTravel, usecase).flatMap(syncTravelResult -> {
        if (syncTravelResult) {
          Logger.i("[Sync Flow] <<RETRY>> : syncPostTimelineIn");
          this.resetSyncStateInTravel(syncTravel);
          VoloApplication.getEventBus()
              .post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_POST));
        }
        return Observable.empty();
      });
    }

    // Off turns On and goes on, On turns Wait and stops, and Wait stops. For example, a second
    // call during a running pass turns the state to Wait, and the running pass posts SYNC_POST
    // again when it ends, so the later change is still sent.
    VLOSyncState postSyncState = this.getSyncPostStateInTravel(syncTravel);

    if (postSyncState == VLOSyncState.VLOSyncStateOff) {
      this.setSyncPostState(VLOSyncState.VLOSyncStateOn, syncTravel);
      Logger.i("[Sync Flow] VLOSyncStateOff -> VLOSyncStateOn");
    }
    else if (postSyncState == VLOSyncState.VLOSyncStateOn) {
      this.setSyncPostState(VLOSyncState.VLOSyncStateWait, syncTravel);
      Logger.i("[Sync Flow] VLOSyncStateOn -> VLOSyncStateWait");
      return Observable.empty();
    }
    else if (postSyncState == VLOSyncState.VLOSyncStateWait) {
      Logger.i("[Sync Flow] VLOSyncStateWait");
      return Observable.empty();
    }

    // Both diffs are read from storage on every pass, so a retried pass picks up whatever is still
    // unsynced.
    VLOInsertDiffFromLocal insertDiffFromLocal = vloLocalStorage.loadUnSyncedTimelineDiff(syncTravel);
    VLODeleteDiffFromLocal deleteDiffFromLocal = vloLocalStorage.loadUnSyncedDeletedDiff(syncTravel);

    // There is nothing to send when the delete string is null and the insert list is null or
    // empty. The state goes back to Off and true is emitted without a request.
    if (deleteDiffFromLocal.diffString == null && (insertDiffFromLocal.diffStringList == null || insertDiffFromLocal.diffStringList.size() == 0)) {
      Logger.i("[Sync Flow] VLOSyncStateOff");
      this.setSyncPostState(VLOSyncState.VLOSyncStateOff, syncTravel);
      return Observable.just(true);
    }

    // Starts at index 0. When the loop needs more batches it emits nothing, so this flatMap does
    // not run; the loop has already reset the state.
    return syncPostLoopInTravel(syncTravel, insertDiffFromLocal, deleteDiffFromLocal, 0).flatMap(result -> {

      // Still On means no call arrived during the pass. Wait means one did, so the pass ends with
      // a fresh SYNC_POST after a full reset.
      if (this.getSyncPostStateInTravel(syncTravel) == VLOSyncState.VLOSyncStateOn) {
        this.setSyncPostState(VLOSyncState.VLOSyncStateOff, syncTravel);
        Logger.i("[Sync Flow] VLOSyncStateOn -> VLOSyncStateOff");
        return Observable.just(true);
      }
      else if (this.getSyncPostStateInTravel(syncTravel) == VLOSyncState.VLOSyncStateWait) {
        this.setSyncPostState(VLOSyncState.VLOSyncStateOff, syncTravel);
        Logger.i("[Sync Flow] VLOSyncStateWait -> VLOSyncStateOff");

        Logger.i("[Sync Flow] <<RETRY>> : SyncTimelineEvent.Type.SYNC_POST");
        this.resetSyncStateInTravel(syncTravel);
        VoloApplication.getEventBus()
            .post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_POST));
        return Observable.empty();
      }

      return Observable.just(true);
    });
  }

  public Observable<Boolean> syncGetTimelineIn(VLOTravel syncTravel,
      Callable<Observable<Void>> usecase) {

    // Entry point for pulling server changes, with the same create-first step and the same state
    // machine as the post path, and SYNC_GET as its retry event.
    Logger.i("[Sync Flow] syncGetTimelineIn");
    VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + ".syncGetTimelineIn");
    if (syncTravel == null) { //TODO 여행을 찾을 수 없습니다.
      return Observable.empty();
    }

    if (syncTravel.serverId == null) {
      return syncTravel(syncTravel, usecase).flatMap(syncTravelResult -> {
        if (syncTravelResult) {
          Logger.i("[Sync Flow] <<RETRY> : syncGetTimelineIn");
          this.resetSyncStateInTravel(syncTravel);
          VoloApplication.getEventBus()
              .post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_GET));
        }
        return Observable.empty();
      });
    }

    VLOSyncState getSyncState = this.getSyncGetStateInTravel(syncTravel);

    if (getSyncState == VLOSyncState.VLOSyncStateOff) {
      this.setSyncGetState(VLOSyncState.VLOSyncStateOn, syncTravel);
      Logger.i("[Sync Flow] VLOSyncStateOff -> VLOSyncStateOn");
    }
    else if (getSyncState == VLOSyncState.VLOSyncStateOn) {
      this.setSyncGetState(VLOSyncState.VLOSyncStateWait, syncTravel);
      Logger.i("[Sync Flow] VLOSyncStateOn -> VLOSyncStateWait");
      return Observable.empty();
    }
    else if (getSyncState == VLOSyncState.VLOSyncStateWait) {
      Logger.i("[Sync Flow] VLOSyncStateWait");
      return Observable.empty();
    }

    // The base version is the stored version for this travel, so a sync row must already exist;
    // syncTravel writes one at version 0.
    int baseVersion = vloLocalStorage.getSyncTravelId(syncTravel.travelId).version;

    return syncGetLoopInTravel(syncTravel, baseVersion, usecase).flatMap(getLoopResult -> {

      // Same end-of-pass handling as the post path: On turns Off and true is emitted, while Wait
      // resets everything and posts SYNC_GET.
      if (this.getSyncGetStateInTravel(syncTravel) == VLOSyncState.VLOSyncStateOn) {
        this.setSyncGetState(VLOSyncState.VLOSyncStateOff, syncTravel);
        Logger.i("[Sync Flow] VLOSyncStateOn -> VLOSyncStateOff");
      }
      else if (this.getSyncGetStateInTravel(syncTravel) == VLOSyncState.VLOSyncStateWait) {
        this.setSyncGetState(VLOSyncState.VLOSyncStateOff, syncTravel);
        Logger.i("[Sync Flow] VLOSyncStateWait -> VLOSyncStateOff");

        Logger.i("[Sync Flow] <<RETRY> : SyncTimelineEvent.Type.SYNC_GET");
        this.resetSyncStateInTravel(syncTravel);
        VoloApplication.getEventBus()
            .post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_GET));
        return Observable.empty();
      }

      return Observable.just(true);
    });
  }

  public Observable<Boolean> syncAddedPhotoInTimeline(VLOTravel syncTravel, List<VLOLog> logs) {
    // Pushes photo-add updates one cell per pass. A false result resets all states and posts
    // SYNC_GET, while true passes through unchanged.
    Logger.i("[Sync Flow] syncAddedPhotoInTimeline");

    if (syncTravel == null) { //TODO 여행을 찾을 수 없습니다.
      return Observable.empty();
    }

    return syncAddPhotoIn(syncTravel).flatMap(result -> {
      if(!result) {
        Logger.i("[Sync Flow] <<RETRY>> : SyncTimelineEvent.Type.SYNC_GET");
        this.resetSyncStateInTravel(syncTravel);
        VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_GET));
        return Observable.empty();
      }
      return Observable.just(true);
    });
  }

  private Observable<Boolean> syncAddPhotoIn(VLOTravel syncTravel) {
    Logger.i("[Sync Flow] syncAddPhotoIn");
    // Cells with unsynced photo updates are loaded fresh on each call, so every pass begins at
    // index 0 of the current list.
    List<String> addedPhotoDiffArray = vloLocalStorage.loadUnSyncedUpdatedTimelineDiff(syncTravel);

    return syncAddPhotoSerialized(syncTravel, addedPhotoDiffArray, 0);
  }

  private Observable<Boolean> syncAddPhotoSerialized(VLOTravel syncTravel, List<String> cellIds, int syncingIndex) {
    Logger.i("[Sync Flow] syncAddPhotoSerialized");

    // An empty list emits true without any request.
    if(cellIds.size() <= 0) {
      return Observable.just(true);
    }

    String cellData = cellIds.get(syncingIndex);

    int baseVersion = vloLocalStorage.getSyncTravelId(syncTravel.travelId).version;
    String authToken = vloLocalStorage.getAuthToken().accessToken;
    String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
    // The request carries the stored version and the push player id read from preferences under
    // "p.id.onesignal.player".
    return vloNetwork.syncPostImageUpdateInTravel(authToken, syncTravel, cellData, baseVersion, onesignalPlayerId).flatMap(response -> {
      if (response.code() != 200) {
        //TODO error 처리
        return Observable.just(false);
      } else {
        // Only the first element of the response body is read: its insert version becomes the
        // stored version, and its cell id is marked as updated.
        vloLocalStorage.setSyncTableWithTravelId(syncTravel.travelId, response.body().get(0).getInsertVersion());
        vloLocalStorage.updateTimelineSyncUpdateWork(response.body().get(0).getCellId());
        // At the last index true is emitted; otherwise the pass resets, posts SYNC_ADD_PHOTO and
        // emits nothing. For example, three cells at index 0 give 0 < 2, so a new pass reloads the
        // list from storage.
        if(syncingIndex >= cellIds.size() -1 ) {
          return Observable.just(true);
        } else {
          this.resetSyncStateInTravel(syncTravel);
          VoloApplication.getEventBus().post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_ADD_PHOTO));
          return Observable.empty();
        }
      }
    });
  }

  public Observable<Boolean> syncPhotosInTimeline(VLOTravel syncTravel, List<VLOLog> logs) {

    // Download runs first and upload only after download emits. If the download state is On or
    // Wait, download returns empty and the upload step is skipped for this call.
    Logger.i("[Sync Flow] syncPhotosInTimeline");
    if (syncTravel == null) { //TODO 여행을 찾을 수 없습니다.
      return Observable.empty();
    }

    List<VLOPhotoLog> logList = getPhotoLogs(logs);

    return syncPhotosForDownloadInTravel(syncTravel, logList)
        .flatMap(syncDownloadResult -> syncPhotosForUploadInTravel(syncTravel));
  }

  public Observable<Boolean> syncLikeInfoTimeline(VLOTravel syncTravel, List<VLOLog> logs) {
    // Fetches like info for the travel, corrects each cell's like count and liked flag in storage,
    // and totals the likes onto the travel object.
    Logger.i("[Sync Flow] syncLikeInfoTimeline");
    if (syncTravel == null) { //TODO 여행을 찾을 수 없습니다.
      return Observable.empty();
    }

    return vloNetwork.getLikeInfosInTravel(vloLocalStorage.getAuthToken().accessToken, syncTravel)
        .flatMap(response -> {
          if (response.code() != 200) {
            //TODO error 처리
            return Observable.just(false);
          } else {

            // Server entries are keyed by cell id, so a duplicate cell id keeps the last entry.
            Map<String, MeTravelsTimelineLikeEntity> serverLikeInfos = new HashMap<>();
            for(MeTravelsTimelineLikeEntity likeEntity : response.body()) {
              serverLikeInfos.put(likeEntity.getCellId(), likeEntity);
            }

            if(logs != null) {
              for(VLOLog log : logs) {
                // Day cells are left unchanged.
                if(log.type != VLOLogType.VLOLogTypeDay) {
                  MeTravelsTimelineLikeEntity likeEntity;
                  // Cells with an ancestorId are looked up by that id; the others are looked up by
                  // their own timelineId.
                  if(log.ancestorId != null) {
                    likeEntity = serverLikeInfos.get(log.ancestorId);
                  } else {
                    likeEntity = serverLikeInfos.get(log.timelineId);
                  }
                  if(likeEntity != null) {
                    // Storage is written only when the count or the flag differs, for example
                    // local 2/false against server 3/true.
                    if(log.likeCount != likeEntity.getLikeCount() || log.isLiked != likeEntity.isLike()) {
                      if(likeEntity != null) {
                        log.likeCount = likeEntity.getLikeCount();
                        log.isLiked = likeEntity.isLike();
                      } else {
                        log.likeCount = 0;
                        log.isLiked = false;
                      }
                      vloLocalStorage.updateLikeInfoWithTimelineCell(log);
                    }
                  } else {
                    // A cell the server did not list is reset to zero likes and not liked, and it
                    // is written on every call.
                    log.likeCount = 0;
                    log.isLiked = false;
                    vloLocalStorage.updateLikeInfoWithTimelineCell(log);
                  }
                }
              }
            }

            // The travel total sums every server entry, including cells not present in logs. It is
            // set on the passed travel object only and is not stored here.
            int travelLikeCount = 0;
            for (String key : serverLikeInfos.keySet()) {
              travelLikeCount += serverLikeInfos.get(key).getLikeCount();
            }
            syncTravel.likeCount = travelLikeCount;

            return Observable.just(true);
          }
        });
  }

  ////////////////////////////////////////////////////////////////////////
  // 사진 다운로드
  ////////////////////////////////////////////////////////////////////////
  public Observable<Boolean> syncPhotosForDownloadInTravel(VLOTravel syncTravel,
      List<VLOPhotoLog> logs) {
    // Requests photo lists for cells that look incomplete and merges them into local photos. Each
    // request is subscribed inside the loop and its result is dropped, so the method sets Off and
    // emits true after starting the requests, without waiting for responses.
    Logger.i("[Sync Flow] syncPhotosForDownloadInTravel");

    VLOSyncState photoDownloadSyncState = this.getSyncPhotoDownloadState(syncTravel);

    if (photoDownloadSyncState == VLOSyncState.VLOSyncStateOff) {
      this.setSyncPhotoDownloadState(VLOSyncState.VLOSyncStateOn, syncTravel);
      Logger.i("[Sync Flow] VLOSyncStateOff -> VLOSyncStateOn");
    }
    else if (photoDownloadSyncState == VLOSyncState.VLOSyncStateOn) {
      this.setSyncPhotoDownloadState(VLOSyncState.VLOSyncStateWait, syncTravel);
      Logger.i("[Sync Flow] VLOSyncStateOn -> VLOSyncStateWait");
      return Observable.empty();
    }
    else if (photoDownloadSyncState == VLOSyncState.VLOSyncStateWait) {
      Logger.i("[Sync Flow] VLOSyncStateWait");
      return Observable.empty();
    }

    // logs must be non-null; syncPhotosInTimeline passes the output of getPhotoLogs, which is
    // never null.
    for (VLOPhotoLog log : logs) {
      boolean isComplete = true;
      for(VLOPhoto photo : log.photos) {
        // A photo is incomplete when it has a server id but no server path.
        if (photo.serverId != null && (photo.serverPath == null || photo.serverPath.length() <= 0)) {
          isComplete = false;
          break;
        }
      }

      // A cell is skipped only when its count is non-zero and no more than the photos it holds,
      // and every photo is complete. For example, count 3 with 3 complete photos is skipped, while
      // count 0 is always requested.
      if (log.count <= log.photos.size() && log.count != 0 && isComplete) {
        continue;
      }

      vloNetwork.downloadPhotosInCell(vloLocalStorage.getAuthToken().accessToken, syncTravel, log)
          .flatMap(response -> {
            if (response.code() != 200) {
              //TODO error 처리
              return Observable.just(false);
            } else {
              List<VLOPhoto> photoList = new ArrayList<>();

              boolean isAddedPhoto = false;
              List<ImageEntity> photoInfoList = response.body().getImages();
              for (ImageEntity entity : photoInfoList) {

                boolean isFindInLocal = false;
                //TODO : 이미 받은 사진이면 다시 다운받지 않도록 한다. 하지만 방법이 더 있을 수 있다. 좀 더 알아볼 것!
                for (VLOPhoto photo : log.photos) {
                  // A local photo matches a server image when its serverId equals the image id, or
                  // when its photoId equals the image id and it has an imageName; any other photo
                  // is passed over.
                  if (photo == null || ((photo.serverId == null ||
                      !photo.serverId.equals(entity.getId())) &&
                      (!photo.photoId.equals(entity.getId()) || photo.imageName == null))) {
                    continue;
                  }

                  String serverPath = entity.getPath();
                  String serverId = entity.getId();
                  String serverUrl = entity.getOrigin();

                  // Server fields are copied and stored only when the server gives a path that
                  // differs from the local one.
                  if (serverPath != null && (photo.serverPath == null || !photo.serverPath.equals(
                      serverPath)) ) {
                    photo.serverId = serverId;
                    photo.serverUrl = serverUrl;
                    photo.serverPath = serverPath;

                    vloLocalStorage.updatePhoto(photo);
                  }

                  isFindInLocal = true;
                  photoList.add(photo);
                  break;
                }

                // Images with no local match and a path become new photos whose photoId is the
                // server id. Unmatched images without a path are dropped.
                if (!isFindInLocal && entity.getPath() != null) {
                  VLOPhoto photo = new VLOPhoto(entity);
                  photo.photoId = photo.serverId;
                  String userId = entity.getUserId();
                  if (userId != null) {
                    photo.user = vloLocalStorage.getUser(userId);
                  }

                  // Crop values are converted to float and passed to RectF as x, y, width and
                  // height in that order.
                  if (entity.getMeta() != null && entity.getMeta().getCrop() != null) {
                    photo.isCropped = true;
                    photo.cropRect = new RectF(
                        Float.valueOf(entity.getMeta().getCrop().getX()).floatValue(),
                        Float.valueOf(entity.getMeta().getCrop().getY()).floatValue(),
                        Float.valueOf(entity.getMeta().getCrop().getWidth()).floatValue(),
                        Float.valueOf(entity.getMeta().getCrop().getHeight()).floatValue());
                  }
                  vloLocalStorage.upsertPhoto(photo);
                  photoList.add(photo);
                  isAddedPhoto = true;
                }
              }
              // The cell's photo list is then the matched and new photos in server order, so local
              // photos the server did not return are left out of it.
              if (isAddedPhoto) { //서버에 업데이트 된 사진이 실제로 있을 때만 subitem 업데이트
                log.photos = (ArrayList<VLOPhoto>) photoList;
                vloLocalStorage.updateFromPhotoInfoChangeTimelineCell(log);
              }

              // If the download state reads Stop when a response arrives, it is turned Off and
              // that response emits nothing.
              if (this.getSyncPhotoDownloadState(syncTravel) == VLOSyncState.VLOSyncStateStop) {
                Logger.i("[Sync Flow] VLOSyncStateStop -> VLOSyncStateOff");
                this.setSyncPhotoDownloadState(VLOSyncState.VLOSyncStateOff, syncTravel);
                return Observable.empty();
              }

              return Observable.just(true);
            }
          })
          .subscribeOn(Schedulers.immediate())
          .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
          });
    }
    Logger.i("[Sync Flow] VLOSyncStateOff");
    // Set Off right after the requests are started, so a new download call can begin before
    // earlier responses arrive.
    this.setSyncPhotoDownloadState(VLOSyncState.VLOSyncStateOff, syncTravel);
    return Observable.just(true);
  }

  ////////////////////////////////////////////////////////////////////////
  // 사진 업로드
  ////////////////////////////////////////////////////////////////////////
  public Observable<Boolean> syncPhotosForUploadInTravel(VLOTravel syncTravel) {
    // Runs one upload step and then the same end-of-pass handling as the other paths, posting
    // SYNC_PHOTOS when a call arrived during the pass.
    Logger.i("[Sync Flow] syncPhotosForUploadInTravel");

    return syncUploadPhotosInTravel(syncTravel).flatMap(syncUploadPhotosInTravelResult -> {

      if (this.getSyncPhotoUploadState(syncTravel) == VLOSyncState.VLOSyncStateOn) {
        this.setSyncPhotoUploadState(VLOSyncState.VLOSyncStateOff, syncTravel);
        Logger.i("[Sync Flow] VLOSyncStateOn -> VLOSyncStateOff");
      }
      else if (this.getSyncPhotoUploadState(syncTravel) == VLOSyncState.VLOSyncStateWait) {
        this.setSyncPhotoUploadState(VLOSyncState.VLOSyncStateOff, syncTravel);
        Logger.i("[Sync Flow] VLOSyncStateWait -> VLOSyncStateOff");

        Logger.i("[Sync Flow] <<RETRY>> : syncUploadPhotosInTravel");
        this.resetSyncStateInTravel(syncTravel);
        VoloApplication.getEventBus()
            .post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_PHOTOS));
        return Observable.empty();
      }

      return Observable.just(true);
    });
  }



  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  // Post
  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////

  ////////////////////////////////////////////////////////////////////////
  // 서버로 diff 정보 보내기
  ////////////////////////////////////////////////////////////////////////
  private Observable<Boolean> syncPostLoopInTravel(VLOTravel syncTravel,
      VLOInsertDiffFromLocal insertDiffFromLocal, VLODeleteDiffFromLocal deleteDiffFromLocal,
      int andInsertDiffIndex) {
    // Sends one batch of at most 10 insert diffs together with the whole delete diff. For example,
    // 23 cells from index 0 send cells 0 to 9 as "[d0, d1, ..., d9]"; 10 is below 23, so the pass
    // resets and posts SYNC_POST.
    Logger.i("[Sync Flow] syncPostLoopInTravel");
    List<String> insertIdList = new ArrayList<>();
    String insertDiffString = null;
    // cellIdList and diffStringList are read at the same index, so they must be the same length.
    for (int andInsertDiff = andInsertDiffIndex; andInsertDiff < Math.min(
        andInsertDiffIndex + 10,
        insertDiffFromLocal.cellIdList != null ? insertDiffFromLocal.cellIdList.size() : 0);
        andInsertDiff++) {
      insertIdList.add(insertDiffFromLocal.cellIdList.get(andInsertDiff));
      if (insertDiffString == null) {
        insertDiffString = insertDiffFromLocal.diffStringList.get(andInsertDiff);
      } else {
        insertDiffString += ", " + insertDiffFromLocal.diffStringList.get(andInsertDiff);
      }
    }
    // Only compared with the list size below. The retry pass reloads the diffs from storage and
    // starts again at 0.
    final int insertDiffIndex = andInsertDiffIndex + 10;
    Map<String, String> diff = new HashMap<>();
    // An empty batch is sent as "[]", and so is a missing delete string.
    diff.put("insert", String.format("[%s]", insertDiffString != null ? insertDiffString : ""));
    diff.put("delete", String.format("[%s]",
        deleteDiffFromLocal.diffString != null ? deleteDiffFromLocal.diffString : ""));
    // The stored version is sent as a string and names the state this batch is based on.
    diff.put("version",
        String.valueOf(vloLocalStorage.getSyncTravelId(syncTravel.travelId).version));

    return vloNetwork.syncPostInTravel(vloLocalStorage.getAuthToken().accessToken, syncTravel,
        diff).flatMap(response -> {
          if (response.code() != 200) {
            //TODO error 처리
            return Observable.just(false);
          } else {
            MeTravelsTimelineSyncEntity syncDiffResultEntity = response.body();

            // The stored version moves only when the server reports nothing remaining; otherwise
            // the next batch sends the old version again.
            if (syncDiffResultEntity.getRemain() == 0) {
              vloLocalStorage.setSyncTableWithTravelId(syncTravel.travelId,
                  syncDiffResultEntity.getVersion());
            }

            // Sent cells are marked synced and the sent deletions are reset before the Stop check,
            // so a stopped pass still records them.
            vloLocalStorage.updateTimelineSynced(insertIdList);
            vloLocalStorage.resetDeletedHistoryInTravel(syncTravel, deleteDiffFromLocal.cellIdList);

            if (this.getSyncGetStateInTravel(syncTravel) == VLOSyncState.VLOSyncStateStop) {
              this.setSyncPostState(VLOSyncState.VLOSyncStateOff, syncTravel);
              Logger.i("[Sync Flow] VLOSyncStateStop -> VLOSyncStateOff");
              return Observable.empty();
            }

            // A null cellIdList, or a batch that reached the end, emits true; otherwise the next
            // batch runs in a new pass.
            if(insertDiffFromLocal.cellIdList == null || insertDiffIndex >= insertDiffFromLocal.cellIdList.size()) {
              return Observable.just(true);
            } else {
              Logger.i("[Sync Flow] <<RETRY>> : syncPostLoopInTravel");
              this.resetSyncStateInTravel(syncTravel);
              VoloApplication.getEventBus()
                  .post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_POST));
              return Observable.empty();
            }
          }
        });
  }

  /**
   * A null travel or travelId is ignored, so no state is kept for it and reads fall back to Off.
   */
  private void setSyncPostState(VLOSyncState state, VLOTravel syncTravel) {
    if (syncTravel != null && syncTravel.travelId != null) {
      postSyncStateMap.put(syncTravel.travelId, state);
    }
  }

  /**
   * A missing entry reads as Off; the travel itself must be non-null.
   */
  private VLOSyncState getSyncPostStateInTravel(VLOTravel syncTravel) {
    VLOSyncState result = postSyncStateMap.get(syncTravel.travelId);
    if (result == null) {
      result = VLOSyncState.VLOSyncStateOff;
    }

    return result;
  }

  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  // Get
  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////

  ////////////////////////////////////////////////////////////////////////
  // 서버로 diff 정보 요청하기
  ////////////////////////////////////////////////////////////////////////
  private Observable<Boolean> syncGetLoopInTravel(VLOTravel syncTravel, int baseVersion,
      Callable<Observable<Void>> usecase) {
    // Fetches the server diff from baseVersion, applies it to storage and advances the stored
    // version for the travel.
    Logger.i("[Sync Flow] syncGetLoopInTravel : " + baseVersion);
    int version = baseVersion;

    return vloNetwork.syncGetInTravel(vloLocalStorage.getAuthToken().accessToken,
        syncTravel.serverId, String.valueOf(version)).flatMap(response -> {
      switch (response.code()) {
        case 200:
          MeTravelsTimelineDiffEntity diffEntity = response.body();
          int serverVersion = diffEntity.getVersion();
          int lastVersion = diffEntity.getLastversion();
          Logger.i("[Sync Flow] syncGetLoopInTravel : (serverVersion : " + serverVersion
              + ", lastVersion : " + lastVersion + ", vloLocalStorage.getSyncTravelId(travel.travelId).version : " + vloLocalStorage.getSyncTravelId(syncTravel.travelId).version);
          // The apply result holds "insert" and "delete" lists, which are read below.
          Map<String, Object> applyResultMap = vloLocalStorage.syncServerInsertDiff(diffEntity
              .getInsert(), diffEntity.getDelete());

          Logger.i("[Sync Flow] applyResultMap : " + applyResultMap);

          // When the apply returned null or the stored version already equals lastVersion, nothing
          // more happens and true is emitted.
          if(applyResultMap != null && vloLocalStorage.getSyncTravelId(syncTravel.travelId).version != lastVersion) {
            vloLocalStorage.setSyncTableWithTravelId(syncTravel.travelId, lastVersion);

            if (this.getSyncGetStateInTravel(syncTravel) == VLOSyncState.VLOSyncStateStop) {
              this.setSyncGetState(VLOSyncState.VLOSyncStateOff, syncTravel);
              Logger.i("[Sync Flow] VLOSyncStateStop -> VLOSyncStateOff");
              return Observable.empty();
            }

            // These are unchecked casts, so the map values must be lists of these types.
            insertDiff.addAll((List<VLOInsertDiffFromServer>)applyResultMap.get("insert"));
            deleteDiff.addAll((List<VLODeleteDiffFromServer>)applyResultMap.get("delete"));

            // For example, stored 5 with a response of version 8 and lastversion 6 stores 6 and
            // posts SYNC_GET, and the next pass asks from 6. When the two numbers match, true is
            // emitted.
            if (lastVersion != serverVersion) {
              Logger.i("[Sync Flow] <<RETRY>> : syncGetLoopInTravel");
              this.resetSyncStateInTravel(syncTravel);
              VoloApplication.getEventBus()
                  .post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_GET));
              return Observable.empty();
            }
          }

          return Observable.just(true);

        case 403:
          //access token 만료, refresh token으로 access token 받고 다시 호출
          // The retried GET must not find this pass still On: it would turn Wait and stop.
          this.resetSyncStateInTravel(syncTravel);
          // The pass emits false after the refresh. Because the reset left the state Off,
          // syncGetTimelineIn ends this pass with true.
          return VLONetwork.refreshTokenWithOperation(null, vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, usecase)
              .flatMap(result -> {
                return Observable.just(false);
              });
        default:
          // todo error handling
          return Observable.just(false);
      }
    });
  }

  /**
   * A null travel or travelId is ignored, so no state is kept for it.
   */
  private void setSyncGetState(VLOSyncState state, VLOTravel syncTravel) {
    if (syncTravel != null && syncTravel.travelId != null) {
      getSyncStateMap.put(syncTravel.travelId, state);
    }
  }

  /**
   * A missing entry reads as Off; the travel must be non-null.
   */
  private VLOSyncState getSyncGetStateInTravel(VLOTravel syncTravel) {
    VLOSyncState result = getSyncStateMap.get(syncTravel.travelId);
    if (result == null) {
      result = VLOSyncState.VLOSyncStateOff;
    }

    return result;
  }

  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  // photo download
  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////

  private List<VLOPhotoLog> getPhotoLogs(List<VLOLog> logs) {
    // Keeps only photo cells in their original order; a null list gives an empty list, never null.
    Logger.i("getPhotoLogs");
    List<VLOPhotoLog> photoLogList = new ArrayList<>();
    if (logs != null) {
      for (VLOLog log : logs) {
        if (log instanceof VLOPhotoLog) {
          photoLogList.add((VLOPhotoLog) log);
        }
      }
    }
    return photoLogList;
  }

  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  // photo upload
  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////
  // 업로드가 필요한 사진 가져오기
  ////////////////////////////////////////////////////////////////////////
  private Observable<Boolean> syncUploadPhotosInTravel(VLOTravel travel) {
    // Collects photos that need upload and either starts a new serialized run or merges them into
    // a running one for the same travel.
    Logger.i("[Sync Flow] syncUploadPhotosInTravel");

    VLOSyncState photoUploadSyncState = this.getSyncPhotoUploadState(travel);

    if (photoUploadSyncState == VLOSyncState.VLOSyncStateOff) {
      this.setSyncPhotoUploadState(VLOSyncState.VLOSyncStateOn, travel);
      Logger.i("[Sync Flow] VLOSyncStateOff -> VLOSyncStateOn");
    }
    else if (photoUploadSyncState == VLOSyncState.VLOSyncStateOn) {
      this.setSyncPhotoUploadState(VLOSyncState.VLOSyncStateWait, travel);
      Logger.i("[Sync Flow] VLOSyncStateOn -> VLOSyncStateWait");
      return Observable.empty();
    }
    else if (photoUploadSyncState == VLOSyncState.VLOSyncStateWait) {
      Logger.i("[Sync Flow] VLOSyncStateWait");
      return Observable.empty();
    }

    // ~ Photo upload
    List<VLOLog> uploadCellDiff = vloLocalStorage.loadSyncedPhotoTypeCellsIn(travel);
    Set<String> justUploadedPhotoIdSet = new HashSet<>();

    List<VLOPhoto> photosToUpload = new ArrayList<>();
    List<VLOPhotoLog> logsToUploadPhotos = new ArrayList<>();

    for (VLOLog cell : uploadCellDiff) {
      for (VLOPhoto photo : ((VLOPhotoLog) cell).photos) {
        // A photo needs upload when its server id or server path is missing and a local image path
        // exists, so a photo without a file is never queued.
        if ((photo.serverId == null || photo.serverPath == null) && photo.getImagePath() != null) {

          // In the merge path these ids are excluded from the server's waiting list, so they are
          // not uploaded a second time.
          justUploadedPhotoIdSet.add(photo.photoId);
          photosToUpload.add(photo);
          logsToUploadPhotos.add((VLOPhotoLog) cell);
        }
      }
    }

    // Merging happens only when the running travel equals this one and isUploadPhotoWorkOn is set.
    if (uploadPhotosTravel != null && uploadPhotosTravel.travelId.equals(travel.travelId)
        && isUploadPhotoWorkOn) {
      //서비스가 돌고 있음.
      //새롭게 추가할 것과 기존 리스트를 합쳐야 한다.
      for (int ind = 0; ind < photosToUpload.size(); ind++) {
        VLOPhoto appendingPhoto = photosToUpload.get(ind);
        for (int deputyInd = 0; deputyInd < Math.min(uploadPhotosQueue.size(),
            uploadPhotoLogsQueue.size()); deputyInd++) {
          VLOPhoto deputyPhoto = uploadPhotosQueue.get(deputyInd);
          VLOPhotoLog deputyPhotoLog = uploadPhotoLogsQueue.get(deputyInd);

          // Matching is by photoId. The queued objects replace the new ones, so any server fields
          // already on them are kept, and they leave the old queue so the loop below skips them.
          if (!deputyPhoto.photoId.equals(appendingPhoto.photoId)) {
            continue;
          }

          photosToUpload.set(ind, deputyPhoto);
          logsToUploadPhotos.set(ind, deputyPhotoLog);

          uploadPhotosQueue.remove(deputyInd);
          uploadPhotoLogsQueue.remove(deputyInd);
          break;
        }
      }

      // Walks backward so that inserting at 0 keeps the old order: old done photos [A, B] give [A,
      // B, new...]. Old photos that are still pending and were not collected again are dropped.
      for (int deputyPhotoInd = Math.min(uploadPhotosQueue.size(), uploadPhotoLogsQueue.size())
          - 1;
          deputyPhotoInd >= 0;
          deputyPhotoInd--) {
        VLOPhoto deputyPhoto = uploadPhotosQueue.get(deputyPhotoInd);
        VLOPhotoLog deputyPhotoLog = uploadPhotoLogsQueue.get(deputyPhotoInd);
        if (deputyPhoto.serverId != null && deputyPhoto.serverPath != null) {
          // 업로드가 끝난 사진은 uploadPhotosIndex 가 건너뛸 수 있도록 앞쪽에 둔다.
          photosToUpload.add(0, deputyPhoto);
          logsToUploadPhotos.add(0, deputyPhotoLog);
        }
      }

      uploadPhotosQueue = photosToUpload;
      uploadPhotoLogsQueue = logsToUploadPhotos;

      // Uploads server-waiting photos that were not just collected; the merged queue itself is not
      // uploaded in this call.
      return syncPhotosNotExistInServerWithTravel(travel, justUploadedPhotoIdSet);
    } else {
      //서비스가 돌지 않음.
      uploadPhotosQueue = photosToUpload;
      uploadPhotoLogsQueue = logsToUploadPhotos;
      uploadPhotosTravel = travel;

      // A fresh run uploads the first unfinished photo from the new queue.
      return uploadPhotosSerialize();
    }
  }

  private void setSyncPhotoDownloadState(VLOSyncState state, VLOTravel syncTravel) {
    if (syncTravel != null && syncTravel.travelId != null) {
      photoDownloadSyncStateMap.put(syncTravel.travelId, state);
    }
  }

  private VLOSyncState getSyncPhotoDownloadState(VLOTravel syncTravel) {
    VLOSyncState result = photoDownloadSyncStateMap.get(syncTravel.travelId);
    if (result == null) {
      result = VLOSyncState.VLOSyncStateOff;
    }

    return result;
  }

  private void setSyncPhotoUploadState(VLOSyncState state, VLOTravel syncTravel) {
    if (syncTravel != null && syncTravel.travelId != null) {
      photoUploadSyncStateMap.put(syncTravel.travelId, state);
    }
  }

  private VLOSyncState getSyncPhotoUploadState(VLOTravel syncTravel) {
    VLOSyncState result = photoUploadSyncStateMap.get(syncTravel.travelId);
    if (result == null) {
      result = VLOSyncState.VLOSyncStateOff;
    }

    return result;
  }

  ////////////////////////////////////////////////////////////////////////
  // 사진 업로드, Serialize
  ////////////////////////////////////////////////////////////////////////
  private Observable<Boolean> uploadPhotosSerialize() {
    // Uploads the photo at uploadPhotosIndex() and stops after one success. When the index reaches
    // the queue size, the run ends, the flag clears and true is emitted.
    Logger.i("[Sync Flow] uploadPhotosSerialize");

    VLOTravel travel = uploadPhotosTravel;
    List<VLOPhoto> photos = uploadPhotosQueue;
    List<VLOPhotoLog> photoLogs = uploadPhotoLogsQueue;

    // The index is the number of finished photos, which points at the next pending one only when
    // finished photos sit at the front.
    final int ind = uploadPhotosIndex();

    if (photos.size() <= ind) {
      isUploadPhotoWorkOn = false;
      return Observable.just(true);
    }

    VLOPhoto photoInfo = photos.get(ind);
    VLOPhotoLog currentPhotoLog = photoLogs.get(ind);
    String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
    // The order sent is the photo's position in its cell's photo list, found with indexOf.
    return vloNetwork.uploadPhotoCellImage(vloLocalStorage.getAuthToken().accessToken, travel,
        currentPhotoLog.timelineId, currentPhotoLog.photos.indexOf(photoInfo), photoInfo, onesignalPlayerId)
        .flatMap(response -> {
          if (response.code() != 200) {
            //TODO error 처리
            photoInfo.status = VLOPhoto.VLOPhotoStatusType.VLORetriedPhotoStataus;
            vloLocalStorage.updatePhoto(photoInfo);
            // "fail" makes uploadPhotosIndex count this photo as finished, so the recursive call
            // below picks the next one; for example, [this, pending] gives index 1. The photo was
            // stored before these fields were set.
            photoInfo.serverId = "fail";
            photoInfo.serverUrl = "fail";
            photoInfo.serverPath = "fail";
            Logger.i("[Sync Flow] <<RETRY>> : uploadPhotosSerialize");
            // The queue is kept, so the pass goes on with the next photo. Storage still lacks the
            // server fields, so a later sync tries this photo again.
            return uploadPhotosSerialize();
          } else {
            // The server id, url and path from the response are copied onto the queued object, so
            // uploadPhotosIndex counts it as finished.
            photoInfo.serverId = response.body().getId();
            photoInfo.serverUrl = response.body().getOrigin();
            photoInfo.serverPath = response.body().getPath();

            vloLocalStorage.upsertPhoto(photoInfo);
            Logger.i("[Sync Flow] <<RETRY>> : uploadPhotosSerialize");
            // One photo is uploaded per pass. The reset clears the queues, and the posted
            // SYNC_PHOTOS pass rebuilds them from storage to pick the next photo. This pass itself
            // emits nothing.
            this.resetSyncStateInTravel(travel);
            VoloApplication.getEventBus()
                .post(new SyncTimelineEvent(SyncTimelineEvent.Type.SYNC_PHOTOS));
          }

          return Observable.empty();
        });
  }

  ////////////////////////////////////////////////////////////////////////
  // 사진 업로드, 하나의 사진이 업로드 되었을 때 다음 사진이 필요한지 체크하는 부분.
  ////////////////////////////////////////////////////////////////////////
  private int uploadPhotosIndex() {
    // Counts the photos whose server id and server path are both non-empty, wherever they sit in
    // the queue.
    int index = 0;
    List<VLOPhoto> photos = uploadPhotosQueue;
    for (VLOPhoto photo : photos) {
      if (photo.serverId != null && !photo.serverId.equals("") && photo.serverPath != null
          && !photo.serverPath.equals("")) {
        index++;
      }
    }

    return index;
  }

  ////////////////////////////////////////////////////////////////////////
  // 업로드 포인트, prevRequstedPhotoIdSet 은 방금 심플하게 올린 사진 id 목록
  ////////////////////////////////////////////////////////////////////////
  private Observable<Boolean> syncPhotosNotExistInServerWithTravel(VLOTravel syncTravel,
      Set<String> prevRequstedPhotoIdSet) {
    // Asks the server for photos in the "waiting" state, drops the ids just collected locally, and
    // uploads each matching local photo with its cell id and order. Each upload is subscribed here
    // and not awaited, and the method emits true after starting them.
    Logger.i("[Sync Flow] syncPhotosNotExistInServerWithTravel");
    // ~ New photos upload
    return vloNetwork.getPhotoInfosInTravel(vloLocalStorage.getAuthToken().accessToken, syncTravel,
        "waiting").flatMap(response -> {
          if (response.code() != 200) {
            //TODO error 처리
            return Observable.just(false);
          } else {
            List<TravelsImagesEntity> resultPhotoList = response.body();
            List<String> needUploadPhotoIdList = new ArrayList<>();
            Map<String, String> needUploadPhotosCellId = new HashMap<>();
            Map<String, Integer> needUploadPhotosOrder = new HashMap<>();
            for (TravelsImagesEntity eachInfo : resultPhotoList) {
              String photoId = eachInfo.getPhotoId();
              String cellId = eachInfo.getCellId();
              int order = eachInfo.getOrder();

              // Photos already queued by the caller are left out here.
              if (!prevRequstedPhotoIdSet.contains(photoId)) {
                needUploadPhotoIdList.add(photoId);
                needUploadPhotosCellId.put(photoId, cellId);
                needUploadPhotosOrder.put(photoId, order);
              }
            }

            // getPhotos must return only the requested ids; a photo id missing from the order map
            // would throw on the unboxing to int below.
            List<VLOPhoto> photoList = vloLocalStorage.getPhotos(needUploadPhotoIdList);
            for (VLOPhoto eachPhoto : photoList) {
              // Photos without a local file are skipped and remain waiting on the server.
              if (eachPhoto.imagePath == null) {
                continue;
              }

              String cellId = needUploadPhotosCellId.get(eachPhoto.photoId);
              int order = needUploadPhotosOrder.get(eachPhoto.photoId);

              String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
              vloNetwork.uploadPhotoCellImage(vloLocalStorage.getAuthToken().accessToken,
                  syncTravel, cellId, order, eachPhoto, onesignalPlayerId)
                  .map(uploadPhotoResponse -> {
                    // On a non-200 response only the status changes; on success the server fields
                    // are copied. In both cases the photo is then stored.
                    if(uploadPhotoResponse.code() != 200) {
                      eachPhoto.status = VLOPhoto.VLOPhotoStatusType.VLORetriedPhotoStataus;
                    } else {
                      eachPhoto.serverId = uploadPhotoResponse.body().getId();
                      eachPhoto.serverUrl = uploadPhotoResponse.body().getOrigin();
                      eachPhoto.serverPath = uploadPhotoResponse.body().getPath();
                    }

                    vloLocalStorage.updatePhoto(eachPhoto);
                    // photoId is a String, so this removes the entry by value, not by index.
                    needUploadPhotoIdList.remove(eachPhoto.photoId);

                    return Observable.just(true);
                  })
                  .subscribeOn(Schedulers.immediate())
                  .subscribe(new Subscriber<Observable<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                      // A thrown error marks the photo for retry and stores it.
                      eachPhoto.status = VLOPhoto.VLOPhotoStatusType.VLORetriedPhotoStataus;
                      vloLocalStorage.updatePhoto(eachPhoto);
                    }

                    @Override
                    public void onNext(Observable<Boolean> booleanObservable) {

                    }
                  });
            }

            return Observable.just(true);
          }
        });
  }

  /**
   * Sets all four states to Off for this travel, then clears the upload queues and the flag. The
   * queues are shared by all travels, so a reset for one travel also empties a run for another.
   * Every retry path calls this before posting its event, so the posted pass starts from Off.
   */
  public void resetSyncStateInTravel(VLOTravel syncTravel) {
    setSyncGetState(VLOSyncState.VLOSyncStateOff, syncTravel);
    setSyncPostState(VLOSyncState.VLOSyncStateOff, syncTravel);
    setSyncPhotoDownloadState(VLOSyncState.VLOSyncStateOff, syncTravel);
    setSyncPhotoUploadState(VLOSyncState.VLOSyncStateOff, syncTravel);

    // Clears the lists in place, so any other reference to the same list, such as photos inside
    // uploadPhotosSerialize, becomes empty as well.
    if(uploadPhotosQueue != null) {
      uploadPhotosQueue.clear();
    }
    if(uploadPhotoLogsQueue != null) {
      uploadPhotoLogsQueue.clear();
    }

    isUploadPhotoWorkOn = false;
  }
}
