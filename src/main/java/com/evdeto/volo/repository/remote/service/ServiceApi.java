/*
 * Declares the app's HTTP API as a Retrofit interface, together with nested classes that hold
 * request bodies. Each method returns an RxJava 1 Observable of a Retrofit Response, so a
 * subscriber receives the status code and body of any completed exchange, while transport failures
 * arrive through onError. Nothing is sent until the returned Observable is subscribed. Sign-up,
 * sign-up check, login, the Facebook calls and password reset send no Authorization header; every
 * other call needs the caller to pass the token string, and several sync calls also carry a
 * deviceToken. Most request classes only hold values, but ReqUpdateTravel and ReqSignUpBody derive
 * their fields from app models and build settings.
 */
package com.evdeto.volo.repository.remote.service;

import android.text.TextUtils;

import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOCountry;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.remote.entity.SearchListEntity;
import com.evdeto.volo.repository.remote.entity.TravelDiffEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.activity.ActivityEntity;
import com.evdeto.volo.repository.remote.entity.banner.BannerEntity;
import com.evdeto.volo.repository.remote.entity.common.CountryEntity;
import com.evdeto.volo.repository.remote.entity.common.LogEntity;
import com.evdeto.volo.repository.remote.entity.common.ProfileImageEntity;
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
import com.evdeto.volo.repository.remote.service.reqbody.ReqInvitationStatus;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeProfilePut;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeTravelsPut;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeTravelsTimelineSync;
import com.evdeto.volo.repository.remote.service.reqbody.ReqMeTravelsTimelineSyncImage;
import com.evdeto.volo.repository.remote.service.reqbody.ReqTravelsImages;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations, and each relative path is
 * resolved against the base URL of the Retrofit instance that creates it.
 */
public interface ServiceApi {
    /**
     * Response<Void> discards any body, so the caller judges the outcome from the status code
     * alone.
     */
    @POST("signup/check")
    Observable<Response<Void>> signCheck(
        @Body ReqSignCheckBody body
    );

    /**
     * The body is a ReqSignUpBody, whose policy block depends on VLOUtility.isGlobal().
     */
    @POST("signup")
    Observable<Response<SignUpEntity>> signUp(
        @Body ReqSignUpBody body
    );

    @POST("login")
    Observable<Response<LoginEntity>> login(
        @Body ReqLoginBody body
    );

    @POST("auth/facebook")
    Observable<Response<LoginEntity>> authFacebook(
        @Body ReqAuthFacebookBody body
    );

    /**
     * The facebookId is URL-encoded into the path; a null value makes Retrofit throw before any
     * request is made.
     */
    @GET("auth/facebook/{facebookId}/check")
    Observable<Response<AuthFacebookCheckEntity>> authFacebookCheck(
        @Path("facebookId") String facebookId
    );

    /**
     * A null token makes Retrofit omit the Authorization header instead of sending an empty one;
     * the same holds for every Authorization parameter below.
     */
    @POST("logout")
    Observable<Response<Void>> logOut(
        @Header("Authorization") String token
    );

    @POST("auth/me")
    Observable<Response<AuthMeEntity>> authMe(
        @Header("Authorization") String token
    );

    @GET("me/profile")
    Observable<Response<UserEntity>> meProfileGet(@Header("Authorization") String token);

    /**
     * The profile update sends ReqMeProfilePut and returns the resulting UserEntity.
     */
    @PUT("me/profile")
    Observable<Response<UserEntity>> meProfilePut(
        @Header("Authorization") String token,
        @Body ReqMeProfilePut body
    );

    @GET("me/profile/country")
    Observable<Response<List<CountryEntity>>> meProfileCountry(@Header("Authorization") String token);

    /**
     * The MultipartBody.Part has no name in its annotation, so the caller must build it with its
     * own form-data name and file name.
     */
    @Multipart
    @POST("me/profile/image")
    Observable<Response<ProfileImageEntity>> meProfileImage(
        @Header("Authorization") String token,
        @Part MultipartBody.Part image
    );

    @GET("banner")
    Observable<Response<List<BannerEntity>>> banner(@Header("Authorization") String token);

    @GET("notice")
    Observable<Response<ArrayList<NoticeEntity>>> notice(@Header("Authorization") String token);

    /**
     * noticeId is a boxed Integer, and a null value fails path substitution before the call.
     */
    @POST("notice/{noticeId}/read")
    Observable<Response<Void>> noticeRead(
        @Header("Authorization") String token,
        @Path("noticeId") Integer noticeId
    );

