/*
 * Empty marker interface implemented by ContextMenuLayout; it declares no methods.
 */
package com.evdeto.volo.component.layout.popupmenu;

public interface ContextMenuInterface {
}
