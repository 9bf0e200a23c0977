/*
 * Fetches the authors of the model's travel and writes them into the shared presentation model,
 * which the matching Proc's subscriber reads after completion. The request is sent with the stored
 * access token, and each response is dispatched on its HTTP status code. On 200, setFriends builds
 * the invited and accepted FriendItem lists and stores the current user id, then setVLOUser stores
 * the mapped user lists, and the stream completes empty. On 403 the stream is handed to the token
 * refresh operation, and any other code becomes an error observable.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.proc;

import android.content.Context;
import android.text.TextUtils;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListPresentationModel;
import com.evdeto.volo.app.scene.common.friend.friends_list.item.FriendItem;
import com.evdeto.volo.app.scene.common.friend.friends_list.item.mapper.VLOUserMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsAuthorsGetEntity;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqAuthorsWithTravelUseCase extends UseCase {
    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    private final VLOUserMapper userMapper = new VLOUserMapper();

    private final VLOFriendsListPresentationModel model;

    public ReqAuthorsWithTravelUseCase(Context context, VLOFriendsListPresentationModel model) {
        super(context);

        this.vloNetwork = VoloApplication.getVloNetwork();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // model.getTravel() is read when the observable is built, so the travel must be on the
        // model before the use case runs.
        return vloNetwork.getAuthorsWithTravel(vloLocalStorage.getAuthToken().accessToken, model.getTravel())
                .flatMap(traveResponse -> {
                    switch (traveResponse.code()) {
                        case HttpURLConnection.HTTP_OK:
                            setFriends(traveResponse.body());

                            setVLOUser(traveResponse.body());
                            // Completing without items is the success signal; the lists now live
                            // on the model rather than in the stream.
                            return Observable.empty();
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            // The stored refresh token and getRetryUseCase() go to
                            // VLONetwork.refreshTokenWithOperation, and the stream continues with
                            // whatever that returns.
                            return VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                        default:
                            // Every other status code is turned into an error observable built
                            // from the response, which reaches the subscriber's onError.
                            return ErrorObservableFactory.create(getContext(), traveResponse);
                    }
                });
    }

    private void setFriends(MeTravelsAuthorsGetEntity entity) {
        ArrayList<FriendItem> invitedFriendsItemList = new ArrayList<>();
        if (entity.getInvite() != null) {
            for (int i = 0; i < entity.getInvite().size(); i++) {
                FriendItem friendItem = new FriendItem();
                String usersName = entity.getInvite().get(i).getDisplayName();
                // If the display name is null, empty or the same as the account name, the account
                // name is shown with an "@" prefix; for example, an empty display name and a name
                // of " jin " give "@jin".
                if (usersName == null || TextUtils.isEmpty(usersName) || usersName.equals(entity.getInvite().get(i).getName())) {
                    usersName = entity.getInvite().get(i).getName();
                    usersName = "@" + usersName.trim();
                }
                // The trim runs in both branches, so a display name of " Bob " is stored as "Bob".
                usersName = usersName.trim();
                friendItem.setName(usersName);
                // The origin name is kept without the "@" prefix that the shown name may have.
                friendItem.setUserOriginName(entity.getInvite().get(i).getName().trim());
                friendItem.setEmail(entity.getInvite().get(i).getEmail());
                friendItem.setUserId(entity.getInvite().get(i).getId());
                if (entity.getInvite().get(i).getProfileImage() != null) {
                    // The image URL is origin + "/" + path; origin "o" and path "p/1.jpg" give
                    // "o/p/1.jpg". Without a profile image, setImgUrl is never called.
                    friendItem.setImgUrl(entity.getInvite().get(i).getProfileImage().getOrigin() + "/" + entity.getInvite().get(i).getProfileImage().getPath());
                }
                invitedFriendsItemList.add(friendItem);
            }
        }
        // A null invite list still stores an empty list, which replaces any list from an earlier
        // load.
        model.setInvitedFriendItemList(invitedFriendsItemList);

        // The accepted entries go through the same name, email, id and image mapping as the
        // invited ones.
        ArrayList<FriendItem> acceptedFriendsItemList = new ArrayList<>();
        if (entity.getAccept() != null) {
            for (int i = 0; i < entity.getAccept().size(); i++) {
                FriendItem friendItem = new FriendItem();
                String usersName = entity.getAccept().get(i).getDisplayName();
                if (usersName == null || TextUtils.isEmpty(usersName) || usersName.equals(entity.getAccept().get(i).getName())) {
                    usersName = entity.getAccept().get(i).getName();
                    usersName = "@" + usersName.trim();
                }
                usersName = usersName.trim();
                friendItem.setName(usersName);
                friendItem.setUserOriginName(entity.getAccept().get(i).getName().trim());
                friendItem.setEmail(entity.getAccept().get(i).getEmail());
                friendItem.setUserId(entity.getAccept().get(i).getId());
                if (entity.getAccept().get(i).getProfileImage() != null) {
                    friendItem.setImgUrl(entity.getAccept().get(i).getProfileImage().getOrigin() + "/" + entity.getAccept().get(i).getProfileImage().getPath());
                }
                acceptedFriendsItemList.add(friendItem);
            }
        }
        // The stored user id is parsed as an int; a non-numeric value throws inside flatMap, and
        // RxJava passes that to onError.
        model.setCurrentUserId(Integer.parseInt(vloLocalStorage.getCurrentUser().userId));
        model.setAcceptedFriendItemList(acceptedFriendsItemList);
    }

    /**
     * Stores the mapper's user objects alongside the FriendItem lists; a null input list leaves
     * the matching model list as it was.
     */
    private void setVLOUser(MeTravelsAuthorsGetEntity entity) {
        if (entity == null) return;

        if (entity.getInvite() != null) {
            model.setInvitedVLOUserList((ArrayList) userMapper.transform(entity.getInvite()));
        }

        if (entity.getAccept() != null) {
            model.setAcceptedVLOUserList((ArrayList) userMapper.transform(entity.getAccept()));
        }
    }
}
