/*
 * Works out which ways of reaching a host to use, then runs the chosen accessors in parallel
 * threads and reports their outcomes through one shared listener. prepare() is meant to come
 * before run(): it turns off the log bundle, config backup and HTTP GET flags and connects once to
 * read the server version. For an embedded host it turns SSH off, and otherwise it turns SOAP off.
 * run() then starts one thread per flag still set and joins them. The log bundle thread is
 * interrupted rather than awaited when SSH finishes successfully.
 */
package com.soltatra.checker.accessor;

import com.soltatra.checker.app.AccessorResultType;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.common.time.Time;
import com.soltatra.common.util.ResourceManager;
import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostCredentials;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.ws.SoapFaultException;

import java.rmi.RemoteException;

/**
 * By default SSH, SOAP and HTTP GET are on and log bundles and config backup are off; the print
 * flags are stored but never read in this class.
 */
public class AccessRunner implements Runnable {
    private HostCredentials m_hostCredentials;
    private boolean m_sshAccessor = true;
    private boolean m_logBundlesAccessor = false;
    private boolean m_configBackupAccessor = false;
    private boolean m_soapAccessor = true;
    private boolean m_httpGetAccessor = true;
    private boolean m_printDetail = false;
    private boolean m_printContent = false;
    private String m_rulesFile;
    private ConfigCheckerListener m_listener;

    static {
        // Runs once when the class loads, before any instance exists, and registers this class's
        // standard resources with the shared ResourceManager.
        ResourceManager.getInstance().addStandardResources(AccessRunner.class);
    }

    /**
     * Prepare the host system for accessing.
     *
     * @return the server version, or null if it could not be determined
     * @throws CheckerException on an invalid login, an unknown host or an unsupported embedded host
     */
    public EsxServer.Version prepare() throws CheckerException {
        // Taken before connecting, so any duration reported from prepare includes the connection
        // and the version lookup.
        long startTime = Time.now();
        EsxServer.Version version = null;
        // These three flags are cleared on every call, so a caller that wants them on must set
        // them after prepare() returns.
        setLogBundlesAccessor(false);
        setConfigBackupAccessor(false);
        setHttpGetAccessor(false);

        EsxServer server = null;
        try {
            // Closed in the finally block whether the version lookup succeeds or throws.
            server = new EsxServer(getHostCredentials());

            version = server.getVersion();

            // embedded -- no ssh; use soap for access
            if ( null != version && version.isProductLineEmbedded() ) {
                // The SSH start and end events are sent as a pair so the listener records SSH as
                // NOT_SUPPORTED and not as never run.
                setSshAccessor(false);
                getListener().onAccessorStart( "SSH" );
                getListener().onAccessorEnd( "SSH",
                                             Time.now() - startTime,
                                             AccessorResultType.NOT_SUPPORTED,
                                             null );
                // Boolean.getBoolean is true only when the system property "tw.3i" is set to
                // "true", ignoring case; without it an embedded host stops preparation.
                if ( !Boolean.getBoolean( "tw.3i" ) ) {
                    throw new CheckerException( "tw.error.3iNotSupported" );
                }
            }
            else {
                // This branch is also taken when the version is null, leaving SSH as the only
                // protocol flag still in its earlier state.
                setSoapAccessor( false );
            }
        }
        catch (InvalidLogin e) {
            throw new CheckerException(e, "tw.error.invalidLogin", null);
        }
        catch (RemoteException e) {
            //java.net.UnknownHostException: blah blah
            String faultString = (e instanceof SoapFaultException) ? ((SoapFaultException) e).getFaultString()
                                                                   : String.valueOf(e.getMessage()).replaceFirst("^VI SDK invoke exception:", "");
            // Only an unknown host stops preparation. Every other RemoteException is reported as SOAP
            // unavailable, and prepare() then returns a null version.
            if (null != faultString && faultString.startsWith( "java.net.UnknownHostException" )) {
                // For example, a message "VI SDK invoke exception:java.net.UnknownHostException:
                // host1" has its prefix stripped and matches here; a null message becomes "null"
                // and matches neither test.
                throw new CheckerException( e, "tw.error.unknownHost", null );
            }

            if (null != faultString && faultString.startsWith( "Unsupported namespace in content of SOAP Body" )) {
                // for now this exception isn't an actual error; just note that we don't have
                // a version for this server
                soapUnavailable( startTime, e );
            }
            else {
                soapUnavailable( startTime, e );
            }
        }
        catch (CheckerException e) {
            // Rethrown as is, so the embedded-host error from the try block is not swallowed by
            // the general catch below.
            throw e;
        }
        catch (Exception e) {
            // The version returned is whatever was read before the failure, which is null if
            // getVersion() itself failed.
            soapUnavailable( startTime, e );
        }
        finally {
            if ( null != server ) {
                try {
                    // Close failures are ignored so they cannot replace the returned version or
                    // the exception already in flight.
                    server.close();
                }
                catch (Exception e) {
                    // squeltch.
                }
            }
        }
        return version;
    }

    /*
     * Call when SOAP is not responding.
     */
    private void soapUnavailable( long startTime, Exception e ) {
        // Start and end are sent back to back, with the duration measured from prepare's start
        // time and the cause wrapped under the unavailable key.
        getListener().onAccessorStart( "SOAP" );
        getListener().onAccessorEnd( "SOAP",
                                     Time.now() - startTime,
                                     AccessorResultType.UNAVAILABLE,
                                     new CheckerException( e, "tw.checker.soap.unavailable", null ) );
    }

