package com.soltatra.honeybee.ui.model.marketing;

import java.awt.Image;

/**
 * Either method may throw any exception; collateral models treat a MissingResourceException as an
 * absent key.
 */
public interface AssetRetriever
{
	/**Loads an image based on the name
	 * @param name the name of the desired image
	 * @return the image data
	 */
	public Image loadImage(String name) throws Exception;
	
	/**Loads a string based on the key name
	 * @param key the key of the desired string
	 * @return the string data
	 */
	public String getString(String key) throws Exception;
}
