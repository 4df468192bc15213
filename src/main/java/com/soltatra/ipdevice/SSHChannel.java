/*
 * Opens an SSH session to the host named in a Properties set, starts a remote shell on it, and
 * exposes the shell as lines of text. connect chooses SSH1, SSH2 or, for DONT_CARE, the major
 * version that SSHVersionSpySocket reports, builds a MindTerm console on the socket it opened, and
 * calls shell(), which installs the stdin writer and submits output pump tasks to a shared daemon
 * thread pool. The pumps append server text into the shared m_buffer, stamping m_lastTime and
 * notifying waiters. read and readLine first pause until m_timeOut ms pass with no new text, then
 * cut the buffer into lines. connect must come before any read or write; close releases the
 * socket, writer, console and connector so that connect can start again.
 */
package com.soltatra.ipdevice;

import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;
import EDU.oswego.cs.dl.util.concurrent.ThreadFactory;

import com.mindbright.ssh.SSHConsoleClient;
import com.mindbright.ssh.SSHPropertyHandler;
import com.mindbright.ssh.SSHVersionSpySocket;
import com.mindbright.ssh2.SSH2Connection;
import com.mindbright.ssh2.SSH2ConsoleRemote;
import com.mindbright.sshcommon.SSHConsoleRemote;
import com.soltatra.common.time.Time;
import com.soltatra.common.util.Dbg;
import com.soltatra.space.core.SpaceException;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;

public class SSHChannel extends ExternalChannel {

    /**
     * Static, so every SSHChannel submits its pump tasks to this one pool and pump threads are
     * reused across channels rather than owned by one.
     */
    private final static PooledExecutor sm_pool;

    static {
        // ResourceLoader.load() runs once, when the class is first initialised, before the pool is
        // built.
        ResourceLoader.load();
        sm_pool = createPool();
    }

    private static PooledExecutor createPool() {
        PooledExecutor pool = new PooledExecutor();
        // Idle pool threads end after 120000 ms without work; the daemon threads from the factory
        // below do not keep the JVM running while a pump is blocked on a read.
        pool.setKeepAliveTime(120000);
        pool.setThreadFactory(new ThreadFactory() {
            public Thread newThread(Runnable command) {
                Thread aThread = new Thread(command);
                aThread.setDaemon(true);
                return aThread;
            }
        });
        return pool;
    }

			// This class represents a channel to an SSH server. It runs the
			// "shell" command and pumps data from STDIN and STDOUT. The user
			// is responsible for managing the command prompts.
			//
			// The SSH protocol is implemented using the MindTerm library.
			// SSH1 and SSH2 connections are handled by different classes.

        private Properties m_properties;
        /**
         * Receives all text from the pump tasks and the SSH1 stderr callback, and is also the
         * monitor that append and extractLine use to wait and notify; connect replaces it, so a
         * reconnect starts with no leftover text.
         */
        private StringBuffer m_buffer;
        // ArrayList used to store lines of text already found
        private ArrayList m_lineArray;

        /**
         * Null before connect and again after close; connect uses null as its not-yet-connected
         * test, so a second connect on a live channel does nothing.
         */
        private SSHConsoleRemote m_remoteConsole;
        /**
         * Fixed at construction; connect dispatches on it and rejects any value other than SSH1,
         * SSH2 or DONT_CARE.
         */
        private SSHVersion m_version;

        // The writer for the standard input of the remote
        // command connection

        private OutputStreamWriter m_stdinWriter;

        // Set only when the channel is connected using SSH2.
        private SSH2Connector m_connector;

        // The maximum number of milliseconds to wait for more text
        // to arrive in the buffer.
        private long m_timeOut;

        // The time at which the last text arrived in the buffer.
        // This value is checked before lines of text are read, to
        // determine if enough time has elapsed to return the lines.
        private long m_lastTime;

        // Variables used to communicate with the SSHFailureReporter
        // and interpret connection errors
        private int m_failureCode;
        /**
         * Written together with m_failureCode by TWSSHConsoleClient.reportFailure, which the SSH1
         * interactor calls, and by connect when the shell does not start; connect resets the code
         * to NO_FAILURE before each attempt.
         */
        private String m_failureMessage;

        /**
         * Opened by createSpySocket; close shuts it first, and getProxyConnection hands it to the
         * SSH1 client.
         */
        private Socket m_socket;

