/*
 * Model the EULA view reads for the license text and the window icon; NAME is the key the
 * controller passes to the model factory.
 */
package com.soltatra.honeybee.ui.model.eula;

import com.soltatra.honeybee.ui.model.HoneybeeModel;

import java.awt.Image;

public interface EulaModel extends HoneybeeModel {
	public static final String NAME = "ResourceBasedEulaModel";
	
	public String getEULAText();
	
	/**
	 * The icon that decorates the window.
	 */
	public Image getWindowIcon();
}
