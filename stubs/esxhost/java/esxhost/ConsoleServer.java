/*
 * Stand-in ESX host, SSH service console (see EsxHost): Apache MINA sshd serves the protocol; a
 * small interpreter plays the shell. It logs in the host's user by password (or a key listed in
 * esxhost.authorizedKeys), prints a prompt, runs `su -` with the root password, /bin/bash
 * here-documents, echo, and the commands the rules files send (/bin/cat, /bin/ls -la,
 * /bin/uname -a, /usr/bin/vmware -v) over the fixture's files, and exit. On a pty (TERM set) it
 * echoes input lines as the shell's line editor does and ends lines with \r\n.
 */
package esxhost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.config.keys.AuthorizedKeysAuthenticator;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class ConsoleServer {
    private final SshServer m_server;

    public ConsoleServer(final EsxHost host, int port) throws IOException {
        m_server = SshServer.setUpDefaultServer();
        m_server.setHost(host.address());
        m_server.setPort(port);
        m_server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        m_server.setPasswordAuthenticator((user, password, session) ->
                user.equals(host.get("user")) && password.equals(host.get("password")));
        String keys = System.getProperty("esxhost.authorizedKeys");
        if (keys != null) {
            AuthorizedKeysAuthenticator authorized = new AuthorizedKeysAuthenticator(Paths.get(keys));
            m_server.setPublickeyAuthenticator((user, key, session) ->
                    user.equals(host.get("user")) && authorized.authenticate(user, key, session));
        }
        m_server.setShellFactory(channel -> new Shell(host));
        m_server.start();
    }

    public void stop() throws IOException {
        m_server.stop(true);
    }

    static class Shell implements Command, Runnable {
        private final EsxHost m_host;
        private InputStream m_in;
        private OutputStream m_out;
        private ExitCallback m_exit;
        private boolean m_pty;
        private String m_user;
        private boolean m_root;
        private boolean m_readingRootPassword;
        private String m_hereDocMarker;
        private final List<String> m_hereDoc = new ArrayList<String>();

        Shell(EsxHost host) {
            m_host = host;
        }

        public void setInputStream(InputStream in) {
            m_in = in;
        }

        public void setOutputStream(OutputStream out) {
            m_out = out;
        }

        /**
         * Standard error is dropped here, so error lines such as "command not found" go to the
         * output stream, whereas bash writes them to standard error; without a pty, a client that
         * reads the two streams separately finds them on standard output.
         */
        public void setErrorStream(OutputStream err) {
        }

        public void setExitCallback(ExitCallback callback) {
            m_exit = callback;
        }

        public void start(ChannelSession channel, Environment env) {
            m_pty = env.getEnv().get(Environment.ENV_TERM) != null;
            m_user = channel.getSession().getUsername();
            m_root = "root".equals(m_user);
            Thread thread = new Thread(this, "esx-console");
            thread.setDaemon(true);
            thread.start();
        }

        public void destroy(ChannelSession channel) {
        }

        public void run() {
            try {
                prompt();
                ByteArrayOutputStream line = new ByteArrayOutputStream();
                for (int b; (b = m_in.read()) != -1;) {
                    if (b == '\n') {
                        if (!line(line.toString("ISO-8859-1"))) {
                            break;
                        }
                        line.reset();
                    } else if (b != '\r') {
                        line.write(b);
                    }
                }
            } catch (IOException e) {
                // the client went away
            }
            m_exit.onExit(0);
        }

        /** Handles one input line; false ends the session. */
        private boolean line(String line) throws IOException {
            if (m_readingRootPassword) {
                m_readingRootPassword = false;
                print("\n");
                if (line.equals(m_host.get("rootPassword"))) {
                    m_root = true;
                } else {
                    print("su: incorrect password\n");
                }
                prompt();
                return true;
            }
            if (m_pty) {
                print(line + "\n");
            }
            if (m_hereDocMarker != null) {
                if (line.trim().equals(m_hereDocMarker)) {
                    m_hereDocMarker = null;
                    for (String command : m_hereDoc) {
                        run(command);
                    }
                    m_hereDoc.clear();
                    prompt();
                } else {
                    m_hereDoc.add(line);
                    print("> ");
                }
                return true;
            }
            String command = line.trim();
            if (command.equals("su -")) {
                if (!m_root) {
                    print("Password: ");
                    m_readingRootPassword = true;
                    return true;
                }
            } else if (command.equals("exit")) {
                if (!m_root || "root".equals(m_user)) {
                    return false;
                }
                m_root = false;
            } else if (command.matches("/bin/bash *<< *\"?\\w+\"?")) {
                m_hereDocMarker = command.substring(command.indexOf("<<") + 2).replace("\"", "").trim();
                print("> ");
                return true;
            } else if (command.length() > 0) {
                run(command);
            }
            prompt();
            return true;
        }

        private void prompt() throws IOException {
            print(m_root ? "[root@" + m_host.get("hostname") + " root]# " : "[" + m_user + "@" + m_host.get("hostname") + " " + m_user + "]$ ");
        }

        private void run(String command) throws IOException {
            String[] words = command.trim().split("\\s+");
            String name = words[0];
            List<String> args = Arrays.asList(words).subList(1, words.length);
            if (name.equals("echo") || name.equals("/bin/echo")) {
                // Words are rejoined with single spaces, with no quote removal or expansion, so
                // echo "a  b" prints "a b" with its quotes kept, unlike bash, which prints a  b
                // without quotes.
                print(String.join(" ", args) + "\n");
            } else if (name.equals("/bin/cat")) {
                for (String path : args) {
                    cat(path);
                }
            } else if (name.equals("/bin/ls") && args.size() == 2 && args.get(0).equals("-la")) {
                list(args.get(1));
            } else if (name.equals("/bin/uname") && args.equals(Arrays.asList("-a"))) {
                print(m_host.get("uname") + "\n");
            } else if (name.equals("/usr/bin/vmware") && args.equals(Arrays.asList("-v")) && m_host.get("vmware") != null) {
                print(m_host.get("vmware") + "\n");
            } else if (name.startsWith("/")) {
                print("-bash: " + name + ": No such file or directory\n");
            } else {
                print("-bash: " + name + ": command not found\n");
            }
        }

        private void cat(String path) throws IOException {
            File file = m_host.file(path);
            if (!file.exists()) {
                print("/bin/cat: " + path + ": No such file or directory\n");
            } else if (file.isDirectory()) {
                print("/bin/cat: " + path + ": Is a directory\n");
            } else if (!m_root && m_host.mode(path)[0].endsWith("00")) {
                print("/bin/cat: " + path + ": Permission denied\n");
            } else {
                String text = new String(m_host.read(path), StandardCharsets.ISO_8859_1);
                print(text.endsWith("\n") || text.isEmpty() ? text : text + "\n");
            }
        }

        private void list(String path) throws IOException {
            File file = m_host.file(path);
            if (!file.exists()) {
                print("/bin/ls: " + path + ": No such file or directory\n");
                return;
            }
            if (!file.isDirectory()) {
                print(listing(path, path) + "\n");
                return;
            }
            String[] names = file.list();
            Arrays.sort(names);
            StringBuilder out = new StringBuilder();
            long blocks = 8;
            out.append(listing(path, ".")).append('\n');
            out.append(listing(path.equals("/") ? "/" : new File(path).getParent(), "..")).append('\n');
            for (String name : names) {
                String child = (path.endsWith("/") ? path : path + "/") + name;
                blocks += (m_host.file(child).length() + 4095) / 4096 * 4;
                out.append(listing(child, name)).append('\n');
            }
            print("total " + blocks + "\n" + out);
        }

        /** One `ls -l` line for a host path, under the given name. */
        private String listing(String path, String name) {
            File file = m_host.file(path);
            String[] mode = m_host.mode(path);
            long size = file.isDirectory() ? 4096 : file.length();
            // Every entry shows the same fixed date, with a link count of 2 for directories and 1
            // for files, where ls prints each file's own modification time and link count.
            return String.format("%s %3d %-8s %-8s %8d Jan 15  2008 %s",
                    permissions(file.isDirectory(), Integer.parseInt(mode[0], 8)), file.isDirectory() ? 2 : 1, mode[1], mode[2], size, name);
        }

        static String permissions(boolean directory, int mode) {
            StringBuilder text = new StringBuilder(directory ? "d" : "-");
            String letters = "rwxrwxrwx";
            for (int bit = 0; bit < 9; bit++) {
                text.append((mode & (0400 >> bit)) != 0 ? letters.charAt(bit) : '-');
            }
            return text.toString();
        }

        private void print(String text) throws IOException {
            m_out.write((m_pty ? text.replace("\n", "\r\n") : text).getBytes(StandardCharsets.ISO_8859_1));
            m_out.flush();
        }
    }
}
