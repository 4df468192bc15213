/*
 * Downloads a host's configuration backup, a gzip-compressed tar, and stores each file in the
 * ElementCache under its path. Each file also gets an ls-style line under the path plus "
 * permissions", and a full listing goes under ConfigBackupFiles. access() runs only for embedded
 * product lines and otherwise marks the result UNAVAILABLE. processGzip walks the archive and
 * recurses into nested .tgz entries.
 */
package com.soltatra.checker.accessor;

import com.soltatra.checker.app.AccessorResultType;
import com.soltatra.common.util.StreamUtil;
import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostCredentials;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

/**
 * VMWare has a central configuration backup file which we will be accessing here and setting it into our cache to be analyzed.
 */
public class ConfigBackupAccessor extends BaseAccessor
{
    public  static final String ACCESSOR_NAME = "ConfigBackup";

	public ConfigBackupAccessor(final HostCredentials hostCredentials)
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
			if (!server.getVersion().isProductLineEmbedded())
			{
				// Returning leaves UNAVAILABLE in place, since run() only upgrades a result still
				// IN_PROCESS.
				this.setResult(AccessorResultType.UNAVAILABLE);
				return;
			}
			else
			{
				final String strUrl = server.getConfigBackup();

				// With no backup URL nothing is fetched and the accessor still finishes
				// successfully.
				if (null != strUrl)
				{
					GZIPInputStream gzis = null;
					try
					{
						/** Pull config backup of vmware gz file */
						gzis = this.getZip(server, strUrl);
						/** process config backup gz file */
						processGzip(gzis);
					}
					finally
					{
						/** close the zip file */
						StreamUtil.close(gzis);
					}
				}
			}
		}
		finally
		{
			server.close();
		}
	}

	public void processGzip(final GZIPInputStream gzis) throws Exception
	{
		try
		{
			final TarInputStream tin = new TarInputStream(gzis);
			TarEntry tarEntry = tin.getNextEntry();
			final StringBuffer dir = new StringBuffer();
			while (tarEntry != null)
			{
				String elementName = tarEntry.getName();
				if (elementName.endsWith(".tgz"))
				{
					// The nested archive is buffered in memory and decompressed separately. The
					// recursive call stores its own files and its own ConfigBackupFiles listing,
					// and this level then reads that listing back.
					final ByteArrayOutputStream baos = new ByteArrayOutputStream();
					tin.copyEntryContents(baos);
					final ByteArrayInputStream bios = new ByteArrayInputStream(baos.toByteArray());
					final GZIPInputStream innerGzis = new GZIPInputStream(bios);
					this.processGzip(innerGzis);
					// The nested archive's listing joins this one's.
					dir.append(ElementCache.getInstance().get("ConfigBackupFiles"));
					tarEntry = tin.getNextEntry();
					continue;
				}
				// Names are made absolute, so etc/hosts becomes /etc/hosts and an empty name
				// becomes /.
				if (elementName.length() == 0 || elementName.charAt(0)!= '/')
					elementName = '/' + elementName;

				final ByteArrayOutputStream baos = new ByteArrayOutputStream();
				tin.copyEntryContents(baos);

				// Contents are decoded with the platform default charset.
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
			// A nested call may have stored a listing under this key already; ElementCache.put
			// replaces a value only with a longer one, and this listing contains the nested one.
			ElementCache.getInstance().put("ConfigBackupFiles", dir.toString());
		}
		finally
		{
			/** close the zip file */
			StreamUtil.close(gzis);
		}
	}

}
