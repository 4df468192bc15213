/*
 * Runs one data-collecting task and reports its life cycle to a ConfigCheckerListener. It also
 * gives subclasses helpers to download files from a host and to describe tar entries. run() moves
 * the result to IN_PROCESS and calls the subclass's access(). It then records
 * FINISHED_SUCCESSFULLY or FINISHED_WITH_ERROR and the end time, and finishes with onAccessorEnd.
 * A listener must be set before run(), and every setResult after that reports the change.
 */
package com.soltatra.checker.accessor;

import com.soltatra.checker.app.AccessorResultType;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.common.time.Time;
import com.soltatra.common.util.StringUtil;
import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostCredentials;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.tools.tar.TarEntry;

public abstract class BaseAccessor implements Runnable, Accessor
{
	private HostCredentials m_hostCredentials;
	private AccessorResultType m_result;
	/**
	 * Set at construction, so the measured duration includes any wait before run() starts.
	 */
	private long m_startTime;
	/**
	 * Zero means not yet ended.
	 */
	private long m_endTime;
	private ConfigCheckerListener m_listener;

	public BaseAccessor()
	{
		// No listener is set yet, so this initial result is not reported.
		setResult( AccessorResultType.NOT_STARTED );
		m_startTime = Time.now();
		m_endTime = 0;
	}

	@Override
	public void run()
	{
		Exception resultException = null;
		// A subclass may set its own final result inside access(), such as UNAVAILABLE, and that
		// value is kept; only a result still IN_PROCESS becomes FINISHED_SUCCESSFULLY.
		try
		{
			//set the result to in-process.
			setResult(AccessorResultType.IN_PROCESS);

			//call the abstract access method
			access();
			
			//if we get here and are still in-process, there were no unhandled exceptions so set complete
			if (getResult() == AccessorResultType.IN_PROCESS)
				setResult(AccessorResultType.FINISHED_SUCCESSFULLY);
		}
		catch (CheckerException e)
		{
			// Checker errors reach the listener twice: at once through onFatalError and again as
			// the exception passed to onAccessorEnd.
			resultException = e;
			//set the result to error
			setResult(AccessorResultType.FINISHED_WITH_ERROR);

			//notify everyone with the listener of this error
			getListener().onFatalError(e);
		}
		catch (Exception e)
		{
			// Any other exception is wrapped in a CheckerException with a message key but is not
			// sent to onFatalError; the listener sees it only through onAccessorEnd.
			resultException = new CheckerException(e, "tw.checker.app.errorRetrievingElements", null);
			//set the result to error
			setResult(AccessorResultType.FINISHED_WITH_ERROR);
		}

		//set the end timestamp
		m_endTime = Time.now();

		//notify everyone with the listener of the end of processing
		getListener().onAccessorEnd(getName(), computeDuration(), getResult(), resultException);
	}

	/**
	 * @return the hostCredentials
	 */
	public HostCredentials getHostCredentials()
	{
		return m_hostCredentials;
	}

	/**
	 * @param hostCredentials the hostCredentials to set
	 */
	public void setHostCredentials(HostCredentials hostCredentials)
	{
		m_hostCredentials = hostCredentials;
	}

	/**
	 * Computes the duration of the accessor's run, up to now if it has not ended yet.
	 *
	 * @return the duration of an accessor's run time
	 */
	public long computeDuration()
	{
		// Example: with start 1000, end 0 and now 1500 the result is 500; once run() has set end
		// to 1800 it stays 800.
		long end = m_endTime > 0 ? m_endTime : Time.now();
		return end - m_startTime;
	}

	/**
	 * @return the result
	 */
	public AccessorResultType getResult()
	{
		return m_result;
	}

	/**
	 * @param result The result we are setting the accessor to.
	 */
	public void setResult(AccessorResultType result)
	{
		// The listener gets the new result before the old one and is called before the field
		// changes, so getResult() inside the callback still returns the old value.
		ConfigCheckerListener listener = getListener();

		if ( null != listener )
			listener.onAccessorChange( getName(), result, m_result );

		m_result = result;
	}

	/**
	 * @return the listener
	 */
	public ConfigCheckerListener getListener()
	{
		return m_listener;
	}

	/**
	 * @param listener the listener to set
	 */
	public void setListener(ConfigCheckerListener listener)
	{
		// onAccessorStart fires only for the first listener set; replacing the listener later does
		// not repeat it.
		if ( null == m_listener )
			listener.onAccessorStart( getName() );
		m_listener = listener;
	}

	public static class miTM implements TrustManager, X509TrustManager
	{
		public X509Certificate[] getAcceptedIssuers()
		{
			return null;
		}

		public boolean isServerTrusted(final X509Certificate[] certs)
		{
			return true;
		}

