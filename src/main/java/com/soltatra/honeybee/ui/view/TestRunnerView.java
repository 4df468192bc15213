package com.soltatra.honeybee.ui.view;

import com.soltatra.honeybee.ui.model.testrunner.TestRunnerDialogModel;

/**
 * View which displays the results of the Honeybee compliance test to the user. Also displays the marketing collateral.
 */
public interface TestRunnerView extends HoneybeeView<TestRunnerDialogModel> {
	/**
	 * Key passed to ViewPresenter.presentView to select this view.
	 */
	public static final String NAME = "TestRunnerView";
}
