package com.soltatra.honeybee.ui.model;

import com.soltatra.honeybee.ui.controller.RequestInfo;

/**
 * Builds models by name, for example EulaModel.NAME or "TestRunnerDialogModel".
 */
public interface ModelFactory {

	/**
	 * Creates the named model from the factory.
	 * @throws UnknownModelException if the named model is not known to the factory
	 */
	public HoneybeeModel createModel(String name, RequestInfo additionalInformation) throws UnknownModelException;
}
