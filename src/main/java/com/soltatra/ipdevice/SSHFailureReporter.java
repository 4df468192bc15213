package com.soltatra.ipdevice;

/**
 * This interface is used to represent an object that
 * can report SSH failures.
 */

interface SSHFailureReporter {
		// The connection has been refused by the SSH server.
		public static final int CONNECTION_REFUSED = 1;
		// Authentication failure, for example when the server denies permission.
		public static final int AUTHENTICATION = 2;
		// The server does not support SSH1.
		public static final int UNSUPPORTED_VERSION = 3;
		// The server does not support the requested cipher.
		public static final int UNSUPPORTED_CIPHER = 4;
		// An error occurred while connecting to the SSH server.
		public static final int CONNECTION_ERROR = 5;
		// No failure has been reported.
		public static final int NO_FAILURE = 0;
	
		/**
		 * failureCode must lie between NO_FAILURE and CONNECTION_ERROR. Implementations may store
		 * the code for checking after connect.
		 */
		public void reportFailure(int failureCode, String msg);
	} // end interface SSHFailureReporter
