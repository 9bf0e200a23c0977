/*
 * Contract the invitation detail presenter works against; it adds nothing to BaseView.
 */
package com.evdeto.volo.app.scene.common.friend.invitation_detail;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOInvitaionDetailView extends BaseView {

}
