/*
 * Adapts the app's network interfaces onto two ServiceApi instances: one for ordinary requests and
 * one for multipart image uploads. Most methods turn the raw token into an authorization header
 * with getTokenByOAuthForamt, wrap their arguments in a request-body object, and return the
 * resulting Observable of a Retrofit Response without subscribing, so nothing is sent until the
 * caller subscribes. Several write and sync calls also read a player id from VLOPreference on each
 * call and send it along. The static refreshTokenWithOperation ties things together: it calls
 * refreshToken, saves the new token through VLOLocalStorage and replays a caller-supplied
 * operation, or else blanks the stored tokens, posts a logout event and fails.
 */
package com.evdeto.volo.repository.remote;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.tab_bar.event.RefreshTokenEvent;
import com.evdeto.volo.exception.TokenExpiredException;
import com.evdeto.volo.exception.UseCaseRetryFailedException;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOJson;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.entity.SearchListEntity;
import com.evdeto.volo.repository.remote.entity.TravelDiffEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.activity.ActivityEntity;
import com.evdeto.volo.repository.remote.entity.banner.BannerEntity;
import com.evdeto.volo.repository.remote.entity.common.CountryEntity;
import com.evdeto.volo.repository.remote.entity.common.LogEntity;
import com.evdeto.volo.repository.remote.entity.common.ProfileImageEntity;
import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;
import com.evdeto.volo.repository.remote.entity.index.AuthMeEntity;
import com.evdeto.volo.repository.remote.entity.index.LoginEntity;
import com.evdeto.volo.repository.remote.entity.inspiration.InspirationEntity;
import com.evdeto.volo.repository.remote.entity.location_places.LocationPlacesEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsAuthorsGetEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsAuthorsPostEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsAuthorsPutEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsDeleteEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsImageEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineDiffEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineImagesDownloadEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineImagesUploadEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineLikeEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsTimelineSyncEntity;
import com.evdeto.volo.repository.remote.entity.notice.NoticeEntity;
import com.evdeto.volo.repository.remote.entity.serach_users.SearchUsersEntity;
import com.evdeto.volo.repository.remote.entity.signup.AuthFacebookCheckEntity;
import com.evdeto.volo.repository.remote.entity.signup.SignUpEntity;
import com.evdeto.volo.repository.remote.entity.travels.RecommendedTravelEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsImagesEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTimelineEntity;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTopStoryEntity;
import com.evdeto.volo.repository.remote.entity.travels.UsersMeAuthorsEntity;
import com.evdeto.volo.repository.remote.service.ServiceApi;
import com.evdeto.volo.repository.remote.service.ServiceApiAdapter;
import com.evdeto.volo.repository.remote.service.UploadApiAdapter;
import com.evdeto.volo.repository.remote.service.reqbody.ReqInvitationStatus;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeProfilePut;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeTravelsPut;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeTravelsTimelineSync;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeTravelsTimelineSyncImage;
import com.evdeto.volo.repository.remote.service.reqbody.ReqTravelsImages;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class VLONetwork implements VLONetworkAuth, VLONetworkDiscover, VLONetworkNotice, VLONetworkMap, VLONetworkTravel, VLONetworkTimeline, VLONetworkPhoto, VLONetworkTogether, VLONetworkSearch {

    /**
     * Used for every request except the three multipart uploads (profile image, travel cover,
     * timeline cell image), which go through uploadApi.
     */
    private final ServiceApi serviceApi;
    private final ServiceApi uploadApi;

    /**
     * Both adapters are built once per instance, and the two API fields are the only state the
     * instance holds.
     */
    public VLONetwork() {
        this.serviceApi = new ServiceApiAdapter().getServiceApi();
        this.uploadApi = new UploadApiAdapter().getUploadApi();
    }

    /**
     * OnBoarding 용 - Network
     */

    // 중복 이메일/패스워드 체크 시작
    @Override
    public Observable<Response<Void>> signCheck(String name, String email, String password) {
        // Like signUp and logIn, this sends no authorization header; the credentials travel only
        // in the request body.
        return serviceApi.signCheck(new ServiceApi.ReqSignCheckBody(name, email, password));
    }

    // 회원가입
    @Override
    public Observable<Response<SignUpEntity>> signUp(String name, String email, String password) {
        return serviceApi.signUp(new ServiceApi.ReqSignUpBody(name, email, password));
    }

    // 로그인
    @Override
    public Observable<Response<LoginEntity>> logIn(String email, String password) {
        return serviceApi.login(new ServiceApi.ReqLoginBody(email, password));
    }

    // 패스워드 업데이트
    @Override
    public Observable<Response<Void>> update(String email, String password) {
        return null;
    }

    /**
     * Auth 용 - Network
     */

    // 프로필 정보
    @Override
    public Observable<Response<UserEntity>> getUserProfile(String token) {
        // Every authenticated call passes the bare token through getTokenByOAuthForamt, so callers
        // must not add the Bearer prefix themselves.
        return serviceApi.meProfileGet(getTokenByOAuthForamt(token));
    }

    // 프로필 업데이트
    @Override
    public Observable<Response<UserEntity>> updateUser(String token, String displayName, String description, String email) {
        ReqMeProfilePut meProfilePutBody = new ReqMeProfilePut(displayName, description);
        return serviceApi.meProfilePut(getTokenByOAuthForamt(token), meProfilePutBody);
    }

    // 새 여권 프로필 입력 시작 _ CountryCode Get
    @Override
    public Observable<Response<List<CountryEntity>>> getCountry(String token) {
        return serviceApi.meProfileCountry(getTokenByOAuthForamt(token));
    }

    // 로그아웃
    @Override
    public Observable<Response<Void>> logOut(String token) {
        return serviceApi.logOut(getTokenByOAuthForamt(token).toString());
    }

    // 토큰 정보 조회
    @Override
    public Observable<Response<AuthMeEntity>> refreshToken(String token){
        // refreshTokenWithOperation depends on this call: it looks only at the response code and,
        // on 200, at the token inside the returned AuthMeEntity.
        return serviceApi.authMe(getTokenByOAuthForamt(token));
    }


    /**
     * OnBoarding(Facebook) 용 - Network
     */

    // 페이스북 로그인
    @Override
    public Observable<Response<LoginEntity>> authFacebook(String id, String name, String email, String password, String accessToken) {
        // Sends no authorization header; the id, name, email, password and access token all go in
        // one request body.
        return serviceApi.authFacebook(new ServiceApi.ReqAuthFacebookBody(id, name, email, password, accessToken));
    }

    // 페이스북 ID 체크
    @Override
    public Observable<Response<AuthFacebookCheckEntity>> authFacebookCheck(String facebookId) {
        // The id is passed straight to the API, with no token and no body object.
        return serviceApi.authFacebookCheck(facebookId);
    }

    // 비밀번호 찾기
    @Override
    public Observable<Response<Void>> findPasswordWithEmail(String email) {
        return serviceApi.findPassword(new ServiceApi.ReqFindPasswordBody(email));
    }


    /**
     * Discover 용 - Network
     */

    // Inspiration 그룹 기본 정보
    @Override
    public Observable<Response<List<InspirationEntity>>> getInspirationList(String token) {
        return serviceApi.inspiration(getTokenByOAuthForamt(token));
    }

    // Inspiration 그룹으로 여행 리스트
    @Override
    public Observable<Response<List<TravelEntity>>> getTravelListWithInspiration(String token, String tag, int page, int perPage) {
        // The tag and the page and perPage values are forwarded unchanged; this layer does no
        // paging arithmetic.
        return serviceApi.tagGet(getTokenByOAuthForamt(token), tag, page, perPage);
    }

    // Inspiration 상단 배너정보
    @Override
    public Observable<Response<List<BannerEntity>>> getBanners(String token) {
        return serviceApi.banner(getTokenByOAuthForamt(token));
    }

    // 추천 태그 리스트
    @Override
    public Observable<Response<List<String>>> getInspirationTagList(String token) {
        return serviceApi.tagRecommend(getTokenByOAuthForamt(token));
    }

    // Inspiration TopStories 리스트
    @Override
    public Observable<Response<List<TravelsTopStoryEntity>>> getTopStoriesWithPage(String token, int seed, int page, int perPage) {
        // The seed is forwarded with the page values untouched; this class does not interpret it.
        return serviceApi.travelsTopStroy(getTokenByOAuthForamt(token), seed, page, perPage);
    }

    @Override
    public Observable<Response<RecommendedTravelEntity>> getRecommendedTravelList(String token, int section, int from, int to) {
        // The section, from and to values are forwarded as given, with no range check here.
        return serviceApi.getRecommendedTravelList(getTokenByOAuthForamt(token), section, from, to);
    }


    /**
     * Notice 용 - Network
     */

    // 특정 이벤트 API
    @Override
    public Observable<Response<Void>> getEventWithEventID(String noticeId) {
        return null;
    }

    // 이벤트 다건 API
    @Override
    public Observable<Response<Void>> getValidatedEventsWithEventIDs() {
        return null;
    }

    // 공식행사/뉴스 리스트
    @Override
    public Observable<Response<ArrayList<NoticeEntity>>> getNoticeNewsList(String token) {
        return serviceApi.notice(getTokenByOAuthForamt(token));
    }

    // 활동 내역 리스트
    @Override
    public Observable<Response<ArrayList<ActivityEntity>>> getNoticeActivityList(String token, Integer limit, Integer offset) {
        // The limit and offset are boxed Integers and go to the API as they are, including null.
        return serviceApi.activity(getTokenByOAuthForamt(token), limit, offset);
    }

    // 싱글 공식행사/뉴스 읽음처리
    @Override
    public Observable<Response<Void>> readNoticeWithID(String token, Integer noticeId) {
        return serviceApi.noticeRead(getTokenByOAuthForamt(token), noticeId);
    }

    // 활동 내역 모두 읽음
    @Override
    public Observable<Response<Void>> readAllActivities(String token) {
        return serviceApi.activityRead(getTokenByOAuthForamt(token));
    }


    /**
     * Map 용 - Network
     */

    // Location 장소 리스트
    @Override
    public Observable<Response<LocationPlacesEntity>> getNearbyPlaces(String token, LatLng coordinate, String placeName, Integer radius) {
        // Locale.US keeps the decimal separator a dot on any device locale, and each value gets
        // six decimals: latitude 37.5665 and longitude 126.978 become "37.566500, 126.978000",
        // with a comma and a space between them.
        String location = String.format(Locale.US, "%.6f, %.6f", coordinate.latitude, coordinate.longitude);
        // A radius of zero or less leaves radiusStr null, while a positive one is sent as text, so
        // 500 becomes "500". radius must not be null, because the comparison unboxes it.
        String radiusStr = null;
        if (radius > 0) radiusStr = String.valueOf(radius);
        return serviceApi.locationPlace(getTokenByOAuthForamt(token), location, placeName, radiusStr);
    }




    /**
     * Travel에 대한 처리
     */

    // 내 Travel 리스트
    @Override
    public Observable<Response<List<TravelEntity>>> loadTravelList(String token) {
        return serviceApi.loadTravelList(getTokenByOAuthForamt(token));
    }

    @Override
    public Observable<Response<TravelDiffEntity>> loadTravelListDiff(String token, long since) {

        // The player id is read fresh from preferences on every call, so a value stored later is
        // picked up by the next request. since is forwarded unchanged as the diff starting point.
        String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
        return serviceApi.loadTravelListDiff(getTokenByOAuthForamt(token), since, onesignalPlayerId);
    }


    // Travel 생성
    @Override
    public Observable<Response<TravelEntity>> newTravel(String token, VLOTravel travel) {

        // travel must be non-null; its title is read here for the debug log before any request is
        // built.
        VLOLogger.d("hatti.api", "@new travel.. " + travel.title);

        String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
        // Creating a travel wraps the whole VLOTravel together with the player id in one
        // ReqUpdateTravel body.
        ServiceApi.ReqUpdateTravel reqUpdateTravel = new ServiceApi.ReqUpdateTravel(travel, onesignalPlayerId);

        return serviceApi.newTravel(getTokenByOAuthForamt(token), reqUpdateTravel);
    }


    // Travel 수정
    @Override
    public Observable<Response<TravelEntity>> updateTravel(String token, VLOTravel travel) {
        VLOLogger.d("hatti.api", "@update travel.. " + travel.title + ", serverId : " + travel.serverId);

        String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
        // Updating uses a separate body type, ReqMeTravelsPut, and names the target travel through
        // its serverId in the call instead of only in the body.
        ReqMeTravelsPut reqMeTravelsPutBody = new ReqMeTravelsPut(travel, onesignalPlayerId);

        return serviceApi.updateTravel(getTokenByOAuthForamt(token), travel.serverId, reqMeTravelsPutBody);
    }

    // Travel list 가져오기 성공 트래킹 이벤트
    // Not exist in api
    @Override
    public Observable<Response<Void>> getTravelListSuccess(String token) {
        return null;
    }

    @Override
    public Observable<Response<List<TravelEntity>>> getTravelListWithUser(String token, VLOUser user) {
        // Only the user's userId is sent, so the rest of the VLOUser object is ignored here.
        return serviceApi.loadTravelListWithUser(getTokenByOAuthForamt(token), user.userId);
    }

    // Travel 한개 조회
    @Override
    public Observable<Response<TravelEntity>> getTravelWithId(String token, String serverId) {
        return serviceApi.travelWithId(getTokenByOAuthForamt(token), serverId);
    }

    // Walkthrough Travel 생성 성공 트래킹
    // Not exist in api
    @Override
    public Observable<Response<Void>> getWalkthroughTravelSuccess() {
        return null;
    }

    @Override
    public Observable<Response<MeTravelsDeleteEntity>> removeTravel(String token, VLOTravel travel, String onsignalPlayerId) {

        // Unlike newTravel and updateTravel, this method takes the player id from the caller
        // instead of reading preferences, and only the travel's serverId is sent.
        return serviceApi.removeTravel(getTokenByOAuthForamt(token), travel.serverId, onsignalPlayerId);
    }

    // Travel Like Count 조회
    // Not exist in api
    @Override
    public Observable<Response<Void>> getLikeCountWithTravel() {
        return null;
    }

    @Override
    public Observable<Response<TravelEntity>> setTravelPrivacyType(String token, String travelId, int type) {
        // The privacy type goes into the body as a plain int, and the travel is named by the
        // travelId string.
        ServiceApi.ReqPrivacyBody reqPrivacyBody = new ServiceApi.ReqPrivacyBody(type);
        return serviceApi.travelsPrivacy(getTokenByOAuthForamt(token), travelId, reqPrivacyBody);
    }


    /**
     * Builds the authorization header value by prefixing "Bearer " to the token, so "abc" becomes
     * "Bearer abc". A null token becomes "Bearer null", because StringBuffer appends a null String
     * as the text null.
     */
    private String getTokenByOAuthForamt(String token) {
        StringBuffer sb = new StringBuffer("Bearer ");
        sb.append(token);
        return sb.toString();
    }



    /**
     * Timeline에 대한 처리
     */

    @Override
    public Observable<Response<List<TravelsTimelineEntity>>> getTimelineListinTravel(String token, VLOTravel travel, String sinceId, int count) {

        // Passes the travel's serverId, the sinceId cursor and the count through unchanged.
        return serviceApi.loadTimelineListinTravel(getTokenByOAuthForamt(token), travel.serverId, sinceId, count);
    }

    @Override
    public Observable<Response<MeTravelsTimelineSyncEntity>> syncPostInTravel(String token, VLOTravel travel, Map<String, String> transDiff) {
        // VLOJson turns the diff map into the request body first. The device token is set
        // afterwards, so it replaces whatever the conversion put there.
        ReqMeTravelsTimelineSync reqSyncPostBody = VLOJson.fromSyncPostInTravelTransDiffMap(transDiff);
        String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
        reqSyncPostBody.setDeviceToken(onesignalPlayerId);
        return serviceApi.meTravelsTimelineSync(getTokenByOAuthForamt(token), travel.serverId, reqSyncPostBody);
    }

    @Override
    public Observable<Response<List<LogEntity>>> syncPostImageUpdateInTravel(String token, VLOTravel travel, String addedPhotoCell, int version, String deviceToken) {
        Logger.i("syncPostImageUpdateInTravel");
        // Here the device token comes from the caller, not from preferences, and the integer
        // version is sent as its decimal string.
        return serviceApi.meTravelsTimelineSyncImage(
                getTokenByOAuthForamt(token),
                travel.serverId,
                new ReqMeTravelsTimelineSyncImage(addedPhotoCell, String.valueOf(version), deviceToken));
    }

    @Override
    public Observable<Response<MeTravelsTimelineDiffEntity>> syncGetInTravel(String token, String serverId, String version) {
        Logger.i("meTravelsTimelineDiff");
        // The page size is fixed at 20 and sent as the string "20". The version string is passed
        // as received.
        return serviceApi.meTravelsTimelineDiff(getTokenByOAuthForamt(token), serverId, version, String.valueOf(20));
    }

    @Override
    public Observable<Response<MeTravelsTimelineLikeEntity>> getLikeFromCell(String token, VLOTravel travel, VLOLog log) {
        // The like target is the log's ancestorId when that is non-empty, and otherwise its
        // timelineId: an ancestorId of "" or null falls back to timelineId.
        String cellServerId = log.ancestorId;
        if (cellServerId == null || cellServerId.length() <= 0) cellServerId = log.timelineId;
        return serviceApi.meTravelsTimelineLikeGet(getTokenByOAuthForamt(token), travel.serverId, cellServerId);
    }

    @Override
    public Observable<Response<MeTravelsTimelineLikeEntity>> likeToTimelineCell(String token, VLOTravel travel, VLOLog log) {
        // Picks the cell id with the same ancestorId-then-timelineId rule as getLikeFromCell, so
        // like, unlike and lookup all address the same cell.
        String cellServerId = log.ancestorId;
        if (cellServerId == null || cellServerId.length() <= 0) cellServerId = log.timelineId;
        return serviceApi.meTravelsTimelineLikePost(getTokenByOAuthForamt(token), travel.serverId, cellServerId);
    }

    @Override
    public Observable<Response<MeTravelsTimelineLikeEntity>> disLikeToTimelineCell(String token, VLOTravel travel, VLOLog log) {
        // Uses the same cell id rule as the like call, so an unlike reaches the cell the like was
        // posted to.
        String cellServerId = log.ancestorId;
        if (cellServerId == null || cellServerId.length() <= 0) cellServerId = log.timelineId;
        return serviceApi.meTravelsTimelineLikeDelete(getTokenByOAuthForamt(token), travel.serverId, cellServerId);
    }

    @Override
    public Observable<Response<List<MeTravelsTimelineLikeEntity>>> getLikeInfosInTravel(String token, VLOTravel travel) {
        // Fetches likes for the whole travel in one request, without picking individual cells.
        return serviceApi.meTravelsTimelineLike(getTokenByOAuthForamt(token), travel.serverId);
    }


    /**
     * Photo에 대한 처리
     */

    @Override
    public Observable<Response<ProfileImageEntity>> uploadProfileImage(String token, VLOPhoto photo) {
        // The photo is marked cropped before its file is fetched, and this method leaves the flag
        // set.
        photo.isCropped = true;
        File imgFile = photo.getImageFile();

        // The MIME type is taken from the file itself, and the part is sent under the form field
        // "image" using the file's own name.
        RequestBody reqFile = RequestBody.create(MediaType.parse(VLOUtility.getMimeType(imgFile)), imgFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", photo.getImageFile().getName(), reqFile);

        // Profile images go through uploadApi, which is the client set aside for multipart bodies.
        return uploadApi.meProfileImage(getTokenByOAuthForamt(token), body);
    }

    @Override
    public Observable<Response<MeTravelsImageEntity>> uploadCover(String token, String serverId, MultipartBody.Part part) {
        // The multipart part is built entirely by the caller; this method only adds the header and
        // the travel's serverId.
        return uploadApi.meTravelsImage(getTokenByOAuthForamt(token), serverId, part);
    }

    @Override
    public Observable<Response<MeTravelsTimelineImagesUploadEntity>> uploadPhotoCellImage(String token, VLOTravel travel, String cellId, int order, VLOPhoto photo, String deviceToken) {
        Logger.i("[Sync Flow] uploadPhotoCellImage");
        // Because isCropped is set to true here, the branch below always runs, so reqCrop is
        // non-null whenever the upload is sent.
        photo.isCropped = true;
        File imgFile = photo.getImageFile();

        RequestBody reqCrop = null;
        if (photo.isCropped) {
            // Locale.US keeps the decimals as dots, and %f gives six places. The cropRect fields
            // left, top, right and bottom fill x, y, width and height in that order, so left 0 and
            // top 0.5 give "x":0.000000 and "y":0.500000.
            String cropString = String.format(Locale.US, "{\"crop\":{\"x\":%f, \"y\":%f, \"width\":%f, \"height\":%f}}",
                    photo.cropRect.left,
                    photo.cropRect.top,
                    photo.cropRect.right,
                    photo.cropRect.bottom);
            reqCrop = RequestBody.create(MediaType.parse("text/plain"), cropString);
        }

        // The status text is looked up by the enum's ordinal, so VLOPhotoStatusTypeArray must list
        // its strings in the same order the status enum declares its constants.
        RequestBody reqStatus = RequestBody.create(MediaType.parse("text/plain"), VLOPhoto.VLOPhotoStatusTypeArray.get(photo.status.ordinal()));
        // The photo id and the device token are sent as separate plain-text multipart fields next
        // to the image.
        RequestBody reqPhotoId = RequestBody.create(MediaType.parse("text/plain"), photo.photoId);
        RequestBody reqDeviceToken = RequestBody.create(MediaType.parse("text/plain"), deviceToken);
        RequestBody reqFile = RequestBody.create(MediaType.parse(VLOUtility.getMimeType(imgFile)), imgFile);
        MultipartBody.Part reqImage = MultipartBody.Part.createFormData("image", photo.getImageFile().getName(), reqFile);

        // The cell id, the order and all the multipart parts go in one upload through uploadApi.
        return uploadApi.meTravelsTimelineImagesUpload(getTokenByOAuthForamt(token), travel.serverId, cellId, order, reqCrop, reqStatus, reqPhotoId, reqDeviceToken, reqImage);
    }

    @Override
    public Observable<Response<Void>> downloadProfileImage() {
        return null;
    }


    @Override
    public Observable<Response<MeTravelsTimelineImagesDownloadEntity>> downloadPhotosInCell(String token, VLOTravel travel, VLOLog cell) {
        Logger.i("[Sync Flow] downloadPhotosInCell");
        // Sends the cell's timelineId as it is, without the ancestorId fallback that the like
        // calls use, along with the player id from preferences.
        String onesignalPlayerId = VLOPreference.getInstance().getString("p.id.onesignal.player");
        return serviceApi.meTravelsTimelineImagesDownload(getTokenByOAuthForamt(token), travel.serverId, cell.timelineId, onesignalPlayerId);
    }

    @Override
    public Observable<Response<List<TravelsImagesEntity>>> getPhotoInfosInTravel(String token, VLOTravel travel, String syncStatus) {
        Logger.i("[Sync Flow] meTravelsTimelineDiff");
        // The sync status string is wrapped in ReqTravelsImages before sending.
        return serviceApi.travelsImage(getTokenByOAuthForamt(token), travel.serverId, new ReqTravelsImages(syncStatus));
    }

    /**
     * Together(동행 친구 초대) 에대한 처리
     */

    // 동행 친구 검색
    @Override
    public Observable<Response<SearchUsersEntity>> searchUserWithName(String token, String name, VLOTravel travel) {

        // The travel's serverId goes with the name, so the search is made in the context of that
        // travel.
        return serviceApi.searchUsers(getTokenByOAuthForamt(token), name, travel.serverId);
    }

    // 동행 친구 초대
    @Override
    public Observable<Response<MeTravelsAuthorsPostEntity>> inviteUserWithTravel(String token, VLOTravel travel, String user) {

        // The invited user is passed as a plain string along with the travel's serverId.
        return serviceApi.meTravelsAuthorsPost(getTokenByOAuthForamt(token), travel.serverId, user);
    }

    // 나에게 온 초대
    @Override
    public Observable<Response<List<UsersMeAuthorsEntity>>> getTravelInvitations(String token) {

        return serviceApi.usersMeAuthors(getTokenByOAuthForamt(token));
    }

    // 초대에 응답 처리
    @Override
    public Observable<Response<MeTravelsAuthorsPutEntity>> responseInvitationWithTravelInvitation(String token, String travelId, String userId, int status) {
        // The invitation answer is sent as an int status inside ReqInvitationStatus, and the
        // travel and user are given by their ids.
        ReqInvitationStatus reqBody = new ReqInvitationStatus(status);
        return serviceApi.meTravelsAuthorsPut(getTokenByOAuthForamt(token), travelId, userId, reqBody);
    }

    // 특정 Travel 에 Author 가져오기
    @Override
    public Observable<Response<MeTravelsAuthorsGetEntity>> getAuthorsWithTravel(String token, VLOTravel travel) {

        return serviceApi.meTravelsAuthorsGet(getTokenByOAuthForamt(token), travel.serverId);
    }

    // Travel Invitation 거절(삭제)
    @Override
    public Observable<Response<Void>> deleteInvitationWithTravel(String token, int userId, VLOTravel travel) {

        // This call takes the user id as an int, while the other calls in this group pass string
        // ids.
        return serviceApi.travelsAuthorsDelete(getTokenByOAuthForamt(token), userId, travel.serverId);
    }

    /**
     * Refresh access token
     *
     * Token 갱신 요청을 실행하고 성공하면 마지막 파라미터로 넘겨받은 항목을 재 실행.
     * 실패하면 저장된 토큰을 지우고 로그아웃 이벤트를 보냄.
     */
    public static Observable<Void> refreshTokenWithOperation(Context context, String token, VLONetwork vloNetwork, VLOLocalStorage vloLocalStorage, final Callable<Observable<Void>> callable) {
        // This method is static, so it needs the network and storage instances passed in instead
        // of using its own fields.
        Logger.i("refreshToken refreshToken 403");
        // If the refresh request itself fails, for example with a network error, the error passes
        // straight through flatMap and neither branch below runs.
        return vloNetwork.refreshToken(token)
                .flatMap(response -> {
                    Observable<Void> observable = null;
                    // Only code 200 counts as success. Any other code, such as 401 or 500, goes
                    // down the logout path.
                    switch (response.code()) {
                        case 200:
                            AuthMeEntity authMeEntity = response.body();
                            // The new token is stored before the operation is replayed, so it
                            // stays saved even if the replay fails. A 200 response with no body
                            // would throw here, and Rx reports that as an error.
                            setAuthMeInfo(authMeEntity.getToken(), vloLocalStorage);
                            try {
                                Logger.i("refreshToken callable.call()");
                                // The callable only creates the Observable to retry. Its emissions
                                // and any later errors become this method's result as they are.
                                observable = callable.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Only an exception thrown while the callable is building its
                                // Observable is turned into UseCaseRetryFailedException.
                                observable = Observable.error(new UseCaseRetryFailedException());
                            }
                            break;
                        default:
                            // Any code other than 200 ends the session: the stored tokens are
                            // blanked, a logout is announced and the stream fails.
                            observable = logout(vloLocalStorage);
                            break;
                    }
                    return observable;
                });
    }

    @Override
    public Observable<Response<List<SearchListEntity>>> search(String token, String query, int page, int perPage) {
        // The query, page and perPage values are forwarded unchanged.
        return serviceApi.search(getTokenByOAuthForamt(token), query, page, perPage);
    }

    private static void setAuthMeInfo(TokenEntity tokenEntity, VLOLocalStorage vloLocalStorage) {
        Logger.i("refreshToken setAuthMeInfo");
        // Wraps the returned TokenEntity in a VLOAuthToken and overwrites the stored token with
        // it.
        VLOAuthToken authToken = new VLOAuthToken(tokenEntity);
        vloLocalStorage.setAuthToken(authToken);
    }

    private static Observable<Void> logout(VLOLocalStorage vloLocalStorage) {
        // The stored token object must exist here. Both of its token fields are blanked and the
        // object is written back, instead of being deleted.
        VLOAuthToken authToken = vloLocalStorage.getAuthToken();
        authToken.accessToken = "";
        authToken.refreshToken = "";
        vloLocalStorage.setAuthToken(authToken);
        Logger.i("refreshToken logOut EventBus");
        // The logout event is posted before the error is returned, so event bus listeners hear
        // about it even if the subscriber ignores the error.
        VoloApplication.getEventBus().post(new RefreshTokenEvent(RefreshTokenEvent.Type.LOGOUT));
        // The returned stream emits no value and fails at once with TokenExpiredException.
        return Observable.error(new TokenExpiredException());
    }
}
