/*
 * Turns a failed Retrofit response into an RxJava Observable that emits only an error. The error
 * body is parsed with Gson into an ErrorEntity. Codes 400, 401, 403, 404 and 409 become a
 * VLOException carrying the server message, and any other code becomes an UnknownException with
 * that message. A missing or empty body gives an UnknownException with the generic unknown-error
 * text.
 */
package com.evdeto.volo.exception;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.repository.remote.entity.common.ErrorEntity;

import retrofit2.Response;

import rx.Observable;

public class ErrorObservableFactory {
    private ErrorObservableFactory() {
    }


    /**
     * The Observable that is returned emits nothing but an error, so subscribers see it in
     * onError; every path sets it, so the method never returns null.
     */
    public static Observable create(Context context, Response response) {
        Observable observable = null;

        if (response.errorBody() != null) {
            try {
                Gson gson = new Gson();
                // string() reads and consumes the body stream, so the body is read once here and
                // then parsed; a read failure lands in the catch below.
                String errMsg = response.errorBody().string();
                // Gson returns null for an empty body; that case gets the generic text, as a
                // response without a body does.
                ErrorEntity errEntity = gson.fromJson(errMsg, ErrorEntity.class);
                if (errEntity == null) {
                    return Observable.error(new UnknownException());
                }

                // CODE / MESSAGE / ERRORS
                // 400: 잘못된 Query 파라미터
                // 401: 토큰 없음. 또는 토큰 잘못됨.
                // 403: 권한없음.
                // 404: 리소스 없음.
                // 409: 해당 리소스의 충돌 정보가 응답에 포함

                switch (response.code()) {
                    // All five listed codes build the same VLOException from the server message;
                    // only codes outside this list fall through to UnknownException.
                    case 404:
                        observable = Observable.error(new VLOException(errEntity.getMessage()));
                        break;

                    case 403:
                        observable = Observable.error(new VLOException(errEntity.getMessage()));
                        break;

                    case 401:
                        observable = Observable.error(new VLOException(errEntity.getMessage()));
                        break;
                    case 400:
                        observable = Observable.error(new VLOException(errEntity.getMessage()));
                        break;

                    case 409:
                        observable = Observable.error(new VLOException(errEntity.getMessage()));
                        break;

                    // code == 0 도 여기로.
                    default:
                        // For example, a 500 with a parseable body still keeps the server message,
                        // only wrapped in UnknownException instead of VLOException.
                        observable = Observable.error(new UnknownException(errEntity.getMessage()));
                        break;
                }
            } catch (Exception e) {
                // Read or JSON errors (IOException, JsonSyntaxException) are emitted as they are,
                // not wrapped in a VLOException.
                e.printStackTrace();
                observable = Observable.error(e);
            }
        } else {
            Logger.i("response.code() : " + response.code());
            observable = Observable.error(new UnknownException());
        }

        return observable;
    }
}
