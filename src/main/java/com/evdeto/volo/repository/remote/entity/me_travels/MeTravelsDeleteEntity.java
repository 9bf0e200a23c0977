package com.evdeto.volo.repository.remote.entity.me_travels;

import lombok.Data;

/**
 * DELETE users/me/travels/{travelId} 의 응답.
 * The caller only reads the response code; the body carries no field it uses.
 */
@Data
public class MeTravelsDeleteEntity {
}
