/*
 * Stand-in ESX host: no ESX 3.x host exists on these machines, so this plays one for the
 * checker's own code. It serves the VIM SOAP API over HTTPS (SoapServer) and an SSH service
 * console (ConsoleServer) on one address, from a fixture folder of plain data (stubs/esxhost/hosts/NAME):
 * host.properties, the host's files under files/, their owners and modes in modes.properties, and
 * for SOAP service-content.xml and inventory.xml.
 *
 * Settings (system properties): esxhost.address (127.0.0.2), esxhost.soapPort (443),
 * esxhost.sshPort (22), esxhost.user, esxhost.password, esxhost.rootPassword (over the fixture's),
 * esxhost.authorizedKeys (a file of public keys that may log in to the console).
 * Start: EsxHost FIXTURE_NAME_OR_FOLDER
 */
package esxhost;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class EsxHost {
    private final File m_root;
    private final Properties m_host = new Properties();
    private final Properties m_modes = new Properties();
    private SoapServer m_soap;
    private ConsoleServer m_console;

    public EsxHost(File fixture) throws IOException {
        m_root = fixture;
        load(m_host, new File(fixture, "host.properties"));
        File modes = new File(fixture, "modes.properties");
        if (modes.exists()) {
            load(m_modes, modes);
        }
        for (String name : new String[] { "user", "password", "rootPassword" }) {
            String value = System.getProperty("esxhost." + name);
            if (value != null) {
                m_host.setProperty(name, value);
            }
        }
    }

    /** A fixture by name, from stubs/esxhost/hosts, or a folder path. */
    public static File fixture(String name) {
        File folder = new File(name);
        if (folder.isDirectory()) {
            return folder;
        }
        File base = new File(System.getProperty("esxhost.fixtures", "stubs/esxhost/hosts"));
        return new File(base, name);
    }

    private static void load(Properties properties, File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
    }

    public String get(String key) {
        return m_host.getProperty(key);
    }

    /** The rest of every key that starts with the prefix, sorted. */
    public List<String> keys(String prefix) {
        List<String> keys = new ArrayList<String>();
        for (String key : m_host.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                keys.add(key.substring(prefix.length()));
            }
        }
        Collections.sort(keys);
        return keys;
    }

    public String address() {
        return System.getProperty("esxhost.address", "127.0.0.2");
    }

    public File getRoot() {
        return m_root;
    }

    /** The host's file at an absolute path, in the fixture's files/ folder. */
    public File file(String path) {
        return new File(new File(m_root, "files"), path);
    }

    /** "MODE OWNER GROUP" of a host path; directories default to 0755, files to 0644, owned by root. */
    public String[] mode(String path) {
        String mode = m_modes.getProperty(path);
        if (mode == null) {
            mode = (file(path).isDirectory() ? "0755" : "0644") + " root root";
        }
        return mode.trim().split("\\s+");
    }

    /** Every file below a host folder, as absolute host paths, sorted. */
    public List<String> files(String folder) {
        List<String> paths = new ArrayList<String>();
        String[] names = file(folder).list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                String path = (folder.endsWith("/") ? folder : folder + "/") + name;
                if (file(path).isDirectory()) {
                    paths.addAll(files(path));
                } else {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    public byte[] read(String path) throws IOException {
        return Files.readAllBytes(file(path).toPath());
    }

    public synchronized void start() throws Exception {
        if (m_host.getProperty("soapNamespace") != null) {
            m_soap = new SoapServer(this, Integer.getInteger("esxhost.soapPort", 443));
        }
        if (Boolean.parseBoolean(m_host.getProperty("ssh", "true"))) {
            m_console = new ConsoleServer(this, Integer.getInteger("esxhost.sshPort", 22));
        }
    }

    /** How many SOAP sessions are logged in now. */
    public synchronized int loggedIn() {
        return m_soap == null ? 0 : m_soap.loggedIn();
    }

    public synchronized void stop() throws IOException {
        if (m_soap != null) {
            m_soap.stop();
        }
        if (m_console != null) {
            m_console.stop();
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: EsxHost esx35|esx30|esx3i|notesx|FIXTURE_FOLDER");
            System.exit(2);
        }
        EsxHost host = new EsxHost(fixture(args[0]));
        host.start();
        System.out.println("Stand-in ESX host " + args[0] + " on " + host.address()
                + (host.m_soap != null ? " SOAP https port " + Integer.getInteger("esxhost.soapPort", 443) : "")
                + (host.m_console != null ? " SSH port " + Integer.getInteger("esxhost.sshPort", 22) : "")
                + "; user " + host.get("user"));
        Thread.currentThread().join();
    }
}
