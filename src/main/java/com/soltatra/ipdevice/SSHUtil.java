package com.soltatra.ipdevice;

import com.soltatra.common.util.Dbg;
import com.soltatra.space.core.SpaceException;

import java.net.Socket;
import java.net.SocketException;
import java.util.Properties;

/** SSH specific utility methods. */
public class SSHUtil {

	/** Flag for controlling debugging */
	public static boolean DEBUG_ON = Boolean.getBoolean("com.soltatra.ipdevice.debug");
	
  /** The socket timeout value for the EL SSH code */
  static final int NDI_SO_TIMEOUT = Integer.parseInt(System.getProperty
      ("tw.tripwire.ipdevice.ssh.socket.timeout", "300000"));

  /** Converts an error code into an appropriate exception and throws it.
   * @param failureCode an error code
   * @param failureMessage a String message describing the error. The exact format of the
   *                       message varies depending on the error code.
   * @param props the connection properties used to fill in the error message
   * @throws NetworkDeviceException
   */
  public static void interpretError(int failureCode, String failureMessage, Properties props)
      throws SpaceException {
		if (failureCode != SSHFailureReporter.NO_FAILURE) {
			Dbg.trace("SSH Error: " + failureMessage);
		}
		// Every failure code ends by throwing, so none of them falls through to the next case; only
		// NO_FAILURE and unknown codes return normally.
		switch (failureCode) {
			case SSHFailureReporter.NO_FAILURE:
				break;
			// connection refused
			case SSHFailureReporter.CONNECTION_REFUSED:
        int port;
        try {
           // A missing "port" property makes parseInt fail with NumberFormatException, so an unset
           // port is reported as 22 just like an unparsable one.
           port = Integer.parseInt(props.getProperty(SSHParameters.PORT));
        } catch (NumberFormatException e) {
          port = 22;
        }
        throw new NetworkDeviceException("ssh.error.connectionRefused",
            new Object[] {props.getProperty(SSHParameters.HOST), new Integer(port) });
			// login failed
			case SSHFailureReporter.AUTHENTICATION:
			  throw new NetworkDeviceException("ssh.error.loginFailed",
            new Object[] {props.getProperty(SSHParameters.HOST), props.getProperty(SSHParameters.USER) });
			// protocol version not supported
			case SSHFailureReporter.UNSUPPORTED_VERSION:
        throw new NetworkDeviceException("ssh.error.UnsupportedVersion",
            new Object[] {props.getProperty(SSHParameters.HOST), SSHVersion.SSH1.toString()});
			// cipher not supported
			case SSHFailureReporter.UNSUPPORTED_CIPHER:
        throw new NetworkDeviceException("ssh.error.UnsupportedCipher",
            new Object[] {props.getProperty(SSHParameters.HOST),
            props.getProperty(SSHParameters.SSH1_CIPHER)});
			// other connection error
			case SSHFailureReporter.CONNECTION_ERROR:
			  // A keyboard-interactive failure is reported as a login failure rather than a
			  // generic connection error; failureMessage must be non-null here.
			  if (failureMessage.indexOf("keyboard-interactive") != -1) {
            throw new NetworkDeviceException("ssh.error.loginFailed",
                new Object[] {props.getProperty(SSHParameters.HOST), props.getProperty(SSHParameters.USER) });
        } else {
            throw new NetworkDeviceException("ssh.error.connectionError",
                new Object[] {props.getProperty(SSHParameters.HOST), failureMessage} );
        }
			// An unknown code is only traced and the method returns without throwing, so callers
			// treat it as success.
			default:
				Dbg.trace("Unknown SSHFailureReporter value " + failureCode + " " + failureMessage);
		}
	}
	public static void setUpSocketParams(Socket sock) throws SocketException {
		// NDI_SO_TIMEOUT is in milliseconds; the default 300000 gives a five minute read timeout,
		// and a non-numeric system property fails class initialisation.
		sock.setSoTimeout(NDI_SO_TIMEOUT);
	}
}