        /**
         * DONT_CARE makes connect detect the version from the server.
         */
        public SSHChannel(Properties parameters) {
            this(parameters, SSHVersion.DONT_CARE);
        }

        public SSHChannel(Properties parameters, String version) {
            // The string is mapped by SSHVersion.getVersion; a null result makes the main
            // constructor throw IllegalArgumentException.
            this(parameters, SSHVersion.getVersion(version));
        }

        /**
         * The given Properties object is kept, not copied, so the default SSH1 cipher that connect
         * may add is visible to the caller too.
         */
        public SSHChannel(Properties parameters, SSHVersion version) {
            if (parameters == null || version == null)
                throw new IllegalArgumentException();
            m_version = version;
            m_properties = parameters;
            // Read quiet period of 1000 ms until setReadTimeout changes it.
            m_timeOut = 1000;
        }

        public SSHChannel(String host, String userName, String password) {
            this(host, userName, password, SSHVersion.DONT_CARE);
        }

        public SSHChannel(String host, String userName, String password, String version) {
            this(host, userName, password, SSHVersion.getVersion(version));
        }

        public SSHChannel(String host, String userName, String password, SSHVersion version) {
            if (host == null || userName == null || password == null || version == null)
                throw new IllegalArgumentException();
            m_version = version;
            // Builds its own Properties holding only host, user and password, so the port falls
            // back to 22 and no key file is checked.
            m_properties = new Properties();
            m_properties.setProperty(SSHParameters.HOST, host);
            m_properties.setProperty(SSHParameters.USER, userName);
            m_properties.setProperty(SSHParameters.PASSWORD, password);
            m_timeOut = 1000;
        }

        public SSH2Connector getConnector() {
            return m_connector;
        }

        /**
         * The socket is closed and nulled first, whatever follows. The other three fields are
         * reset only after every close call returns, so an IOException leaves them set; it is
         * rethrown wrapped in a SpaceException.
         */
        public void close() throws SpaceException {
            closeSocket();

            try {
                if (m_stdinWriter != null) {
                    m_stdinWriter.close();
                }
                if (m_remoteConsole != null) {
                    m_remoteConsole.close();
                }
                if (m_connector != null) {
                    m_connector.close();
                }
                m_remoteConsole = null;
                m_stdinWriter = null;
                m_connector = null;
            } catch (IOException e) {
                throw new SpaceException(e);
            }
        }

        public void connect() throws SpaceException {
            if (m_remoteConsole == null) {
                // Fresh buffer and line list per attempt, and m_lastTime 0 so that the first pause
                // waits a full m_timeOut.
                m_buffer = new StringBuffer();
                m_lineArray = new ArrayList();
                m_lastTime = 0;
                m_failureCode = SSHFailureReporter.NO_FAILURE;

                // Each initialize method sets m_socket and m_remoteConsole, and the SSH2 paths
                // also m_connector, or throws NetworkDeviceException before shell is reached.
                if (m_version == SSHVersion.SSH1) {
                    initializeSSH1();
                } else if (m_version == SSHVersion.SSH2) {
                    initializeSSH2();
                } else if (m_version == SSHVersion.DONT_CARE) {
                    initializeAnySSH();
                } else {
                    throw new IllegalArgumentException();
                }

                // shell() starts the pump threads. A shell that does not start closes the channel,
                // so that a later connect() starts over. That failure, or any that the SSH1
                // callbacks reported, is turned into an exception right after it.
                if (!m_remoteConsole.shell()) {
                    close();
                    if (m_failureCode == SSHFailureReporter.NO_FAILURE) {
                        m_failureCode = SSHFailureReporter.CONNECTION_ERROR;
                        m_failureMessage = "the remote shell could not be started";
                    }
                }

                // Runs even when shell returned true, because a failure can be recorded through
                // reportFailure while shell still succeeds, as in the NullPointerException case of
                // TWSSHConsoleClient.shell.
                SSHUtil.interpretError(m_failureCode, m_failureMessage, m_properties);
            }
        }

