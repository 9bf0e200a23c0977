/*
 * Network constants for the app: HTTP status values, the auth header prefix, language codes, hosts
 * and relative API path templates, plus a few static helpers. The base image and API URLs are read
 * from system properties, with built-in defaults, once when the class initialises. The getImageUrl
 * overloads build image-server URLs by appending crop (C=) and size (S=) segments and the original
 * image path to URL_RESRC. isHavetoLogin checks a URL against the policy pages returned by the
 * getUrl helpers.
 */
package com.evdeto.volo.env.config;

import com.evdeto.volo.repository.data.extra.VLOLogger;

/**
 * Volo Common Api Network Config
 */
public class NetworkConfig {

	/**
	 * Standard HTTP status codes kept as named ints: OK, Bad Request, Unauthorized, Forbidden, Not
	 * Found, Conflict and Internal Server Error.
	 */
	public static final int HTTP_RESPONSE_200 = 200;
	public static final int HTTP_RESPONSE_400 = 400;
	public static final int HTTP_RESPONSE_401 = 401;
	public static final int HTTP_RESPONSE_403 = 403;
	public static final int HTTP_RESPONSE_404 = 404;
	public static final int HTTP_RESPONSE_409 = 409;
	public static final int HTTP_RESPONSE_500 = 500;

	/**
	 * The trailing space lets a token be appended directly, giving the bearer-scheme Authorization
	 * value.
	 */
	public static final String HTTP_REQUEST_HEADER_TOKEN_PREFIX = "Bearer ";

	/**
	 * Two-letter ISO 639-1 language codes for Korean and English.
	 */
	public static final String APP_LANGUAGE_KO = "ko";
	public static final String APP_LANGUAGE_EN = "en";

	public static final String SERVER_APP_VERSION = "1.7.2";

	// Volo Image Server URL
	public static final String URL_RESRC = System.getProperty("volo.image.url", "https://rimage.service.example");

	// Volo Service URL
	public static final String URL_LIVE = System.getProperty("volo.api.url", "https://api.service.example/v1.0/");
	public static final String URL_CITADELS = "devhost.example";
	public static final String URL_PRODUCTION = "service.example";

	public static final String URL_IMAGE_DEV = "https://devimage.service.example";
	public static final String URL_DEV  = "https://api.devhost.example/v1.0/";
	public static final String URL_IMAGE_LIVE = "https://image.service.example";

	// URL Path Resources
	public static final String URL_LOGIN						= "login";
	public static final String URL_LOGOUT						= "logout";
	public static final String URL_SIGNUP						= "signup";
	public static final String URL_SIGNUP_CHECK					= "signup/check";
	public static final String URL_AUTH_FACEBOOK				= "auth/facebook";
	/**
	 * Segments written as {name} are placeholders that must be replaced with real values before
	 * the path can be used.
	 */
	public static final String URL_AUTH_FACEBOOK_CHECK			= "auth/facebook/{facebookId}/check";
	public static final String URL_AUTH_ME                      = "auth/me";
	public static final String URL_FORGOT_PASSWORD				= "support/forgot_password";

	public static final String URL_TRAVEL_RECOMMEND				= "travels/recommended";
	public static final String URL_TRAVELS_TOPSTORY				= "travels/top-story";

	public static final String URL_TRAVELS						= "travels";
	public static final String URL_TRAVELS_PRIVACY				= "travels/{travelId}/privacy";
	public static final String URL_TRAVELS_IMAGE				= "travels/{serverId}/images";
	public static final String URL_TRAVELS_TIMELINE				= "travels/{travelId}/timeline";

	public static final String URL_SEARCH_TRAVEL				= "search/travels";

	/**
	 * Holds the same path as URL_SEARCH_TRAVEL; only the constant name tells the two apart.
	 */
	public static final String URL_SEARCH_GET					= "search/travels";

	public static final String URL_SEARCH_USERS					= "search/users";