    /**
     * limit and offset page through the activity feed; a null Integer drops that query parameter
     * from the URL.
     */
    @GET("activity")
    Observable<Response<ArrayList<ActivityEntity>>> activity(
        @Header("Authorization") String token,
        @Query("limit") Integer limit,
        @Query("offset") Integer offset
    );

    @POST("activity/read")
    Observable<Response<Void>> activityRead(@Header("Authorization") String token);

    @GET("users/me/travels")
    Observable<Response<List<TravelEntity>>> loadTravelList(@Header("Authorization") String token);

    /**
     * Lists travels for the given userId, which is a query parameter here rather than part of the
     * path.
     */
    @GET("travels")
    Observable<Response<List<TravelEntity>>> loadTravelListWithUser(
        @Header("Authorization") String token, @Query("userId") String userId);

    /**
     * Requests only the travel changes since the given value, which is a primitive long and so is
     * always sent, together with the deviceToken.
     */
    @GET("users/me/travels/diff")
    Observable<Response<TravelDiffEntity>> loadTravelListDiff(
            @Header("Authorization") String token,
            @Query("since") long since,
            @Query("deviceToken") String deviceToken
    );

    @GET("travels/{travelId}/timeline")
    Observable<Response<List<TravelsTimelineEntity>>> loadTimelineListinTravel(
            @Header("Authorization") String token,
            @Path("travelId") String travelId
    );

    /**
     * Same path as the overload above; this one adds sinceId and count for paging, and count is a
     * primitive int, so it always appears in the query.
     */
    @GET("travels/{travelId}/timeline")
    Observable<Response<List<TravelsTimelineEntity>>> loadTimelineListinTravel(@Header("Authorization") String token,
                                                                               @Path("travelId") String travelId,
                                                                               @Query("sinceId") String sinceId,
                                                                               @Query("count") int count);


    @GET("users/me/travels/{travelId}")
    Observable<Response<TravelEntity>> travelWithId(
        @Header("Authorization") String token,
        @Path("travelId") String serverId
    );

    /**
     * Creates a travel from a ReqUpdateTravel snapshot, while updateTravel below sends a different
     * body type, ReqMeTravelsPut.
     */
    @POST("users/me/travels")
    Observable<Response<TravelEntity>> newTravel(
        @Header("Authorization") String token,
        @Body ReqUpdateTravel Body
    );

    @PUT("users/me/travels/{travelId}")
    Observable<Response<TravelEntity>> updateTravel(
        @Header("Authorization") String token,
        @Path("travelId") String serverId,
        @Body ReqMeTravelsPut body
    );

    /**
     * The deviceToken is sent in the query string, since this DELETE declares no body.
     */
    @DELETE("users/me/travels/{travelId}")
    Observable<Response<MeTravelsDeleteEntity>> removeTravel(
        @Header("Authorization") String token,
        @Path("travelId") String serverId,
        @Query("deviceToken") String deviceToken
    );

    /**
     * Uploads a travel image as an unnamed multipart part, so the Part itself must carry its form
     * name.
     */
    @Multipart
    @POST("users/me/travels/{travelId}/image")
    Observable<Response<MeTravelsImageEntity>> meTravelsImage(
        @Header("Authorization") String token,
        @Path("travelId") String serverId,
        @Part MultipartBody.Part image
    );

    /**
     * Sends a ReqPrivacyBody holding only the privacy type as an int.
     */
    @POST("travels/{travelId}/privacy")
    Observable<Response<TravelEntity>> travelsPrivacy(
        @Header("Authorization") String token,
        @Path("travelId") String serverId,
        @Body ReqPrivacyBody body
    );
    /**
     * Retrofit binds path values by name, so declaring userId before travelId does not change the
     * URL.
     */
    @DELETE("users/me/travels/{travelId}/authors/{userId}")
    Observable<Response<Void>> travelsAuthorsDelete(
        @Header("Authorization") String token,
        @Path("userId") int userId,
        @Path("travelId") String travelId
    );

    /**
     * page and perPage are primitives and always sent; q is URL-encoded and left out when null.
     */
    @GET("search/travels")
    Observable<Response<List<SearchListEntity>>> search(
        @Header("Authorization") String token,
        @Query("q") String q,
        @Query("page") int page,
        @Query("perPage") int perpage
    );

    /**
     * Returns one SearchUsersEntity rather than a list, filtered by both q and t.
     */
    @GET("search/users")
    Observable<Response<SearchUsersEntity>> searchUsers(
        @Header("Authorization") String token,
        @Query("q") String q,
        @Query("t") String t
    );

