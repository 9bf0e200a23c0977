/*
 * Declares remote calls for sharing a travel with co-authors: inviting a user, deleting an
 * invitation, searching users by name, listing invitations, answering one, and listing a travel's
 * authors. Each returns an rx Observable of a retrofit Response with the matching authors or users
 * entity.
 */
package com.evdeto.volo.repository.remote;

import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsAuthorsGetEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsAuthorsPostEntity;
import com.evdeto.volo.repository.remote.entity.me_travels.MeTravelsAuthorsPutEntity;
import com.evdeto.volo.repository.remote.entity.serach_users.SearchUsersEntity;
import com.evdeto.volo.repository.remote.entity.travels.UsersMeAuthorsEntity;

import java.util.List;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkTogether {

    Observable<Response<MeTravelsAuthorsPostEntity>> inviteUserWithTravel(String accessToken, VLOTravel travel, String userId);

    /**
     * Here the invitation id is an int, while responseInvitationWithTravelInvitation takes it as a
     * String.
     */
    Observable<Response<Void>> deleteInvitationWithTravel(String accessToken, int invitationId, VLOTravel travel);

    Observable<Response<SearchUsersEntity>> searchUserWithName(String email, String userId, VLOTravel p_travel);

    Observable<Response<List<UsersMeAuthorsEntity>>> getTravelInvitations(String accessToken);

    Observable<Response<MeTravelsAuthorsPutEntity>> responseInvitationWithTravelInvitation(String accessToken, String targetUserId, String travelInvitationId, int acceptanceCode);

    Observable<Response<MeTravelsAuthorsGetEntity>> getAuthorsWithTravel(String accessToken, VLOTravel travel);

}
