/*
 * Empty marker interface; DialogLayout implements it and it declares no methods.
 */
package com.evdeto.volo.component.layout.dialog;

public interface DialogInterface {
}
