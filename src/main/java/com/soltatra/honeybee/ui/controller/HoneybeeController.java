/*
 * Contract for the UI controller: it is given a view presenter and a model factory, turns each
 * request into a model shown in a view, and reports whether the application should keep running.
 */
package com.soltatra.honeybee.ui.controller;

import com.soltatra.honeybee.ui.model.ModelFactory;
import com.soltatra.honeybee.ui.model.UnknownModelException;
import com.soltatra.honeybee.ui.view.UnknownViewException;
import com.soltatra.honeybee.ui.view.ViewPresenter;

public interface HoneybeeController {

	public void setViewPresenter(ViewPresenter viewPresenter);
	public void setModelFactory(ModelFactory modelFactory);
	public void handleRequest(HoneybeeRequest request) throws UnknownRequestException,UnknownModelException,UnknownViewException;

	public boolean isStillRunning();
	public void shutdown();
}