	public static final String URL_NOTICE						= "notice";
	public static final String URL_NOTICE_READ					= "notice/{noticeId}/read";
	public static final String URL_NOTICE_URGENT				= "notice/urgent";

	public static final String URL_TAG							= "tag";
	public static final String URL_TAG_GET						= "tag/{tag}";
	public static final String URL_TAG_RECOMMEND				= "tag/recommend";

	public static final String URL_BANNER						= "banner";

	public static final String URL_ACTIVITY						= "activity";
	public static final String URL_ACTIVITY_READ				= "activity/read";

	// User Profile Path URL
	public static final String URL_USERS_ME_AUTHORS				= "users/me/authors";

	public static final String URL_USER_ME_PROFILE_GET			= "me/profile";
	public static final String URL_USER_ME_PROFILE_PUT			= "me/profile";
	public static final String URL_USER_ME_PROFILE_IMAGE		= "me/profile/image";
	public static final String URL_USER_ME_PROFILE_COUNTRY		= "me/profile/country";

	// Travel Path URL
	public static final String URL_ME_TRAVELS					= "users/me/travels";
	public static final String URL_ME_TRAVELS_DIFF				= "users/me/travels/diff";
	public static final String URL_ME_TRAVELS_IMAGE				= "users/me/travels/{travelId}/image";
	/**
	 * The GET, PUT and DELETE constants share one path string, and the same holds for the author
	 * and like groups below.
	 */
	public static final String URL_ME_TRAVELS_GET				= "users/me/travels/{travelId}";
	public static final String URL_ME_TRAVELS_PUT				= "users/me/travels/{travelId}";
	public static final String URL_ME_TRAVELS_DELETE			= "users/me/travels/{travelId}";

	public static final String URL_ME_TRAVELS_AUTHORS_GET		= "users/me/travels/{travelId}/authors";
	public static final String URL_ME_TRAVELS_AUTHORS_PUT		= "users/me/travels/{travelId}/authors/{userId}";
	public static final String URL_ME_TRAVELS_AUTHORS_POST		= "users/me/travels/{travelId}/authors/{userId}";
	public static final String URL_ME_TRAVELS_AUTHORS_DELETE	= "users/me/travels/{travelId}/authors/{userId}";

	public static final String URL_ME_TRAVELS_TIMELINE_DIFF				= "users/me/travels/{travelId}/timeline/diff";
	/**
	 * Needs three substitutions: travel, cell and image order.
	 */
	public static final String URL_ME_TRAVELS_TIMELINE_IMAGES_UPLOAD 	= "users/me/travels/{travelId}/timeline/{cellId}/images/{order}";
	public static final String URL_ME_TRAVELS_TIMELINE_IMAGES_DOWNLOAD 	= "users/me/travels/{travelId}/timeline/{cellId}/images";

	public static final String URL_ME_TRAVELS_TIMELINE_LIKE			= "users/me/travels/{travelId}/timeline/like";
	public static final String URL_ME_TRAVELS_TIMELINE_LIKE_GET		= "users/me/travels/{travelId}/timeline/{cellId}/like";
	public static final String URL_ME_TRAVELS_TIMELINE_LIKE_POST	= "users/me/travels/{travelId}/timeline/{cellId}/like";
	public static final String URL_ME_TRAVELS_TIMELINE_LIKE_DELETE	= "users/me/travels/{travelId}/timeline/{cellId}/like";

	// Location Path URL
	public static final String URL_LOCATION_PLACE				= "location/places";

	// Inspiration Path URL
	public static final String URL_INSPIRATION					= "inspiration";

	// Timeline Sync
	public static final String URL_ME_TRAVELS_TIMELINE_SYNC				= "users/me/travels/{travelId}/timeline/sync";
	public static final String URL_ME_TRAVELS_TIMELINE_SYNC_IMAGE		= "users/me/travels/{travelId}/timeline/sync/image";

	/**
	 * The %02d zero-pads the index to two digits, so String.format with 3 gives
	 * "cover/default_coverimg_03.jpg".
	 */
	public static final String URL_DEFAULT_COVER_IMAGE_PATH = "cover/default_coverimg_%02d.jpg";

