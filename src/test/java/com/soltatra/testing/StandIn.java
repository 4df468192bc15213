package com.soltatra.testing;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import esxhost.EsxHost;

/**
 * Runs one stand-in ESX host at a time in the test JVM, on 127.0.0.2 (SOAP 443, SSH 22), and
 * captures what the program prints.
 */
public final class StandIn {
    public static final String HOST = "127.0.0.2";
    public static final String USER = "checker";
    public static final String PASSWORD = "checker-pass";
    public static final String ROOT_PASSWORD = "root-pass";

    private static EsxHost sm_host;
    private static String sm_name;

    private StandIn() {
    }

    /** Serves the named fixture (esx35, esx30, esx3i, notesx), starting it afresh when asked to. */
    public static synchronized void use(String name, boolean fresh) throws Exception {
        // Reuses the running host when the same fixture is asked for again, so any state it holds,
        // such as logged-in sessions, carries over unless fresh is set.
        if (name.equals(sm_name) && !fresh) {
            return;
        }
        // Stops the previous host first, because every fixture binds the same address and ports.
        if (sm_host != null) {
            sm_host.stop();
        }
        sm_host = new EsxHost(EsxHost.fixture(name));
        sm_host.start();
        sm_name = name;
    }

    /** How many SOAP sessions the stand-in has logged in now. */
    public static synchronized int loggedIn() {
        // Only valid after use; before that there is no host.
        return sm_host.loggedIn();
    }

    public static void use(String name) throws Exception {
        use(name, false);
    }

    public interface Action {
        void run() throws Exception;
    }

    /** What the action prints on System.out. */
    public static synchronized String capture(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // Also echoes the captured text to the real System.out, so it still appears in the test
        // output.
        out.print(buffer);
        return buffer.toString();
    }
}