    @GET("tag/recommend")
    Observable<Response<List<String>>> tagRecommend(@Header("Authorization") String token);

    /**
     * The tag is placed in the path, so characters such as spaces are encoded before sending.
     */
    @GET("tag/{tag}")
    Observable<Response<List<TravelEntity>>> tagGet(
        @Header("Authorization") String token,
        @Path("tag") String tag,
        @Query("page") int page,
        @Query("perPage") int perpage
    );

    @POST("support/forgot_password")
    Observable<Response<Void>> findPassword(
        @Body ReqFindPasswordBody body
    );

    /**
     * location, name and radius are all strings, so the caller must format any coordinates or
     * distances itself; null values are left out of the query.
     */
    @GET("location/places")
    Observable<Response<LocationPlacesEntity>> locationPlace(
        @Header("Authorization") String token,
        @Query("location") String location,
        @Query("name") String name,
        @Query("radius") String radius
    );

    @GET("users/me/authors")
    Observable<Response<List<UsersMeAuthorsEntity>>> usersMeAuthors(
        @Header("Authorization") String token
    );

    /**
     * Each text field is a RequestBody sent as a named form part next to the file, which has to
     * carry its own name; order is an int placed in the path.
     */
    @Multipart
    @POST("users/me/travels/{travelId}/timeline/{cellId}/images/{order}")
    Observable<Response<MeTravelsTimelineImagesUploadEntity>> meTravelsTimelineImagesUpload(
        @Header("Authorization") String token,
        @Path("travelId") String travelId ,
        @Path("cellId") String cellId,
        @Path("order") int order,
        @Part("meta") RequestBody meta,
        @Part("status") RequestBody status,
        @Part("photoId") RequestBody photoId,
        @Part("deviceToken") RequestBody deviceToken,
        @Part MultipartBody.Part file
    );

    /**
     * Fetches a cell's image list; the deviceToken travels as a query parameter.
     */
    @GET("users/me/travels/{travelId}/timeline/{cellId}/images")
    Observable<Response<MeTravelsTimelineImagesDownloadEntity>> meTravelsTimelineImagesDownload(
        @Header("Authorization") String token,
        @Path("travelId") String travelId,
        @Path("cellId") String cellId,
        @Query("deviceToken") String deviceToken
    );

    /**
     * Image-only sync posts ReqMeTravelsTimelineSyncImage and returns a list of LogEntity rather
     * than a single result.
     */
    @POST("users/me/travels/{travelId}/timeline/sync/image")
    Observable<Response<List<LogEntity>>> meTravelsTimelineSyncImage(
            @Header("Authorization") String token,
            @Path("travelId") String travelId,
            @Body ReqMeTravelsTimelineSyncImage body
    );

    @POST("travels/{travelId}/images")
    Observable<Response<List<TravelsImagesEntity>>> travelsImage(
        @Header("Authorization") String token,
        @Path("travelId") String serverId,
        @Body ReqTravelsImages body
    );

    /**
     * Full timeline sync for one travel, sending a ReqMeTravelsTimelineSync body.
     */
    @POST("users/me/travels/{travelId}/timeline/sync")
    Observable<Response<MeTravelsTimelineSyncEntity>> meTravelsTimelineSync(
        @Header("Authorization") String token,
        @Path("travelId") String travelId,
        @Body ReqMeTravelsTimelineSync body
    );

    @GET("users/me/travels/{travelId}/authors")
    Observable<Response<MeTravelsAuthorsGetEntity>> meTravelsAuthorsGet(
        @Header("Authorization") String token,
        @Path("travelId") String travelId
    );

    /**
     * Adds the user to the travel's authors using only path values, with no body.
     */
    @POST("users/me/travels/{travelId}/authors/{userId}")
    Observable<Response<MeTravelsAuthorsPostEntity>> meTravelsAuthorsPost(
        @Header("Authorization") String token,
        @Path("travelId") String travelId,
        @Path("userId") String userId
    );

    /**
     * Changes an author's invitation through a ReqInvitationStatus body on the same path as the
     * POST above.
     */
    @PUT("users/me/travels/{travelId}/authors/{userId}")
    Observable<Response<MeTravelsAuthorsPutEntity>> meTravelsAuthorsPut(
        @Header("Authorization") String token,
        @Path("travelId") String travelId,
        @Path("userId") String userId,
        @Body ReqInvitationStatus body
    );

