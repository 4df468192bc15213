/*
 * Maps a view name to a Swing window. The EULA name opens an EulaWindow, the test-runner name
 * opens a MainWindow, and any other name raises UnknownViewException. Each window gets the shared
 * controller instance and is initialised before it is opened.
 */
package com.soltatra.honeybee.ui.view;

import com.soltatra.honeybee.ui.controller.HoneybeeControllerImpl;
import com.soltatra.honeybee.ui.model.HoneybeeModel;
import com.soltatra.honeybee.ui.model.eula.EulaModel;
import com.soltatra.honeybee.ui.model.testrunner.TestRunnerDialogModel;
import com.soltatra.honeybee.ui.view.eula.EulaWindow;
import com.soltatra.honeybee.ui.view.main.MainWindow;

/**
 * View presenter which uses windows and controls created entirely in Java's Swing library.
 */
public class SwingViewPresenter implements ViewPresenter {
	@Override
	public void presentView(String name, HoneybeeModel model) throws UnknownViewException {
		// The model is cast to the type matching the name, so passing a model of another type
		// throws ClassCastException.
		if (name.equals(EulaView.NAME)) {
			presentEulaView((EulaModel)model);
		} else if (name.equals(TestRunnerView.NAME)) {
			presentTestRunnerView((TestRunnerDialogModel)model);
		} else {
			throw new UnknownViewException(name);
		}
	}
	
	protected void presentEulaView(EulaModel model) {
		EulaWindow view = new EulaWindow(HoneybeeControllerImpl.getInstance(), model);
		view.init();
		view.Open();
	}
	
	protected void presentTestRunnerView(TestRunnerDialogModel model) {
		// The dialog model is split into its compliance and marketing parts for the window.
		MainWindow mainWindow = new MainWindow(HoneybeeControllerImpl.getInstance(),
				model.getComplianceAssessmentModel(),
				model.getMarketingCollateralModel()
		);
		
		mainWindow.init();
		mainWindow.Open();
	}
}
