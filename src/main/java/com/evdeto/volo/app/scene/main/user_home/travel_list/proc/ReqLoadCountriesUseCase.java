/*
 * Builds the list of country codes shown on the travel list profile item. It first fills the model
 * from the user's local nations, or from the preference "p.location.country.code" when that
 * exists. Offline it stops there and emits true. Online it fetches the server's countries, stores
 * the union of local and server codes in that preference when it differs, and copies the stored
 * set back into the model. A 403 refreshes the token and emits false, and any other status becomes
 * an error.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.TravelItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLOCountry;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadCountriesUseCase extends UseCase {

    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final TravelItemMapper travelBaseItemMapper = new TravelItemMapper();

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();

    /**
     * Holds the preference set as last read; it is null when the preference was never written, and
     * that null is what forces the first write on success.
     */
    private Set<String> prefCountries = new HashSet<>();
    /**
     * Deduplicated codes from local storage, in first-seen order, rebuilt on every build.
     */
    private ArrayList<String> localCountries = new ArrayList<>();
    private ArrayList<String> serverCountries = new ArrayList<>();

    private final boolean isOffline;
    private final VLOTravelListPresentationModel model;

    public ReqLoadCountriesUseCase(Context context, VLOTravelListPresentationModel model, boolean isOffline) {
        super(context);
        this.isOffline = isOffline;
        this.model = model;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // All three lists are refilled on each build, so earlier results must be dropped first or
        // codes would pile up across reloads.
        localCountries.clear();
        serverCountries.clear();
        model.getProfileItem().getCountries().clear();

        List<VLOCountry> countries = vloLocalStorage.getNationListWithUser(model.getUser());

        // Keeps one entry per code with a linear scan, so local nations KR, JP, KR give
        // localCountries KR, JP.
        for(VLOCountry country : countries) {
            boolean isContain = false;
            for(String existCountry : localCountries) {
                if(existCountry.equals(country.isoCountryCode)) {
                    isContain = true;
                }
            }

            if(!isContain) {
                localCountries.add(country.isoCountryCode);
                Logger.i("[VOLO_TRAVEL] localCountries : " + country.isoCountryCode);
            }
        }

        prefCountries = VLOPreference.getInstance().getStringSet("p.location.country.code");

        if (prefCountries != null) {
            model.getProfileItem().setCountries(new ArrayList<>(prefCountries));
        } else {
            // Hands over the field itself, not a copy, so the profile item shares this list and
            // the clear at the top of the next build empties it too.
            model.getProfileItem().setCountries(localCountries);
        }

        // Offline, the model keeps only local or stored codes and no request is made.
        if(isOffline) {
            return Observable.just(true);
        }

        return vloNetwork.getCountry(VoloApplication.getVloLocalStorage().getAuthToken().accessToken)
                .flatMap(response -> {
                    Observable<Boolean> observable;
                    switch(response.code()) {
                        case 200:
                            for(int i = 0; i < response.body().size(); i++) {
                                serverCountries.add(response.body().get(i).isoCountryCode);
                            }

                            // Unions local and server codes; local KR, JP and server JP, US give
                            // KR, JP, US.
                            Set<String> compareCountries = new HashSet<>();
                            compareCountries.addAll(localCountries);
                            compareCountries.addAll(serverCountries);

                            // Writes only when nothing is stored or the sets differ: with stored
                            // KR, JP the sizes 3 and 2 differ, so the union is saved.
                            if (prefCountries == null || !checkEquality(new ArrayList<>(compareCountries), new ArrayList<>(prefCountries))) {
                                VLOPreference.getInstance().putStringSet("p.location.country.code", new HashSet<>(compareCountries));
                            }

                            // Reading back from the preference makes the model show exactly what
                            // is stored, whether or not it was just written.
                            prefCountries = VLOPreference.getInstance().getStringSet("p.location.country.code");
                            model.getProfileItem().setCountries(new ArrayList<>(prefCountries));

                            // Success completes without emitting, so the subscriber sees no true
                            // and starts no reload.
                            observable = Observable.empty();
                            break;
                        // After the token refresh, each result is mapped to false so the
                        // subscriber does not reload.
                        case 403:
                            observable = VLONetwork.refreshTokenWithOperation(getContext(),
                                            vloLocalStorage.getAuthToken().refreshToken,
                                            vloNetwork,
                                            vloLocalStorage,
                                            getRetryUseCase())
                                    .flatMap(result -> Observable.just(false));
                            break;
                        default:
                            observable = ErrorObservableFactory.create(getContext(), response);
                            break;
                    }

                    return observable;
                });
    }

    /**
     * Sorts both lists in place before comparing, so callers pass fresh copies to leave their sets
     * untouched; elements must be mutually comparable. Equal sizes with equal elements in sorted
     * order return true, as in JP, KR against KR, JP.
     */
    public boolean checkEquality(List a, List b) {
        boolean result = false;

        Collections.sort(a);
        Collections.sort(b);

        if (a.size() != b.size()) {
            return result;
        }

        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).equals(b.get(i))) {
                return result;
            }
        }

        result = true;
        return result;
    }

}