    /**
     * Reads, below, removes and adds a cell's like through the same path, differing only in HTTP
     * verb.
     */
    @GET("users/me/travels/{travelId}/timeline/{cellId}/like")
    Observable<Response<MeTravelsTimelineLikeEntity>> meTravelsTimelineLikeGet(
        @Header("Authorization") String token,
        @Path("travelId") String travelId,
        @Path("cellId") String cellId
    );

    @DELETE("users/me/travels/{travelId}/timeline/{cellId}/like")
    Observable<Response<MeTravelsTimelineLikeEntity>> meTravelsTimelineLikeDelete(
        @Header("Authorization") String token,
        @Path("travelId") String travelId,
        @Path("cellId") String cellId
    );

    @POST("users/me/travels/{travelId}/timeline/{cellId}/like")
    Observable<Response<MeTravelsTimelineLikeEntity>> meTravelsTimelineLikePost(
        @Header("Authorization") String token,
        @Path("travelId") String travelId,
        @Path("cellId") String cellId
    );

    @GET("inspiration")
    Observable<Response<List<InspirationEntity>>> inspiration(
        @Header("Authorization") String token
    );

    /**
     * seed, page and perPage are primitives, so all three are always sent.
     */
    @GET("travels/top-story")
    Observable<Response<List<TravelsTopStoryEntity>>> travelsTopStroy(
        @Header("Authorization") String token,
        @Query("seed") int seed,
        @Query("page") int page,
        @Query("perPage") int perPage
    );

    /**
     * section, from and to go as query parameters on a GET, not as a request body.
     */
    @GET("travels/recommended")
    Observable<Response<RecommendedTravelEntity>> getRecommendedTravelList(
            @Header("Authorization") String token,
            @Query("section") int section,
            @Query("from") int from,
            @Query("to") int to
    );

    /**
     * version and range are strings; a null value is dropped from the query.
     */
    @GET("users/me/travels/{travelId}/timeline/diff")
    Observable<Response<MeTravelsTimelineDiffEntity>> meTravelsTimelineDiff(
        @Header("Authorization") String token,
        @Path("travelId") String travelId,
        @Query("version") String version,
        @Query("range") String range
    );

    @GET("users/me/travels/{travelId}/timeline/like")
    Observable<Response<List<MeTravelsTimelineLikeEntity>>> meTravelsTimelineLike(
        @Header("Authorization") String token,
        @Path("travelId") String travelId
    );

    /**
     * The initial "" is replaced by the constructor argument, so passing null leaves the field
     * null.
     */
    class ReqOnesignalPlayerId {
        String onesignalPlayerId = "";

        public ReqOnesignalPlayerId(String playerId) {
            onesignalPlayerId = playerId;
        }
    }

    /**
     * Body for travelsPrivacy; type is a raw int, with no check of its range here.
     */
    class ReqPrivacyBody {
        int type;

        public ReqPrivacyBody(int type) {
            this.type = type;
        }
    }

    class ReqAuthFacebookBody {
        /**
         * Each flag defaults to true when a Policy is created, and as boxed Booleans they could
         * also be set to null.
         */
        class Policy {
            Boolean terms       = true;
            Boolean location    = true;
            Boolean privacy     = true;
            Boolean adult       = true;
        }

        String id;
        String name;
        String email;
        String password;
        String accessToken;
        Policy policy;

