/*
 * Marker interface with no members, implemented by the terms-agreement fields layout.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.layout;

public interface TermsFieldsInterface {
}
