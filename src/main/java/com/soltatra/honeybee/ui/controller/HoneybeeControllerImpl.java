/*
 * Single shared controller that routes UI requests by their action string. A start request shows
 * the EULA, an accepted EULA response shows the test runner, and a declined EULA or a closed test
 * dialog clears a running flag that callers poll. The static block registers resource bundles when
 * the class loads. The model factory and view presenter must be set before handleRequest is
 * called.
 */
package com.soltatra.honeybee.ui.controller;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.honeybee.ui.controller.requests.CloseTestDialogRequest;
import com.soltatra.honeybee.ui.controller.requests.RespondToEulaRequest;
import com.soltatra.honeybee.ui.controller.requests.StartApplicationRequest;
import com.soltatra.honeybee.ui.model.HoneybeeModel;
import com.soltatra.honeybee.ui.model.ModelFactory;
import com.soltatra.honeybee.ui.model.UnknownModelException;
import com.soltatra.honeybee.ui.model.eula.EulaModel;
import com.soltatra.honeybee.ui.model.testrunner.TestRunnerDialogModel;
import com.soltatra.honeybee.ui.view.EulaView;
import com.soltatra.honeybee.ui.view.TestRunnerView;
import com.soltatra.honeybee.ui.view.UnknownViewException;
import com.soltatra.honeybee.ui.view.ViewPresenter;

public class HoneybeeControllerImpl implements HoneybeeController {

	/**
	 * Static initializers run in the order they are written, and sm_instance is declared below
	 * this block, so these resources are registered before the singleton is constructed.
	 */
	static 
	{
		ResourceManager rm = ResourceManager.getInstance();
		ClassLoader myLoader = HoneybeeControllerImpl.class.getClassLoader();
		//initialize all of the resource key/value pairs
		rm.addStandardResources("com.soltatra.honeybee.ui",myLoader);
		rm.addStandardResources("com.soltatra.honeybee.ui.view.eula",myLoader);
		rm.addStandardResources("com.soltatra.honeybee.ui.view.main",myLoader);
	}

	//make a singleton
	private static HoneybeeControllerImpl sm_instance = new HoneybeeControllerImpl();
	public static HoneybeeControllerImpl getInstance()
	{
		return sm_instance;
	}
	
	protected ModelFactory m_modelFactory;
	protected ViewPresenter m_viewPresenter;
	/**
	 * volatile, so a shutdown on one thread is seen by another thread polling isStillRunning.
	 */
	protected volatile boolean m_isStillRunning = true;

	private HoneybeeControllerImpl()
	{
	}

	protected ViewPresenter getViewPresenter()
	{
		return m_viewPresenter;
	}

	public void setViewPresenter(ViewPresenter viewPresenter)
	{
		m_viewPresenter = viewPresenter;
	}

	public void setModelFactory(ModelFactory modelFactory)
	{
		m_modelFactory = modelFactory;
	}

	protected ModelFactory getModelFactory()
	{
		return m_modelFactory;
	}

	public void handleRequest(HoneybeeRequest request) throws UnknownRequestException,UnknownModelException,UnknownViewException
	{
		HoneybeeModel model;
		// Actions are compared with equals, so an action that matches none of the three constants
		// falls through to the final else and raises UnknownRequestException.
		if(request.getAction().equals(StartApplicationRequest.ACTION))
		{
			//create the single EULA model
			model = getModelFactory().createModel(EulaModel.NAME,request.getAdditionalInformation());
			getViewPresenter().presentView(EulaView.NAME,model);
		}
		else if(request.getAction().equals(RespondToEulaRequest.ACTION))
		{
			// The cast depends on the request being a RespondToEulaRequest; any other request type
			// with this action string would throw ClassCastException.
			RespondToEulaRequest eulaRequest = (RespondToEulaRequest)request;
			if(eulaRequest.getAdditionalInformation().isAccepted())
			{
				model = getModelFactory().createModel(TestRunnerDialogModel.NAME,request.getAdditionalInformation());
				getViewPresenter().presentView(TestRunnerView.NAME,model);
			}
			else
			{
				//quit, the license was not accepted
				shutdown();
			}
		}
		else if(request.getAction().equals(CloseTestDialogRequest.ACTION))
		{
			//quit, the check is done
			shutdown();
		}
		else
		{
			throw new UnknownRequestException(request.getAction());
		}
	}

	public boolean isStillRunning()
	{
		return m_isStillRunning;
	}

	public void shutdown()
	{
		m_isStillRunning = false;
	}
}
