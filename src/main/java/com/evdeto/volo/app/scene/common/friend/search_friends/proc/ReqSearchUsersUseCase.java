/*
 * Searches users by name for a travel, using the stored access token. On a 200 response, it turns
 * the SearchUsersEntity body into two model lists: FriendsItem rows for display and VLOUser
 * records. Both lists follow the response's order, so index i in each refers to the same user. A
 * 403 refreshes the token and hands off the retry use case. Other codes become an error
 * observable. The Observable<Void> completes with no items, so results reach callers only through
 * the model.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsPresentationModel;
import com.evdeto.volo.app.scene.common.friend.search_friends.item.FriendsItem;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.serach_users.SearchUsersEntity;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class ReqSearchUsersUseCase extends UseCase {

    private final VLOSearchFriendsPresentationModel model;

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private String name;
    private VLOTravel travel;

    public ReqSearchUsersUseCase(Context context, VLOSearchFriendsPresentationModel model, String name, VLOTravel travel) {
        super(context);

        this.model = model;
        this.name = name;
        this.travel = travel;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        // flatMap replaces the one Response with the observable chosen by handleResponse.
        return vloNetwork.searchUserWithName(vloLocalStorage.getAuthToken().accessToken, name, travel)
                .flatMap(new Func1<Response, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Response response) {
                        return handleResponse(response);
                    }
                });
    }

    final Observable handleResponse(Response response) {

        switch (response.code()) {

            case 200: {


                // The body is cast to SearchUsersEntity. Both setters run before empty() is
                // returned, so the model is already filled when the subscriber's onCompleted
                // fires.
                setSearchUsers((SearchUsersEntity) response.body());

                setVLOUser((SearchUsersEntity) response.body());


                return Observable.empty();
            }

            case 403: {

                return VLONetwork.refreshTokenWithOperation(
                        getContext(),
                        vloLocalStorage.getAuthToken().refreshToken,
                        vloNetwork,
                        vloLocalStorage,
                        getRetryUseCase()
                );
            }

            default:
                return ErrorObservableFactory.create(getContext(), response);
        }
    }

    /**
     * Builds a brand-new list and replaces the model's list with it, so stale results never mix
     * with fresh ones.
     */
    private void setSearchUsers(SearchUsersEntity searchUsersEntity) {

        List<FriendsItem> friendsItemList = new ArrayList<>();

        // An empty user array yields an empty list, which still replaces the previous results in
        // the model.
        for (int i = 0; i < searchUsersEntity.getUser().size(); i++) {

            FriendsItem friendsItem = new FriendsItem();

            friendsItem.setId(searchUsersEntity.getUser().get(i).getId());

            if (searchUsersEntity.getUser().get(i).getProfileImage() != null) {

                friendsItem.setImgUrl(searchUsersEntity.getUser().get(i).getProfileImage().getPath());
            }

            friendsItem.setName(searchUsersEntity.getUser().get(i).getName());
            friendsItem.setEmail(searchUsersEntity.getUser().get(i).getEmail());

            // When a profile image exists, imgUrl ends up as origin + "/" + path, so origin O and
            // path P give "O/P". Without an image, imgUrl stays unset, and the row keeps its
            // layout's default picture.
            if (searchUsersEntity.getUser().get(i).getProfileImage() != null) {

                friendsItem.setImgUrl(searchUsersEntity.getUser().get(i).getProfileImage().getOrigin() + "/" + searchUsersEntity.getUser().get(i).getProfileImage().getPath());
            }

            friendsItemList.add(friendsItem);
        }

        model.setFriendsItemList(friendsItemList);
    }

    private void setVLOUser(SearchUsersEntity searchUsersEntity) {

        // Same loop order as setSearchUsers, keeping the indexes of the two lists aligned.
        List<VLOUser> userList = new ArrayList<>();

        for ( int i = 0; i < searchUsersEntity.getUser().size(); i++ ) {

            VLOUser user = new VLOUser();
            // The int id is stored as a decimal string: 42 becomes "42".
            user.userId = Integer.toString(searchUsersEntity.getUser().get(i).getId());
            user.userName = searchUsersEntity.getUser().get(i).getName();
            user.email = searchUsersEntity.getUser().get(i).getEmail();
            user.password = searchUsersEntity.getUser().get(i).getPassword();
            user.userDescription = searchUsersEntity.getUser().get(i).getDescription();
            user.displayName = searchUsersEntity.getUser().get(i).getDisplayName();

            // Without a profile image, profileImage stays unset. With one, path, origin and id are
            // kept as separate fields rather than joined as in setSearchUsers.
            if ( searchUsersEntity.getUser().get(i).getProfileImage() != null ) {

                VLOPhoto userImage = new VLOPhoto();

                userImage.serverPath = searchUsersEntity.getUser().get(i).getProfileImage().getPath();
                userImage.serverUrl = searchUsersEntity.getUser().get(i).getProfileImage().getOrigin();
                userImage.serverId = searchUsersEntity.getUser().get(i).getProfileImage().getId();

                user.profileImage = userImage;
            }

            userList.add(user);
        }

        // ReqLoadTravelAuthorsUseCase reads element 0 of the model's user list when its request
        // succeeds.
        model.setUserList(userList);
    }
}
