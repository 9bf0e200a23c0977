/*
 * Sample screen's view contract, adding nothing beyond BaseView.
 */
package lib.amoeba.bootstrap.project.template.app.scene.sample;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface SampleView extends BaseView {
}
