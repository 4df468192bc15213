/*
 * Fetches images and strings from a remote server whose base address is given at construction.
 * Every request URL carries the application's version, locale, policies and distributor as query
 * parameters. Strings come from one properties document, downloaded on first use and then kept for
 * the object's lifetime.
 */
package com.soltatra.honeybee.ui.model.marketing.remote;

import com.soltatra.honeybee.ui.HoneybeeUIApplication;
import com.soltatra.honeybee.ui.model.marketing.AssetRetriever;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

public class RemoteAssetRetriever implements AssetRetriever
{
    protected final String m_remoteUrl;

    /**
     * Null until the first successful download; a failed load leaves it null, so the next lookup
     * tries again.
     */
    protected Properties m_remoteProperties = null;


    public RemoteAssetRetriever(String remoteUrl)
    {
        m_remoteUrl = remoteUrl;
    }

    public Image loadImage(String imageLocation) throws Exception
    {
        URL url = buildUrl(imageLocation);

        return Toolkit.getDefaultToolkit().createImage(url);
    }

    public String getString(String key) throws Exception
    {
        Properties properties = getRemoteProperties();
        // Absent keys give null instead of throwing.
        if(!properties.containsKey(key))
            return null;
           
        return (String) properties.get(key);
    }

    private Properties getRemoteProperties() throws Exception
    {
        if(m_remoteProperties == null)
        {
            URL url = buildUrl("content.cfm");

            URLConnection connection = url.openConnection();

            Properties properties = new Properties();
            try (InputStream in = connection.getInputStream())
            {
                properties.load(in);
            }
            m_remoteProperties = properties;
        }

        return m_remoteProperties;
    }

    private boolean isAbsoluteUrl(String url)
    {
        return (url.startsWith("http://") || url.startsWith("https://"));
    }

    private URL buildUrl(String fileName) throws MalformedURLException
    {
        String url = fileName;

        if (!isAbsoluteUrl(url))
        {
            url = m_remoteUrl + "/" + fileName;
        }

        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        sb.append("appvers=").append(HoneybeeUIApplication.getVersion());
        sb.append("&locale=").append(HoneybeeUIApplication.getLocale());
        sb.append("&policies=").append(HoneybeeUIApplication.getPolicies());
        sb.append("&source=").append(HoneybeeUIApplication.getDistributor());

        return new URL(sb.toString());
    }
}
