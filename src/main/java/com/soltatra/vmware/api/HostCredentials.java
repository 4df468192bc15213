/*
 * Holds a host name, a user name, a password and a root password for reaching a host. Every setter
 * trims its text. The two passwords are stored as bytes produced by the Encryptor and turned back
 * into strings on each get. The built-in Encryptor only converts to and from UTF-8 bytes.
 */
package com.soltatra.vmware.api;

import java.io.UnsupportedEncodingException;

public class HostCredentials {

	private String m_host;
	private String m_username;
	private byte[] m_password;
	private byte[] m_rootPassword;

	public HostCredentials() {
		// empty
	}

	public HostCredentials(String host,
	                       String username,
	                       String password,
	                       String rootPassword) {
		setHost(host);
		setUsername(username);
		setPassword(password);
		setRootPassword(rootPassword);
	}

	/**
	 * Host, username and password must be set, even if they are empty after trimming. The root
	 * password is optional.
	 */
	public boolean isValid() {
		return getHost() != null &&
		       getUsername() != null &&
		       m_password != null;
	}

	public String getHost() {
		return m_host;
	}

	public void setHost(String host) {
		m_host = host == null ? null : host.trim();
	}

	public String getUsername() {
		return m_username;
	}

	public void setUsername(String username) {
		m_username = username == null ? null : username.trim();
	}

	public final String getPassword() {
		return null == m_password ? null : getEncryptor().decode(m_password);
	}

	public final void setPassword(String password) {
		// Trimming happens before encoding, so " secret " reads back as "secret".
		m_password = password == null ? null : getEncryptor().encode(password.trim());
	}

	public final String getRootPassword() {
		return null == m_rootPassword ? null : getEncryptor().decode(m_rootPassword);
	}

	public final void setRootPassword(String rootPassword) {
		m_rootPassword = rootPassword == null ? null : getEncryptor().encode(rootPassword.trim());
	}

	/**
	 * This is also true for a blank root password, because "   " trims to "" and encodes to zero
	 * bytes.
	 */
	public boolean isRootPasswordEmpty() {
		return m_rootPassword == null || m_rootPassword.length == 0;
	}

	/**
	 * Both passwords are left out of the string.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(50);
		sb.append("host=").append(m_host);
		sb.append(";userid=").append(m_username);
		return sb.toString();
	}

	public static interface Encryptor {
		public byte[] encode(String cleartext);
		public String decode(byte[] encrypted);
	}

	private static Encryptor getEncryptor() {
		return ENCRYPTOR;
	}

	private static final Encryptor ENCRYPTOR = new Encryptor() {
		public byte[] encode(String cleartext) {
			try {
				// A null input is checked here, but the setters already pass null through without
				// calling encode.
				return cleartext == null ? null : cleartext.getBytes("UTF8");
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		public String decode(byte[] encrypted) {
			try {
				return new String(encrypted, "UTF8");
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
	};
}
