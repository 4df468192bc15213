package com.soltatra.honeybee.ui.view;

import com.soltatra.honeybee.ui.model.HoneybeeModel;

/**
 * Generic view interface which takes a model type M and displays it to the users.
 */
public interface HoneybeeView<M extends HoneybeeModel> {
	/**
	 * Display this model to the users.
	 */
	void present(M model);
}