        /**
         * The constructor assigns the five string fields but not policy, which stays null unless
         * set elsewhere within the package.
         */
        public ReqAuthFacebookBody(String id, String name, String email, String password, String accessToken) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.password = password;
            this.accessToken = accessToken;
        }
    }

    /**
     * Body for newTravel, filled from a VLOTravel; the nested classes give the body its nested
     * structure, and Source and both Meta classes have no fields.
     */
    class ReqUpdateTravel {

        class Source {

        }

        /**
         * offsetFromGMT is an int copied unchanged from the travel's timezone.
         */
        class Timezone {
            String name;
            int offsetFromGMT;

            public Timezone(String name, int offsetFromGMT) {
                this.name = name;
                this.offsetFromGMT = offsetFromGMT;
            }
        }

        /**
         * Pairs a user id string with an int privacy type.
         */
        class Privacy {
            String userId;
            int type;

            public Privacy(String userId, int type) {
                this.userId = userId;
                this.type = type;
            }
        }

        class CoverImage {
            class Meta {

            }

            String id;
            String path;
            String origin;
            Meta meta;

            public CoverImage(String id, String path, String origin, Meta meta) {
                this.id = id;
                this.path = path;
                this.origin = origin;
                this.meta = meta;
            }
        }

        class Users {
            class ProfileImage {
                class Meta {

                }

                String id;
                String origin;
                String path;
                Meta meta;
            }
            String id;
            String name;
            String displayName;
            String description;
            String email;
            ProfileImage profileImage;
        }

        Source source;
        String id;
        String tid;
        String title;
        String userId;
        String userName;
        String startDate;
        String endDate;
        String hasDate;
        int like;
        VLOCountry countries;
        String deviceToken;
        ArrayList<String> tags;
        ArrayList<VLOUser> users;
        Privacy privacy;
        CoverImage coverImage;
        Timezone timezone;
        String url;
        String isDeleted;
        String updatedAt;
        String createdAt;

        /**
         * travel.coverImage, travel.timezone and travel.privacyType are dereferenced without
         * checks and must be non-null, while travel.tags and travel.endDate may be null.
         */
        public ReqUpdateTravel(VLOTravel travel, String deviceToken) {
            // Joins the tags with ';', skipping any already contained (case-insensitive)
            String tagStr = null;
            if (travel.tags != null) {
                for(String tag : travel.tags) {
                    if (tagStr == null) {
                        tagStr = tag;
                    }else {
                        if (!tagStr.toLowerCase().contains(tag.toLowerCase()))
                            tagStr = String.format("%s;%s", tagStr, tag);
                    }
                }
            }
            // Both identifiers are sent: id comes from serverId and tid from travelId.
            id = travel.serverId;
            tid = travel.travelId;
            title = travel.title;
            this.userId = travel.userId;
            // The date is the VLODate.getMillis value divided by 1000, then turned into a string.
            startDate = String.valueOf(VLODate.getMillis(travel.startDate) / 1000);
            // A null endDate is sent as "" instead of a number string.
            endDate = travel.endDate != null ? String.valueOf(VLODate.getMillis(travel.endDate) / 1000) : "";
            hasDate = String.valueOf(travel.hasDate);
            // The travel's own tag list is assigned, not copied, so later changes to that list
            // before serialization show up in the body.
            tags = travel.tags;
            // The cover image always gets a null Meta.
            coverImage = new CoverImage(travel.coverImage.photoId, travel.coverImage.serverPath, travel.coverImage.serverUrl, null);
            timezone = new Timezone(travel.timezone.name, travel.timezone.offsetFromGMT);
            // TextUtils.isEmpty treats null and "" alike, so both are sent as "".
            privacy = new Privacy(TextUtils.isEmpty(travel.privacyUserId)?"":travel.privacyUserId, travel.privacyType.getType());
            // countries is always a newly constructed VLOCountry and is not taken from the travel.
            countries = new VLOCountry();
            users = travel.users;
            like = travel.likeCount;
            url = travel.url;
            // isDeleted and updatedAt are fixed strings; userName, source and createdAt are not
            // assigned and stay null.
            this.isDeleted = "false";
            this.updatedAt = "";
            this.deviceToken = deviceToken;
        }
    }

    /**
     * Body for findPassword, holding only the email.
     */
    class ReqFindPasswordBody {
        String email;

        public ReqFindPasswordBody(String email) {
            this.email = email;
        }
    }

    class ReqSignUpBody {
        class ReqPolicy {
            boolean terms;
            boolean privacy;
            boolean adult;
            boolean location;
        }

        String name;
        String email;
        String password;
        ReqPolicy policy;

        /**
         * name, email and password are stored as given, with no validation or trimming.
         */
        public ReqSignUpBody(String name, String email, String password) {
            this.name = name;
            this.email = email;
            this.password = password;

            // The policy block is built, with all four flags true, only when VLOUtility.isGlobal()
            // is false; otherwise policy stays null.
            if (VLOUtility.isGlobal() == false) {
                policy = new ReqPolicy();
                policy.terms = true;
                policy.privacy = true;
                policy.adult = true;
                policy.location = true;
            }
        }
    }

    /**
     * Carries the same three fields as ReqSignUpBody but never a policy.
     */
    class ReqSignCheckBody {
        String name;
        String email;
        String password;

        public ReqSignCheckBody(String name, String email, String password) {
            this.name = name;
            this.email = email;
            this.password = password;
        }
    }

    /**
     * Body for login, holding the email and password as passed.
     */
    class ReqLoginBody {
        String email;
        String password;
        public ReqLoginBody(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    /**
     * Holds section, from and to as ints, stored by the constructor without range checks.
     */
    class ReqRecommendedTravelList {
        int section;
        int from;
        int to;

        public ReqRecommendedTravelList(int section, int from, int to) {
            this.section = section;
            this.from = from;
            this.to = to;
        }
    }
}
