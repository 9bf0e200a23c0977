/*
 * Empty marker interface implemented by OfflineLayout; it declares no methods.
 */
package com.evdeto.volo.component.layout.offline;

public interface OfflineInterface {
}