    /**
     * Implement running accessors.
     *
     */
    public void run() {
        try {
            // All accessors share these credentials and the same listener instance.
            HostCredentials curHost = getHostCredentials();

            Thread hostThread = null;
            Thread logBundlesThread = null;
            Thread configBackupThread = null;
            Thread soapThread = null;
            Thread sshThread = null;
            // Each enabled accessor runs in its own thread, so this method's total time is set by
            // the slowest one it joins.
            if ( isHttpGetAccessor() ) {
                GetHostAccessor host = new GetHostAccessor( curHost );
                host.setListener( getListener() );
                hostThread = new Thread( host );
                hostThread.start();
            }
            if ( isSoapAccessor() ) {
                SoapAccessor soap = new SoapAccessor( curHost );
                soap.setListener( getListener() );
                soapThread = new Thread( soap );
                soapThread.start();
            }

            if ( isLogBundlesAccessor() ) {
                LogBundlesAccessor logBundles = new LogBundlesAccessor( curHost );
                logBundles.setListener( getListener() );
                logBundlesThread = new Thread( logBundles );
                logBundlesThread.start();
            }
            if ( isConfigBackupAccessor() ) {
                ConfigBackupAccessor configBackup = new ConfigBackupAccessor( curHost );
                configBackup.setListener( getListener() );
                configBackupThread = new Thread( configBackup );
                configBackupThread.start();
            }

            // Kept in a local so its result can be read once its thread has been joined.
            SshAccessor ssh = null;
            if ( isSshAccessor() ) {
                ssh = new SshAccessor( curHost );
                ssh.setRulesFile( getRulesFile() );
                ssh.setListener( getListener() );
                sshThread = new Thread( ssh );
                sshThread.start();
            }

            // These four threads are always awaited; whether to await the log bundle thread
            // depends on the SSH result checked below.
            if ( null != sshThread ) {
                sshThread.join();
            }
            if ( null != soapThread ) {
                soapThread.join();
            }
            if ( null != hostThread ) {
                hostThread.join();
            }
            if ( null != configBackupThread ) {
                configBackupThread.join();
            }

            // The result is read only after sshThread.join(), so it is the final value; when SSH
            // was off or failed, the log bundle thread is joined instead.
            if ( null != ssh && ssh.getResult() == AccessorResultType.FINISHED_SUCCESSFULLY ) {
                // if SSH succeeds, no need to continue inventory
                if ( null != logBundlesThread ) {
                    // Only sets the interrupt flag and does not wait, so run() can return while
                    // that thread is still running.
                    logBundlesThread.interrupt();
                }
            }
            else if ( null != logBundlesThread ) {
                logBundlesThread.join();
            }
        }
        catch (Exception e) {
            // An InterruptedException from a join, or any failure while building or starting
            // accessors, goes to the listener; run() itself never throws.
            getListener().onFatalError( new CheckerException( e, "tw.checker.app.accessRunner", null ) );
        }
    }

    public HostCredentials getHostCredentials() {
        return m_hostCredentials;
    }

    public void setHostCredentials(HostCredentials hostCredentials) {
        m_hostCredentials = hostCredentials;
    }

    public boolean isSshAccessor() {
        return m_sshAccessor;
    }

    public void setSshAccessor(boolean sshAccessor) {
        m_sshAccessor = sshAccessor;
    }

    public boolean isLogBundlesAccessor() {
        return m_logBundlesAccessor;
    }

    public void setLogBundlesAccessor(boolean logBundlesAccessor) {
        m_logBundlesAccessor = logBundlesAccessor;
    }

    public boolean isConfigBackupAccessor() {
        return m_configBackupAccessor;
    }

    public void setConfigBackupAccessor(boolean configBackupAccessor) {
        m_configBackupAccessor = configBackupAccessor;
    }

    public boolean isHttpGetAccessor() {
        return m_httpGetAccessor;
    }

    /**
     * prepare() sets this to false, so turning it on has to happen after preparation.
     */
    public void setHttpGetAccessor(boolean httpGetAccessor) {
        m_httpGetAccessor = httpGetAccessor;
    }

    public boolean isPrintDetail() {
        return m_printDetail;
    }

    /**
     * Only stored here; run() passes no print settings to the accessors it creates.
     */
    public void setPrintDetail(boolean printDetail) {
        m_printDetail = printDetail;
    }

    public boolean isPrintContent() {
        return m_printContent;
    }

    public void setPrintContent(boolean printContent) {
        m_printContent = printContent;
    }

    public ConfigCheckerListener getListener() {
        return m_listener;
    }

    public void setListener(ConfigCheckerListener listener) {
        m_listener = listener;
    }

    public String getRulesFile() {
        return m_rulesFile;
    }

    /**
     * Passed only to the SSH accessor in run(); the other accessors are not given it.
     */
    public void setRulesFile(String rulesFile) {
        m_rulesFile = rulesFile;
    }

    public boolean isSoapAccessor() {
        return m_soapAccessor;
    }

    /**
     * prepare() may change this, turning SOAP off for a non-embedded or unknown-version host.
     */
    public void setSoapAccessor( boolean soapAccessor ) {
        m_soapAccessor = soapAccessor;
    }



}
