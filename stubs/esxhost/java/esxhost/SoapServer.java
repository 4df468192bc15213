/*
 * Stand-in ESX host, VIM SOAP API over HTTPS (see EsxHost), on a self-signed key that keytool
 * makes at start. /sdk answers RetrieveServiceContent (which opens the session cookie), Login,
 * Logout, RetrieveProperties (the property collector follows the request's traversal specs over
 * the fixture's inventory.xml and returns the requested properties), BackupFirmwareConfiguration
 * and GenerateLogBundles_Task (a Task whose info names the bundle). With a logged-in session's
 * cookie, GET /host/NAME serves a host file (host.properties url./host/NAME) and /downloads/ the
 * .tgz archives, built from the host's files. A request in another namespace than the fixture's
 * soapNamespace gets the fault an older host gives.
 */
package esxhost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class SoapServer {
    private static final String COOKIE = "vmware_soap_session";

    private final EsxHost m_host;
    private final HttpsServer m_server;
    /** Session cookie value to its logged-in user, or "" before Login. */
    private final Map<String, String> m_sessions = new HashMap<String, String>();
    /** Managed objects by id: their type and their properties' propSet elements by name. */
    private final Map<String, ManagedObject> m_inventory = new LinkedHashMap<String, ManagedObject>();
    private int m_tasks;

    public SoapServer(EsxHost host, int port) throws Exception {
        m_host = host;
        File inventory = new File(host.getRoot(), "inventory.xml");
        if (inventory.exists()) {
            for (Element object : children(parse(new FileInputStream(inventory)).getDocumentElement(), "object")) {
                add(object);
            }
        }
        m_server = HttpsServer.create(new InetSocketAddress(host.address(), port), 50);
        m_server.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
        m_server.createContext("/sdk", this::soap);
        m_server.createContext("/host", this::hostFile);
        m_server.createContext("/downloads/", this::download);
        m_server.start();
    }

    public void stop() {
        m_server.stop(0);
    }

    private static SSLContext selfSigned() throws Exception {
        File store = File.createTempFile("esxhost", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "esx", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=esx.stand-in", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "stand-in").redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "stand-in".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    // ---------------------------------------------------------------- SOAP

    private void soap(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        try {
            Element call = firstChild(children(parse(exchange.getRequestBody()).getDocumentElement(), "Body").get(0));
            String operation = call.getLocalName();
            String session = session(exchange);
            if (!m_host.get("soapNamespace").equals(call.getNamespaceURI())) {
                throw new Fault(null, "Unsupported namespace in content of SOAP Body");
            }
            if (operation.equals("RetrieveServiceContent")) {
                if (session == null) {
                    session = UUID.randomUUID().toString();
                    synchronized (m_sessions) {
                        m_sessions.put(session, "");
                    }
                    exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=\"" + session + "\"; Path=/");
                }
                answer = "<returnval>" + new String(Files.readAllBytes(new File(m_host.getRoot(), "service-content.xml").toPath()), StandardCharsets.UTF_8) + "</returnval>";
            } else if (session == null) {
                throw new Fault("NotAuthenticated", "The session is not authenticated.");
            } else if (operation.equals("Login")) {
                answer = login(session, text(call, "userName"), text(call, "password"));
            } else if (user(session) == null) {
                throw new Fault("NotAuthenticated", "The session is not authenticated.");
            } else if (operation.equals("Logout")) {
                synchronized (m_sessions) {
                    m_sessions.put(session, "");
                }
                answer = "";
            } else if (operation.equals("RetrieveProperties")) {
                answer = retrieveProperties(call);
            } else if (operation.equals("BackupFirmwareConfiguration")) {
                answer = "<returnval>https://*/downloads/configBundle-" + m_host.get("hostname") + ".tgz</returnval>";
            } else if (operation.equals("GenerateLogBundles_Task")) {
                // The task is stored as already finished, in state success with equal queue, start
                // and complete times, so a caller polling it never sees the queued or running
                // states that a real host's task can report first.
                answer = "<returnval type=\"Task\">" + logBundleTask() + "</returnval>";
            } else {
                throw new Fault("NotImplemented", operation + " is not implemented by this host.");
            }
            answer = "<" + operation + "Response xmlns=\"" + call.getNamespaceURI() + "\">" + answer + "</" + operation + "Response>";
        } catch (Fault fault) {
            status = 500;
            answer = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + fault.getMessage() + "</faultstring>"
                    + (fault.m_type == null ? "" : "<detail><" + fault.m_type + "Fault xmlns=\"urn:vim25\" xsi:type=\"" + fault.m_type + "\"></" + fault.m_type + "Fault></detail>")
                    + "</soapenv:Fault>";
        } catch (Exception e) {
            status = 500;
            answer = "<soapenv:Fault><faultcode>ClientFaultCode</faultcode><faultstring>" + e + "</faultstring></soapenv:Fault>";
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n<soapenv:Body>\n"
                + answer + "\n</soapenv:Body>\n</soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        send(exchange, status, body);
    }

    private String login(String session, String user, String password) throws Fault {
        if (!m_host.get("user").equals(user) || !m_host.get("password").equals(password)) {
            throw new Fault("InvalidLogin", "Cannot complete login due to an incorrect user name or password.");
        }
        synchronized (m_sessions) {
            m_sessions.put(session, user);
        }
        String now = Instant.now().toString();
        return "<returnval><key>" + session + "</key><userName>" + user + "</userName><fullName>" + user + "</fullName>"
                + "<loginTime>" + now + "</loginTime><lastActiveTime>" + now + "</lastActiveTime>"
                + "<locale>en</locale><messageLocale>en</messageLocale></returnval>";
    }

    private synchronized String logBundleTask() throws Exception {
        String id = "task-" + (++m_tasks);
        String now = Instant.now().toString();
        add(parse(new ByteArrayInputStream(("<object xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" type=\"Task\" id=\"" + id + "\">"
                + "<propSet><name>info</name><val xsi:type=\"TaskInfo\"><key>" + id + "</key><task type=\"Task\">" + id + "</task>"
                + "<name>GenerateLogBundles_Task</name><descriptionId>DiagnosticManager.generateLogBundles</descriptionId>"
                + "<state>success</state><cancelled>false</cancelled><cancelable>false</cancelable>"
                + "<result xsi:type=\"ArrayOfDiagnosticManagerBundleInfo\"><DiagnosticManagerBundleInfo xsi:type=\"DiagnosticManagerBundleInfo\">"
                + "<url>https://*/downloads/logBundle-" + id + ".tgz</url></DiagnosticManagerBundleInfo></result>"
                + "<queueTime>" + now + "</queueTime><startTime>" + now + "</startTime><completeTime>" + now + "</completeTime>"
                + "<eventChainId>" + m_tasks + "</eventChainId></val></propSet></object>").getBytes(StandardCharsets.UTF_8))).getDocumentElement());
        return id;
    }

    private String retrieveProperties(Element call) throws Exception {
        StringBuilder answer = new StringBuilder();
        for (Element filter : children(call, "specSet")) {
            Map<String, Element> named = new HashMap<String, Element>();
            for (Element objectSet : children(filter, "objectSet")) {
                nameSpecs(objectSet, named);
            }
            Set<String> reached = new LinkedHashSet<String>();
            for (Element objectSet : children(filter, "objectSet")) {
                traverse(text(objectSet, "obj"), "true".equals(text(objectSet, "skip")), children(objectSet, "selectSet"), named, reached, new HashSet<String>());
            }
            for (String id : reached) {
                ManagedObject object = m_inventory.get(id);
                for (Element propSpec : children(filter, "propSet")) {
                    if (object != null && object.m_type.equals(text(propSpec, "type"))) {
                        answer.append("<returnval><obj type=\"").append(object.m_type).append("\">").append(id).append("</obj>");
                        boolean all = "true".equals(text(propSpec, "all"));
                        for (Map.Entry<String, Element> property : object.m_properties.entrySet()) {
                            if (all || texts(propSpec, "pathSet").contains(property.getKey())) {
                                answer.append(serialize(property.getValue()));
                            }
                        }
                        answer.append("</returnval>");
                    }
                }
            }
        }
        return answer.toString();
    }

    /** Every traversal spec with a name, anywhere in the request, by name. */
    private static void nameSpecs(Element parent, Map<String, Element> named) {
        for (Element select : children(parent, "selectSet")) {
            if (!children(select, "path").isEmpty() && text(select, "name") != null) {
                named.put(text(select, "name"), select);
            }
            nameSpecs(select, named);
        }
    }

    private void traverse(String id, boolean skip, List<Element> selects, Map<String, Element> named, Set<String> reached, Set<String> walked) {
        if (!skip) {
            reached.add(id);
        }
        ManagedObject object = m_inventory.get(id);
        if (object == null) {
            return;
        }
        for (Element select : selects) {
            Element spec = children(select, "path").isEmpty() ? named.get(text(select, "name")) : select;
            if (spec == null || !object.m_type.equals(text(spec, "type")) || !walked.add(id + "/" + text(spec, "name"))) {
                continue;
            }
            Element property = object.m_properties.get(text(spec, "path"));
            if (property == null) {
                continue;
            }
            Element value = children(property, "val").get(0);
            List<Element> references = value.hasAttribute("type") ? List.of(value) : children(value, null);
            for (Element reference : references) {
                traverse(reference.getTextContent().trim(), "true".equals(text(spec, "skip")), children(spec, "selectSet"), named, reached, walked);
            }
        }
    }

    private void add(Element object) {
        ManagedObject managed = new ManagedObject(object.getAttribute("type"));
        for (Element property : children(object, "propSet")) {
            managed.m_properties.put(text(property, "name"), property);
        }
        m_inventory.put(object.getAttribute("id"), managed);
    }

    private static class ManagedObject {
        final String m_type;
        final Map<String, Element> m_properties = new LinkedHashMap<String, Element>();

        ManagedObject(String type) {
            m_type = type;
        }
    }

    private static class Fault extends Exception {
        private static final long serialVersionUID = 1L;
        final String m_type;

        Fault(String type, String message) {
            super(message);
            m_type = type;
        }
    }

    // ---------------------------------------------------------------- files

    private void hostFile(HttpExchange exchange) throws IOException {
        if (user(session(exchange)) == null) {
            send(exchange, 401, new byte[0]);
            return;
        }
        String name = exchange.getRequestURI().getPath().replaceFirst("^/host/?", "");
        if (name.isEmpty()) {
            StringBuilder listing = new StringBuilder("<html><body><ul>\n");
            for (String key : m_host.keys("url./host/")) {
                listing.append("<li><a href=\"/host/").append(key).append("\">").append(key).append("</a></li>\n");
            }
            send(exchange, 200, listing.append("</ul></body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = m_host.get("url./host/" + name);
        if (path == null || !m_host.file(path).isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, m_host.read(path));
        }
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/downloads/".length());
        if (user(session(exchange)) == null) {
            send(exchange, 401, new byte[0]);
        } else if (name.startsWith("configBundle-") && name.endsWith(".tgz")) {
            send(exchange, 200, archive(""));
        } else if (name.startsWith("logBundle-") && name.endsWith(".tgz")) {
            send(exchange, 200, archive(name.substring(0, name.length() - 4) + "/"));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    /** A gzipped tar of the host's files below the given folder name, with their owners and modes. */
    private byte[] archive(String folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (TarOutputStream tar = new TarOutputStream(new GZIPOutputStream(bytes))) {
            tar.setLongFileMode(TarOutputStream.LONGFILE_GNU);
            if (!folder.isEmpty()) {
                TarEntry entry = new TarEntry(folder);
                tar.putNextEntry(entry);
                tar.closeEntry();
            }
            for (String path : m_host.files("/")) {
                byte[] content = m_host.read(path);
                String[] mode = m_host.mode(path);
                TarEntry entry = new TarEntry(folder + path.substring(1));
                entry.setMode(Integer.parseInt(mode[0], 8));
                entry.setUserName(mode[1]);
                entry.setGroupName(mode[2]);
                entry.setSize(content.length);
                tar.putNextEntry(entry);
                tar.write(content);
                tar.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(COOKIE)) {
                return pair[1].replace("\"", "");
            }
        }
        return null;
    }

    /** How many sessions are logged in now. */
    int loggedIn() {
        synchronized (m_sessions) {
            int count = 0;
            for (String user : m_sessions.values()) {
                count += user.isEmpty() ? 0 : 1;
            }
            return count;
        }
    }

    /** The session's logged-in user, or null. */
    private String user(String session) {
        synchronized (m_sessions) {
            String user = session == null ? null : m_sessions.get(session);
            return user == null || user.isEmpty() ? null : user;
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            return factory.newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
    }

    private static String serialize(Node node) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter out = new StringWriter();
        transformer.transform(new DOMSource(node), new StreamResult(out));
        return out.toString();
    }

    /** Child elements with the local name, or all with null. */
    private static List<Element> children(Element parent, String name) {
        List<Element> found = new ArrayList<Element>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && (name == null || name.equals(local(child)))) {
                found.add((Element) child);
            }
        }
        return found;
    }

    private static String local(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static Element firstChild(Element parent) {
        return children(parent, null).get(0);
    }

    private static String text(Element parent, String name) {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0).getTextContent().trim();
    }

    private static List<String> texts(Element parent, String name) {
        List<String> found = new ArrayList<String>();
        for (Element element : children(parent, name)) {
            found.add(element.getTextContent().trim());
        }
        return found;
    }
}
