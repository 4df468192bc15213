package com.soltatra.checker.accessor;

import com.soltatra.common.util.StreamUtil;
import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostCredentials;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class GetHostAccessor extends BaseAccessor
{
    public  static final String ACCESSOR_NAME = "HttpGet";
	/**
	 * Each pair is {path below /host, cache key}. The empty path fetches the /host page itself and
	 * stores it as "hostDirectory".
	 */
	private String[][] files =
	{
		{ "", "hostDirectory" }, { "config.log", "config.log" }, { "esx.conf", "/etc/vmware/esx.conf" }, { "hostAgentConfig.parser", "/etc/vmware/hostd/config.parser" }, { "hosts", "/etc/hosts" }, { "license.cfg", "/etc/vmware/licenses.cfg" }, { "motd", "/etc/motd" }, { "openwsman.conf", "/etc/opwsman/openwsman.conf" }, { "proxy.parser", "/etc/vmware/hostd/proxy.parser" }, { "sfcb.cfg", "sfcb.parser" }, { "snmp.parser", "/etc/vmware/snmp.parser" }, { "ssl_cert", "/etc/vmware/ssl/rui.crt" }, { "syslog.conf", "/etc/syslog.conf" }, { "vmware.lic", "/etc/vmware.lic" },
			{ "vmware_config", "/etc/vmware/config" }, { "vmware_configrules", "/etc/vmware/configrules" },
	};

	public GetHostAccessor(final HostCredentials hostCredentials)
	{
		this.setHostCredentials(hostCredentials);
	}

	@Override
	public String getName()
	{
		return ACCESSOR_NAME;
	}

	@Override
	public void access() throws Exception
	{
		final EsxServer server = new EsxServer(this.getHostCredentials());
		try
		{
			final String baseUrl = "https://" + this.getHostCredentials().getHost() + "/host";
			for (int ii = 0; ii < files.length; ii++)
			{
				final String curFile = files[ii][0];
				final String curElementName = files[ii][1];

				// A file that fails with any of these checked exceptions is skipped, so the run
				// can still end as success with nothing cached. FileNotFoundException must stay
				// before IOException, its superclass.
				try
				{
					this.getFile(server, baseUrl, curFile, curElementName);
				}
				catch (final FileNotFoundException e)
				{
					continue;
				}
				catch (final IOException e)
				{
					continue;
				}
				catch (final NoSuchAlgorithmException e)
				{
				}
				catch (final KeyManagementException e)
				{
				}
			}
		}
		finally
		{
			server.close();
		}
	}

	/**
	 * Fetches one file from the host and puts its contents in the cache.
	 *
	 * @param server the server whose session cookie is sent
	 * @param baseUrl the host file URL
	 * @param curFile the file below the base URL, empty for the base URL itself
	 * @param curElementName the cache key for the contents
	 * @throws IOException
	 * @throws KeyManagementException
	 * @throws NoSuchAlgorithmException
	 */
	private void getFile(final EsxServer server, final String baseUrl,
						 final String curFile,
						 final String curElementName) throws IOException,
												NoSuchAlgorithmException,
												KeyManagementException
	{
		String fileUrl;
		if (curFile.length() > 0)
		{
			fileUrl = baseUrl + "/" + curFile;
		}
		else
		{
			fileUrl = baseUrl;
		}
		InputStream in = null;
		try
		{
			in = this.getFile(server, fileUrl);
			final String fileContents = StreamUtil.getString(in);
			ElementCache.getInstance().put(curElementName, fileContents);
		}
		finally
		{
			// Runs even when opening, reading or caching fails.
			StreamUtil.close(in);
		}
	}
}
