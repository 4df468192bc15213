/*
 * Starts the desktop application. It reads an optional remote address from the command line and
 * exits early on screens smaller than 1024 by 768. It then wires a controller to a model factory
 * and a Swing view presenter, sends the start request, and keeps the main thread polling until the
 * controller stops running. Static helpers report the version, supported policies, default locale
 * and a distributor name read once from a bundled properties file.
 */
package com.soltatra.honeybee.ui;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.honeybee.ui.controller.HoneybeeController;
import com.soltatra.honeybee.ui.controller.HoneybeeControllerImpl;
import com.soltatra.honeybee.ui.controller.requests.StartApplicationRequest;
import com.soltatra.honeybee.ui.model.testrunner.HoneybeeModelFactory;
import com.soltatra.honeybee.ui.view.SwingViewPresenter;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/*
 * This class is the main() for Honeybee.
 */
public class HoneybeeUIApplication {

    static {
        // Registers this class's resources before main runs, so the string lookups below can
        // resolve their keys.
        ResourceManager.getInstance().addStandardResources( HoneybeeUIApplication.class );
    }

    /**
     * Cached distributor name; null until getDistributor has found a value.
     */
    protected static String sm_distributor = null;

    public static void main( String[] args ) throws Exception {
        // default value
        String remoteUrl = "http://www.vendor.example/config_check";

        // if specify a different url as parameter, use it instead
        if ( args.length > 0 ) {
            // Only the form "-r <address>" as the first two arguments replaces the default; any
            // other arguments are ignored.
            if ( args.length >= 2 && args[0].equals( "-r" ) ) {
                remoteUrl = args[1];
            }
        }

        Toolkit t = Toolkit.getDefaultToolkit();
        Dimension d = t.getScreenSize();

        // Either dimension below the minimum ends the program with exit status 0 after printing
        // the localized message; for example, a 1280 by 720 screen is rejected because its height
        // is under 768.
        if ( ( d.width < 1024 ) || ( d.height < 768 ) ) {
            System.err.println( ResourceManager.getInstance().getString( "tw.honeybee.resolution.too.low",
                    new Object[] { new Integer( 1024 ), new Integer( 768 ) } ) );
            System.exit( 0 );
        }

        HoneybeeController controller = HoneybeeControllerImpl.getInstance();
        controller.setModelFactory( new HoneybeeModelFactory( remoteUrl ) );
        controller.setViewPresenter( new SwingViewPresenter() );
        controller.handleRequest( new StartApplicationRequest() );

        // Polls every 200 ms so main does not return while the controller is running.
        while ( controller.isStillRunning() ) {
            try {
                Thread.sleep( 200 );
            } catch ( InterruptedException ex ) {
            }
        }
    }

    public static String getVersion() {
        return ResourceManager.getInstance().getString( "application.version" );
    }

    public static String getPolicies() {
        return ResourceManager.getInstance().getString( "supported.policies" );
    }

    /**
     * Returns the default locale's string form, such as en_US.
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * Reads the bundled distributor properties once and caches the result. A missing key gives the
     * built-in default, and any failure while reading also sets that default. If the resource is
     * absent, the field stays null, so null is returned and the lookup repeats on the next call.
     */
    public static String getDistributor() {
        if ( sm_distributor == null ) {
            final String TRIPWIRE = "tripwire";

            try {
                try ( InputStream in = HoneybeeUIApplication.class.getClassLoader().getResourceAsStream(
                        "com/soltatra/honeybee/ui/distributor.properties" ) ) {
                    if ( in != null ) {
                        Properties distributorProps = new Properties();
                        distributorProps.load( in );
                        sm_distributor = distributorProps.getProperty( "tw.honeybee.distributor", TRIPWIRE );
                    }
                }
            } catch ( Exception e ) {
                sm_distributor = TRIPWIRE;
            }

        }
        return sm_distributor;
    }

}
