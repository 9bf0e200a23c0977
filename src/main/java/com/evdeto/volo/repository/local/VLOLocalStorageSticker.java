/*
 * Interface with no methods, so implementing it requires nothing.
 */
package com.evdeto.volo.repository.local;

public interface VLOLocalStorageSticker {
}