		public boolean isClientTrusted(final X509Certificate[] certs)
		{
			return true;
		}

		@Override
		public void checkServerTrusted(final X509Certificate[] certs, final String authType) throws CertificateException
		{
		}

		@Override
		public void checkClientTrusted(final X509Certificate[] certs, final String authType) throws CertificateException
		{
		}
	}

	public GZIPInputStream getZip(final EsxServer server,
								  final String strUrl) throws Exception
	{
		final InputStream inputStream = getFile(server, strUrl);
		// GZIPInputStream reads the gzip header when it is built, so a reply that is not gzip
		// fails here with an IOException.
		return new GZIPInputStream(inputStream);
	}

	public InputStream getFile(final EsxServer server,
							   final String strUrl) throws NoSuchAlgorithmException,
													KeyManagementException,
													IOException
	{
		final TrustManager[] trustAllCerts = new TrustManager[1];
		final TrustManager tm = new miTM();
		trustAllCerts[0] = tm;
		final SSLContext sc = SSLContext.getInstance("SSL");
		sc.init(null, trustAllCerts, null);
		final HostnameVerifier hv = new HostnameVerifier()
		{
			@Override
			public boolean verify(String urlHostName,
								  SSLSession session)
			{
				return true;
			}
		};
		final String cookieString = server.getCookie();
		final URL url = new URL(strUrl);
		final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		if (conn instanceof HttpsURLConnection)
		{
			// The host's self-signed certificate is accepted on this connection only, not as the
			// JVM's default.
			((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
			((HttpsURLConnection) conn).setHostnameVerifier(hv);
		}
		// The request asks for compressed content and carries the EsxServer's session cookie; the
		// caller owns the returned stream and must close it.
		conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
		conn.setRequestProperty("Cookie", cookieString);
		conn.connect();

		return conn.getInputStream();
	}

	/**
	 * Produces a ten-character ls-style string: a type character, then read, write and execute
	 * flags for owner, group and others.
	 */
	public String convertMode(final TarEntry tarEntry)
	{
		final int mode = tarEntry.getMode();
		final StringBuffer buf = new StringBuffer();
		if (tarEntry.isDirectory())
			buf.append("d");
		else
			buf.append("-");

		// The zero prefix guarantees at least four octal digits; the fourth from the end holds the
		// setuid, setgid and sticky bits, and higher digits are ignored.
		final String octMode = "0000" + Integer.toOctalString(mode);
		final int stickyIndex = octMode.length() - 4;
		final int stickyValue = Integer.parseInt(octMode.charAt(stickyIndex) + "");
		// For owner, group and others the special bit tested is 4, 2 and 1; when set it shows as
		// s, s or t over an execute flag and as S, S or T without one.
		final int[] execute =
		{ 4, 2, 1 };
		final String[] stickyTrue =
		{ "s", "s", "t" };
		final String[] stickyFalse =
		{ "S", "S", "T" };

		// Example: mode 04755 gives octMode 00004755, special digit 4 and digits 7, 5, 5, so the
		// result is -rwsr-xr-x; mode 01644 gives -rw-r--r-T.
		for (int index = octMode.length() - 3, ii = 0; index < octMode.length(); index++, ii++)
		{
			final int value = Integer.parseInt(octMode.charAt(index) + "");
			if ((value & 4) > 0)
				buf.append("r");
			else
				buf.append("-");

			if ((value & 2) > 0)
				buf.append("w");
			else
				buf.append("-");

			if ((value & 1) > 0)
			{
				if ((stickyValue & execute[ii]) > 0)
					buf.append(stickyTrue[ii]);
				else
					buf.append("x");
			}
			else if ((stickyValue & execute[ii]) > 0)
				buf.append(stickyFalse[ii]);
			else
				buf.append("-");
		}
		return buf.toString();
	}

	/**
	 * Builds one ls -l style line, with attributes, owner and group padded to 12, 8 and 8 columns
	 * and the size right-aligned in 8. The modification time and name follow. The buffer is
	 * returned so callers can both store it and append it to a listing.
	 */
	protected StringBuffer buildFilePermissions(final TarEntry tarEntry,
												final String elementName,
												final String attribs)
	{
		final StringBuffer buf = new StringBuffer();
		buf.append(StringUtil.padString(attribs, 12));
		buf.append(StringUtil.padString(tarEntry.getUserName(), 8));
		buf.append(StringUtil.padString(tarEntry.getGroupName(), 8));
		buf.append(StringUtil.alignString(tarEntry.getSize() + "", 8, StringUtil.ALIGN_RIGHT));
		buf.append("  ");
		buf.append(tarEntry.getModTime());
		buf.append("  ");
		buf.append(elementName);
		return buf;
	}

}
