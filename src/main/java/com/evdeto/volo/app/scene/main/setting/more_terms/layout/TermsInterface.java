/*
 * Empty marker interface implemented by TermsLayout; it declares no methods.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms.layout;

public interface TermsInterface {
}
