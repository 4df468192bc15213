/*
 * Downloads the host's log bundle, a gzip-compressed tar, and stores each entry's text in the
 * ElementCache under a path relative to the archive's first entry. Each entry also gets an
 * ls-style line under that path plus " permissions", and a full listing goes under
 * LogBundlesFiles. When the host gives no bundle URL, the result is UNAVAILABLE.
 */
package com.soltatra.checker.accessor;

import com.soltatra.checker.app.AccessorResultType;
import com.soltatra.common.util.StreamUtil;
import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostCredentials;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

public class LogBundlesAccessor extends BaseAccessor
{
	public  static final String ACCESSOR_NAME = "LogBundles";

	public LogBundlesAccessor(final HostCredentials hostCredentials)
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
			final String strUrl = server.getLogBundles();
			if (null != strUrl)
			{
				GZIPInputStream gzis = null;
				try
				{
					gzis = this.getZip(server, strUrl);
					processGzip(gzis);
				}
				finally
				{
					StreamUtil.close(gzis);
				}
			}
			else
			{
				this.setResult( AccessorResultType.UNAVAILABLE );
			}
		}
		finally
		{
			server.close();
		}
	}

	public void processGzip(final GZIPInputStream gzis) throws IOException
	{
		final TarInputStream tin = new TarInputStream(gzis);
		TarEntry tarEntry = tin.getNextEntry();
		String parent = null;
		final StringBuffer dir = new StringBuffer();
		while (tarEntry != null)
		{
			// The first entry's name becomes the prefix cut from every name. With first entry
			// bundle/, the entry bundle/etc/hosts becomes /etc/hosts, and backslashes become
			// slashes.
			if (null == parent)
				parent = tarEntry.getName();
			String elementName = "";
			if (null != parent)
			{
				final String name = tarEntry.getName();
				final String fname = name.substring(parent.length(), name.length());
				elementName = "/" + fname.replace("\\", "/");
			}
			if (elementName.startsWith("/tmp/"))
			{
				// Names under /tmp/ of ten or more characters, other than .vpa.txt files, lose the
				// /tmp/ prefix, then the last five characters, then the last extension. For
				// example, /tmp/hostinfo.sh.12.txt becomes hostinfo.sh, with no leading slash.
				if (elementName.length() >= 10 && !elementName.endsWith(".vpa.txt"))
				{
					final String baseName = elementName.substring(5, elementName.length() - 5);
					final int index = baseName.lastIndexOf(".");
					if (index > 0)
						elementName = baseName.substring(0, index);
				}
			}
			// A trailing slash, as on directory entries, is dropped, so bundle/etc/ becomes /etc.
			if (elementName.length() > 0 && elementName.charAt(elementName.length() - 1) == '/')
				elementName = elementName.substring(0, elementName.length() - 1); 
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			tin.copyEntryContents(baos);

			final String fileContents = baos.toString();
			// now put the filename/file contents in the cache
			ElementCache.getInstance().put(elementName, fileContents);

			final String attribs = this.convertMode(tarEntry);
			final StringBuffer buf = buildFilePermissions(tarEntry, elementName, attribs);
			ElementCache.getInstance().put(elementName+" permissions", buf.toString());
			dir.append(buf);
			dir.append("\n");
			tarEntry = tin.getNextEntry();
		}
		tin.close();
		// Written after the loop, so the listing covers every entry in archive order.
		ElementCache.getInstance().put("LogBundlesFiles", dir.toString());
	}
}