	public static String getUrlTermsOfService () {

		return "https://service.example/policy/tos";
	}

	public static String getUrlPersonal () {

		return "https://service.example/policy/personal";
	}

	public static String getUrlLocation () {

		return "https://service.example/policy/location";
	}


	/**
	 * Contains a %s placeholder, so it has to go through String.format before use.
	 */
	public static String getUrlSignOUT () {

		return "https://%s.service.example/settings/leave?app=1";
	}

	public static boolean isHavetoLogin (String currentUrl) {

		// Starts as true, and only a match on one of the three policy paths turns it to false.
		boolean result;

		result = true;
		// Plain substring matching, so a URL such as ".../policy/tos?lang=ko" also returns false.
		// currentUrl must be non-null.
		if (currentUrl.contains("/policy/tos") ||
				currentUrl.contains("/policy/personal") ||
				currentUrl.contains("/policy/location")) {

			result = false;
		}


		return result;
	}

	// 변경된 규격(종횡비 변경) 이미지 로딩용
	public static String getImageUrl(float aspectRatioWidth, float aspectRatioHeight,
									int targetWidth, int targetHeight, String originalImageUrl) {
		// Float values are appended in Java's default form, so 4f gives "4.0". For example, inputs
		// 4, 3, 800, 600 and "a.jpg" produce URL_RESRC + "/C=AR4.0x3.0/S=W800,H600/a.jpg".
		StringBuilder url = new StringBuilder(NetworkConfig.URL_RESRC);
		url.append("/");
		url.append("C").append("=");
		url.append("AR").append(aspectRatioWidth).append("x").append(aspectRatioHeight).append("/");
		url.append("S").append("=");
		url.append("W").append(targetWidth).append(",");
		url.append("H").append(targetHeight).append("/");
		url.append(originalImageUrl);

		VLOLogger.i("hatti.http", "@url.. " + url.toString());
		return url.toString();
	}

	public static String getImageUrl(float aspectRatioWidth, float aspectRatioHeight,
									int targetWidth, String originalImageUrl) {
		// Same as the overload above, but with no height and an extra O=95 segment. For example,
		// 4, 3, 800 and "a.jpg" produce URL_RESRC + "/C=AR4.0x3.0/S=W800/O=95/a.jpg".
		StringBuilder url = new StringBuilder(NetworkConfig.URL_RESRC);
		url.append("/");
		url.append("C").append("=");
		url.append("AR").append(aspectRatioWidth).append("x").append(aspectRatioHeight).append("/");
		url.append("S").append("=");
		url.append("W").append(targetWidth).append("/");
		url.append("O").append("=").append(95).append("/");
		url.append(originalImageUrl);

		// Every built URL is logged at info level under the tag "hatti.http" before it is
		// returned.
		VLOLogger.i("hatti.http", "@url.. " + url.toString());
		return url.toString();
	}

	// 변경된 규격(종횡비 유지) 이미지 로딩용
	public static String getImageUrl(int width, int height,
									float offsetX, float offsetY,
									int targetWidth, int targetHeight, String originalImageUrl) {
		// The crop is given as an explicit box rather than a ratio. For example, 1000, 500, 0.5,
		// 0.25, 400, 200 and "a.jpg" produce URL_RESRC +
		// "/C=W1000,H500,x0.5,y0.25/S=W400,H200/a.jpg".
		StringBuilder url = new StringBuilder(NetworkConfig.URL_RESRC);
		url.append("/");
		url.append("C").append("=");
		url.append("W").append(width).append(",");
		url.append("H").append(height).append(",");
		url.append("x").append(offsetX).append(",");
		url.append("y").append(offsetY).append("/");

		url.append("S").append("=");
		url.append("W").append(targetWidth).append(",");
		url.append("H").append(targetHeight).append("/");
		url.append(originalImageUrl);

		VLOLogger.i("hatti.http", "@url.. " + url.toString());
		return url.toString();
	}
}