        /**
         * Drains every line now buffered, including a trailing partial line such as a prompt once
         * the buffer stops growing. Example: "a\r\nb\n$ " gives {"a", "b", "$ "}, the last piece
         * after one extra m_timeOut wait in extractLine; an empty buffer gives a zero-length
         * array.
         */
        public String[] read() throws SpaceException {
            pause();

            String[] lines;
            // m_lineArray is reused as scratch space and as a lock, so two read calls on one
            // channel do not interleave their lines.
            synchronized (m_lineArray) {
                m_lineArray.clear();
                for (String line = extractLine(); line != null; line = extractLine()) {
                    m_lineArray.add(line);
                }

                int size = m_lineArray.size();
                lines = new String[size];
                for (int i = 0; i < size; i++) {
                    lines[i] = (String) m_lineArray.get(i);
                    traceRead(lines[i]);
                }
            }
            return lines;
        }

        /**
         * Takes only the first line and leaves the rest buffered for later calls; with nothing
         * buffered it returns "" instead of null.
         */
        public String readLine() throws SpaceException
        {
            pause();
            String line = extractLine();
            traceRead(line);
            return (line == null) ? "" : line;
        }

        /**
         * Sets the quiet period used by pause and by the wait in extractLine; it applies from the
         * next read.
         */
        public void setReadTimeout(long milliseconds)
        {
            m_timeOut = milliseconds;
        }

        /**
         * Sends s unchanged, without a newline, through the US-ASCII writer that shell created;
         * before connect or after close the writer is null and an EOFException wrapped in
         * SpaceException is thrown. hideText changes only the trace, not what is sent.
         */
        public void write(String s, boolean hideText) throws SpaceException
        {
            try {
                if (m_stdinWriter == null) {
                    throw new EOFException();
                }
                traceWrite(hideText ? "<secret>" : s);
                m_stdinWriter.write(s);
                m_stdinWriter.flush();
            } catch (IOException e) {
                throw new SpaceException(e);
            }
        }

        /**
         * Like write but adds one '\n', and lets IOException, including the EOFException for an
         * unconnected channel, reach the caller unwrapped.
         */
        public void writeLine(String s, boolean hideText) throws IOException {
            if (m_stdinWriter == null) {
                throw new EOFException();
            }
            traceWrite(hideText ? "<secret>" : s);
            m_stdinWriter.write(s);
            m_stdinWriter.write('\n');
            m_stdinWriter.flush();
        }

        /**
         * Appending, stamping m_lastTime and notifyAll happen under the buffer lock, so a waiting
         * extractLine wakes to the new length.
         */
        private void append(char[] buffer, int length) {
            synchronized (m_buffer) {
                m_buffer.append(buffer, 0, length);
                m_lastTime = Time.now();
                m_buffer.notifyAll();
            }
        }

        /**
         * String form used by the SSH1 stderr callback and by test.
         */
        private void append(String str) {
            synchronized (m_buffer) {
                m_buffer.append(str);
                m_lastTime = Time.now();
                m_buffer.notifyAll();
            }
        }

        // Return a single line in the input buffer, removing the end of line characters
        private String extractLine() {
            // Takes the text before the first '\r' or '\n' and deletes it together with the whole
            // run of end-of-line characters after it, so "\r\n", "\n\r\n" and blank lines collapse
            // into one break. With no end of line it waits up to m_timeOut for the buffer to grow;
            // an empty buffer yields null.
            String line = null;
            boolean complete = false;
            int lastBufferLength = -1;

            while (!complete) {
                synchronized (m_buffer) {
                    // The condition in this synchronized block causes the loop to end if
                    // there is no more data to be read from the buffer. The condition will
                    // be true if the buffer is empty or the length of the buffer does
                    // not grow.
                    int bufferLength = m_buffer.length();
                    // Example: buffer "$ " of length 2. The first pass compares with -1, finds no
                    // end of line and waits; the next pass sees 2 again, sets complete, the scan
                    // stops at 2, and the block below returns "$ " and empties the buffer.
                    if (bufferLength == 0 || bufferLength == lastBufferLength) {
                        complete = true;
                    }
                    lastBufferLength = bufferLength;

                    if (bufferLength > 0) {
                        int end = 0;

                        for (; end < bufferLength; end++) {
                            char ch = m_buffer.charAt(end);
                            if (ch == '\n' || ch == '\r') {
                                complete = true;
                                break;
                            }
                        }

                        if (complete) // end of line
                        {
                            line = m_buffer.substring(0, end);
                            // Skips every following '\r' and '\n', so "Line1\r\r\nLine2" leaves
                            // only "Line2" once "Line1" is taken.
                            for (; end < bufferLength; end++) {
                                char ch = m_buffer.charAt(end);
                                if (ch != '\n' && ch != '\r')
                                    break;
                            }
                            m_buffer.delete(0, end);
                        }
                    }
                    if (!complete) {
                        try {
                            // wait releases the m_buffer lock so append can run; a notifyAll or
                            // the timeout ends it and the loop rechecks the length. An interrupt
                            // is ignored and counts as one pass.
                            m_buffer.wait(m_timeOut);
                        } catch (InterruptedException ignore) {
                        }
                    }
                }
            }

            return line;
        }

