/*
 * Serves the application's built-in images and strings from the classpath through one shared
 * instance. Images are looked up beside ContentUtil, and strings come from a resource bundle
 * loaded once when the class initializes.
 */
package com.soltatra.honeybee.ui.model.marketing.local;

import com.soltatra.honeybee.content.ContentUtil;
import com.soltatra.honeybee.ui.model.marketing.AssetRetriever;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

public class LocalAssetRetriever implements AssetRetriever
{
    protected static ResourceBundle sm_contentResources = ResourceBundle.getBundle("com.soltatra.honeybee.content.content");

    private static LocalAssetRetriever sm_instance = new LocalAssetRetriever();

    public static LocalAssetRetriever getInstance()
    {
        return sm_instance;
    }

    private LocalAssetRetriever() {
    }

    public Image loadImage(String imageLocation) throws Exception
    {
        // Relative names resolve against ContentUtil's package, while names starting with a slash
        // resolve from the classpath root; a missing resource gives null rather than an exception.
        URL url = ContentUtil.class.getResource(imageLocation);

        if(url == null) {
            return null;
        }

        return Toolkit.getDefaultToolkit().createImage(url);
    }

    public String getString(String key) throws Exception
    {
        return sm_contentResources.getString(key);
    }
}
