package com.soltatra.honeybee.ui.view;

import com.soltatra.honeybee.ui.model.eula.EulaModel;

/**
 * View which displays the EULA to the end-user.
 */
public interface EulaView extends HoneybeeView<EulaModel> {
	/**
	 * Key passed to ViewPresenter.presentView to select this view.
	 */
	public static final String NAME = "EulaView";
}