        Socket getSocket() {
            return m_socket;
        }

        /**
         * Clears the field before closing, so getProxyConnection returns null afterwards; errors
         * from close are dropped.
         */
        void closeSocket() {
            Socket socket = m_socket;
            m_socket = null;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignore) {
                }
            }
        }

        // Allow the read method to be driven from this test method
        // It returns false if the lines read differ from the expected ones.
        public boolean test(String desc, String input, String[] expected)
        {
            // Replaces the buffer and list without connecting, so read works only on the given
            // text: append stamps m_lastTime and pause then waits the full m_timeOut, 1000 ms by
            // default, before splitting.
            m_buffer = new StringBuffer();
            m_lineArray = new ArrayList();

            append(input);

            try {
                String[] actual = read();

                if (!arrayCompare(expected, actual)) {
                    Dbg.trace(desc + " failed");
                    Dbg.trace("Expected");
                    for (int i = 0; i < expected.length; i++)
                        Dbg.trace("|" + expected[i] + "|");
                    Dbg.trace("Actual");
                    for (int i = 0; i < actual.length; i++)
                        Dbg.trace("|" + actual[i] + "|");
                    return false;
                }
            } catch (Exception e) {
                Dbg.trace(e);
                return false;
            }
            Dbg.trace(desc + " passed");

            return true;
        }

            /**
             * True only when both arrays have the same length and each pair, in order, is equal by
             * String.equals.
             */
            public static boolean arrayCompare(String[] a, String[] b) {
                if (a.length != b.length)
                    return false;
                for (int i = 0; i < a.length; i++) {
                    if (!a[i].equals(b[i]))
                        return false;
                }
                return true;
            }

        /**
         * An absent port makes getProperty return null and parseInt throw NumberFormatException,
         * so both a missing and an unparsable value give 22, while "2222" gives 2222.
         */
        public static int getPort(Properties parameters) {
            int port;
            try {
                port = Integer.parseInt(parameters.getProperty(SSHParameters.PORT));
            } catch (NumberFormatException nfe) {
                port = 22;
            }
            return port;
        }

        /**
         * Opens the TCP connection to HOST on getPort's port, applies SSHUtil's socket settings,
         * and wraps it so the server's SSH major version can be read before any client is built.
         * UnknownHostException and other IOExceptions go to the initialize methods, which turn
         * them into NetworkDeviceException.
         */
        static SSHVersionSpySocket createSpySocket(Properties parameters) throws IOException {
            int port = getPort(parameters);
            Socket baseSocket = new Socket(parameters.getProperty(SSHParameters.HOST), port);
            SSHUtil.setUpSocketParams(baseSocket);
            return new SSHVersionSpySocket(baseSocket);
        }

        /**
         * Used for DONT_CARE: one socket is opened, and the version it reports decides whether it
         * goes to SSH2Connector or stays in m_socket for the SSH1 client's getProxyConnection.
         */
        private void initializeAnySSH() throws SpaceException {
            int port = getPort(m_properties);

            checkPrivateKeyFile(m_properties);

            try {
                // This object provides access to the SSH version information
                SSHVersionSpySocket spySocket = createSpySocket(m_properties);
                m_socket = spySocket;

                int majorVer = spySocket.getMajorVersion();
                // Any major version other than 2 takes the SSH1 path.
                if (majorVer == 2) {
                    Dbg.trace("Detected SSH version 2");
                    m_connector = new SSH2Connector(m_properties, spySocket);
                    m_remoteConsole = new TWSSH2ConsoleRemote(m_connector.getConnection());
                } else {
                    Dbg.trace("Detected SSH version 1");
                    // 3DES is filled in only when the caller set no SSH1 cipher, and it is written
                    // into m_properties itself.
                    if (!m_properties.containsKey(SSHParameters.SSH1_CIPHER)) {
                        m_properties.setProperty(SSHParameters.SSH1_CIPHER, SSHParameters.SSH1_CIPHER_3DES);
                    }
                    SSHPropertyHandler sshProps = new SSHPropertyHandler(m_properties, false);
                    SSHInteractor interactor = new SSHInteractor();
                    sshProps.setInteractor(interactor);
                    m_remoteConsole = new TWSSHConsoleClient(sshProps);
                    // The console also serves as failure reporter, so interactor alerts land in
                    // this channel's m_failureCode; alerts raised before this call find no
                    // reporter and are only traced.
                    interactor.setFailureReporter((SSHFailureReporter) m_remoteConsole);
                }
            } catch (UnknownHostException uhe) {
                throw new NetworkDeviceException("ssh.error.unknownHost", new Object[]
                        {
                            m_properties.getProperty(SSHParameters.HOST)});
            } catch (IOException ioe) {
                // Any other IOException while connecting or reading the version is reported as a
                // refused connection naming host and port.
                throw new NetworkDeviceException("ssh.error.connectionRefused", new Object[]
                        {
                            m_properties.getProperty(SSHParameters.HOST), new Integer(port)});
            }
        }

        /**
         * Only an explicitly set key file is checked, and only for existence, before any network
         * activity.
         */
        private void checkPrivateKeyFile(Properties properties) throws SpaceException {
            String fileName = properties.getProperty(SSHParameters.KEY_FILE);
            if (fileName != null) {
                File f = new File(fileName);
                if (!f.exists()) {
                    throw new NetworkDeviceException("ssh.error.MissingKeyFile", new Object[]
                            {fileName, properties.getProperty(SSHParameters.HOST)});
                }
            }
        }

        /**
         * Same SSH1 setup as the detection branch of initializeAnySSH, without reading the
         * version; m_socket is set before TWSSHConsoleClient is built, so getProxyConnection can
         * return it.
         */
        private void initializeSSH1() throws SpaceException {
            checkPrivateKeyFile(m_properties);

            try {
                // Create the connection to the SSH server.
                m_socket = createSpySocket(m_properties);

                if (!m_properties.containsKey(SSHParameters.SSH1_CIPHER)) {
                    m_properties.setProperty(SSHParameters.SSH1_CIPHER, SSHParameters.SSH1_CIPHER_3DES);
                }
                SSHPropertyHandler sshProps = new SSHPropertyHandler(m_properties, false);
                SSHInteractor interactor = new SSHInteractor();
                sshProps.setInteractor(interactor);
                m_remoteConsole = new TWSSHConsoleClient(sshProps);
                interactor.setFailureReporter((SSHFailureReporter) m_remoteConsole);
            } catch (UnknownHostException uhe) {
                throw new NetworkDeviceException("ssh.error.unknownHost", new Object[]
                        {m_properties.getProperty(SSHParameters.HOST)});
            } catch (IOException ioe) {
                int port = getPort(m_properties);
                throw new NetworkDeviceException("ssh.error.connectionRefused", new Object[]{m_properties.getProperty(SSHParameters.HOST), new Integer(port)});
            }
        }

        /**
         * SSH2Connector gets the opened socket and owns the connection that TWSSH2ConsoleRemote
         * drives; close later closes the connector as well.
         */
        private void initializeSSH2() throws SpaceException {
            checkPrivateKeyFile(m_properties);
            try {
                m_socket = createSpySocket(m_properties);
                m_connector = new SSH2Connector(m_properties, m_socket);
                m_remoteConsole = new TWSSH2ConsoleRemote(m_connector.getConnection());
            } catch (UnknownHostException uhe) {
                throw new NetworkDeviceException("ssh.error.unknownHost", new Object[]
                        {m_properties.getProperty(SSHParameters.HOST)});
            } catch (IOException ioe) {
                int port = getPort(m_properties);
                throw new NetworkDeviceException("ssh.error.connectionRefused", new Object[]{m_properties.getProperty(SSHParameters.HOST), new Integer(port)});
            }
        }


        /**
         * SSH1 console for this channel: records failures in the enclosing channel's fields, feeds
         * stderr into the shared buffer and returns true from wantPTY.
         */
        class TWSSHConsoleClient extends SSHConsoleClient implements SSHFailureReporter {
            public TWSSHConsoleClient(SSHPropertyHandler props) throws IOException {
                // The superclass gets port 22; the inherited sshPort is then overwritten from PORT
                // when it parses, so a missing or bad value keeps 22.
                super(props.getProperty(SSHParameters.HOST), 22, props, props.getInteractor());
                try {
                    sshPort = Integer.parseInt(props.getProperty(SSHParameters.PORT));
                } catch (NumberFormatException nfe) {
                }
            }

            public void close() {
                super.close();

                // Wait for the SSH client thread to exit.
                client.waitForExit(0);
            }

            public void reportFailure(int failureCode, String msg) {
                // Accepts only NO_FAILURE (0) up to CONNECTION_ERROR (5); for example 6 throws
                // IllegalArgumentException and leaves the recorded failure as it was. A later
                // report overwrites an earlier one.
                if (failureCode < SSHFailureReporter.NO_FAILURE || failureCode > SSHFailureReporter.CONNECTION_ERROR)
                    throw new IllegalArgumentException();
                m_failureCode = failureCode;
                m_failureMessage = msg;
            }

            /**
             * A NullPointerException from the library is recorded as an authentication failure and
             * setup continues, so connect raises it afterwards. Then it installs the stdin writer
             * that write and writeLine need and submits one stdout pump; stderr arrives through
             * stderrWriteString instead.
             */
            public boolean shell() {
                try {
                    if (!super.shell())
                        return false;
                }
                catch (java.lang.NullPointerException npe) {
                    reportFailure(SSHFailureReporter.AUTHENTICATION, "Fatal error in mindterm.");
                }
                try {
                    m_stdinWriter = new OutputStreamWriter(getStdIn(), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    if (SSHUtil.DEBUG_ON)
                        Dbg.trace(e);
                    return false;
                }

                try {
                    // An InterruptedException from execute is only traced, and shell still returns
                    // true.
                    sm_pool.execute(new InputThread("stdout", m_remoteConsole.getStdOut()));
                } catch (InterruptedException e) {
                    Dbg.trace(e);
                }
                return true;
            }

            /**
             * Stderr bytes are decoded as US-ASCII and added to the same buffer as stdout, so read
             * returns both mixed in arrival order; the superclass still receives the bytes.
             */
            public void stderrWriteString(byte[] str) {
                try {
                    String msg = new String(str, "US-ASCII");
                    SSHChannel.this.append(msg);
                    SSHChannel.this.traceRead(msg);
                } catch (UnsupportedEncodingException ignore) {
                }
                super.stderrWriteString(str);
            } // end method stderrWriteString

            /**
             * Returns the socket stored by the initialize method, or null after closeSocket.
             */
            public Socket getProxyConnection() throws IOException {
                return SSHChannel.this.getSocket();
            }

            public boolean wantPTY() {
                return true;
            }
        } // End class TWSSHConsoleClient

        /**
         * SSH2 console: after starting the shell it pumps both stdout and stderr of the session
         * into the shared buffer.
         */
        private class TWSSH2ConsoleRemote extends SSH2ConsoleRemote {
            public TWSSH2ConsoleRemote(SSH2Connection connection) {
                super(connection);
            }

            public void close() {
                try {
                    // Any exception here is ignored so that super.close always runs.
                    session.getStdErr().close();
                } catch (Exception ignore) {
                }
                super.close();
            }

            public boolean shell() {
                if (!super.shell(true))
                    return false;
                try {
                    m_stdinWriter = new OutputStreamWriter(session.getStdIn(), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    if (SSHUtil.DEBUG_ON)
                        Dbg.trace(e);
                    return false;
                }

                // Enable STDERR output on this channel
                session.enableStdErr();

                // Add listeners to read from STDERR and STDOUT
                try {
                    // enableStdErr runs before getStdErr is handed to a pump; the two pumps append
                    // to one buffer, so stdout and stderr text interleave.
                    sm_pool.execute(new InputThread("stdout", session.getStdOut()));
                    sm_pool.execute(new InputThread("stderr", session.getStdErr()));
                } catch (InterruptedException e) {
                    Dbg.trace(e);
                }
                return true;
            }
        }

        // Sleep until the number of milliseconds defined by the m_timeOut
        // variable have elapsed since the last time data appeared in the buffer.
        private void pause() {
            // Example with m_timeOut 1000: last text at t=5000 and pause called at 5300 sleeps 700
            // ms; text arriving at 5600 moves timeToQuit to 6600 and it sleeps again. Setting
            // m_lastTime to now at the end means the next read without new text waits a full
            // m_timeOut again.
            long now = Time.now();
            if (m_lastTime == 0) {
                m_lastTime = now;
            }
            long timeToQuit = m_lastTime + m_timeOut;
            while (now < timeToQuit) {
                try {
                    if (SSHUtil.DEBUG_ON) {
                        Dbg.trace("Sleeping for " + (int) (timeToQuit - now) + " milliseconds");
                    }
                    Thread.sleep(timeToQuit - now);
                } catch (InterruptedException ignore) {
                }
                now = Time.now();
                // Text that arrived during the sleep moves the end of the quiet period.
                timeToQuit = m_lastTime + m_timeOut;
            }
            m_lastTime = now;
        }

        /**
         * Pump task run on sm_pool: reads chunks of up to BUFFER_SIZE chars, decoded as US-ASCII,
         * into append until end of stream or any exception, which is traced only with DEBUG_ON;
         * the name appears only in traces.
         */
        private class InputThread implements Runnable {
            private static final int BUFFER_SIZE = 1024;
            private InputStreamReader m_reader;
            private String m_name;

            public InputThread(String name, InputStream stream) {
                setName(name);
                // A null stream is rejected here, on the thread that builds the task, not later
                // inside the pool.
                if (stream == null)
                    throw new IllegalArgumentException();
                try {
                    m_reader = new InputStreamReader(stream, "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalArgumentException("Careful with the character encoding!");
                }
            }

            public void run() {
                if (SSHUtil.DEBUG_ON)
                    Dbg.trace("Input thread " + getName() + " is starting.");

                try {
                    int numRead = 0;
                    char[] buffer = new char[BUFFER_SIZE];
                    // Each chunk is appended as it arrives, refreshing m_lastTime and waking
                    // extractLine; -1 means the remote end closed the stream.
                    while ((numRead = m_reader.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        append(buffer, numRead);
                        if (SSHUtil.DEBUG_ON)
                            Dbg.trace("Received " + numRead + " characters from " + getName() + ": |" + new String(buffer, 0, numRead) + "|");
                    }
                } catch (Exception e) {
                    if (SSHUtil.DEBUG_ON)
                        Dbg.trace(e);
                }

                if (SSHUtil.DEBUG_ON)
                    Dbg.trace("Input thread " + getName() + " is exiting.");
            }


            public String getName() {
                return m_name;
            }


            public void setName(String name) {
                m_name = name;
            }
        } // End class InputThread

        // Test the splitting of the input into lines at the end of line characters
        public static void main(String[] args) {
            // The constructor does not call the connect method, so empty
            // properties are sufficient.
            SSHChannel channel = new SSHChannel(new Properties());
            // Every case expects the same four lines, since any run of '\r' and '\n', blank lines
            // included, acts as one break; each call takes about m_timeOut because read pauses
            // after append.
            channel.test("test 1", "Line1\r\nLine2\rLine3\nLine4\r\n", new String[]
                    {"Line1", "Line2", "Line3", "Line4"});
            channel.test("test 2", "Line1\r\r\nLine2\rLine3\nLine4\r\n", new String[]
                    {"Line1", "Line2", "Line3", "Line4"});
            channel.test("test 3", "Line1\n\r\nLine2\rLine3\nLine4\r\n", new String[]
                    {"Line1", "Line2", "Line3", "Line4"});
            channel.test("test 4", "Line1\r\n\nLine2\rLine3\nLine4\r\n", new String[]
                    {"Line1", "Line2", "Line3", "Line4"});
            channel.test("test 5", "Line1\r\n\r\nLine2\rLine3\nLine4\r\n", new String[]
                    {"Line1", "Line2", "Line3", "Line4"});
            channel.test("test 6", "Line1\n\r\n\rLine2\rLine3\nLine4\r\n", new String[]
                    {"Line1", "Line2", "Line3", "Line4"});
        }
    }
