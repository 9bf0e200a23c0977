/*
 * Country name and ISO code; public fields, with @Data accessors too.
 */
package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

/**
 * Country entity
 */
@Data
public class CountryEntity {
    public String isoCountryCode;
    public String country;
}
