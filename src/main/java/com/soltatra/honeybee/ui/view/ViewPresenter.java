package com.soltatra.honeybee.ui.view;

import com.soltatra.honeybee.ui.model.HoneybeeModel;

/**
 * View presenter is responsible for actually displaying the views to the user. It is the presenter layer in the MVP design pattern. 
 */
public interface ViewPresenter {
	/**
	 * Present a view by name with specified model.
	 * 
	 * @param name View name to be presented
	 * @param model Model to prime the view
	 * 
	 * @throws UnknownViewException if the presenter doesn't understand the requested view.
	 */
	void presentView(String name, HoneybeeModel model) throws UnknownViewException;
}
