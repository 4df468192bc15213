/*
 * Tests SSHChannel, built from Properties keyed by SSHParameters, against two kinds of server. One
 * is the host that StandIn.use selects, set to accept a public key from the file named by the
 * esxhost.authorizedKeys property. The others are Apache SSHD servers on a free loopback port that
 * accept any password: one is set up without session channels, and one has a shell that writes
 * lines with pauses between them. The tests cover key login with a passphrase, a refused shell on
 * repeated connects, and a read that collects output spread over time.
 */
package com.soltatra.ipdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.forward.DirectTcpipFactory;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.AfterClass;
import org.junit.Test;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;
import com.soltatra.space.core.SpaceException;
import com.soltatra.testing.StandIn;

/** The SSH client replacement against the stand-in's service console. */
public class SshConsoleTest {

    @AfterClass
    public static void forgetKeys() {
        // The property is set in a test, so clearing it keeps the key file from applying to other
        // classes.
        System.clearProperty("esxhost.authorizedKeys");
    }

    @Test
    public void publicKeyLoginWithPortAndPassphrase() throws Exception {
        // A relative folder, so the keys are written under target in the working directory.
        File dir = new File("target/ssh-key");
        dir.mkdirs();
        KeyPair pair = KeyPair.genKeyPair(new JSch(), KeyPair.RSA, 2048);
        // The private key is encrypted with the passphrase "secret", which KEY_PASSPHRASE below
        // must match.
        pair.writePrivateKey(new File(dir, "id_rsa").getPath(), "secret".getBytes());
        pair.writePublicKey(new File(dir, "authorized_keys").getPath(), "checker");
        System.setProperty("esxhost.authorizedKeys", new File(dir, "authorized_keys").getPath());
        StandIn.use("esx35", true);

        Properties properties = new Properties();
        properties.setProperty(SSHParameters.HOST, StandIn.HOST);
        properties.setProperty(SSHParameters.PORT, "22");
        properties.setProperty(SSHParameters.USER, StandIn.USER);
        properties.setProperty(SSHParameters.KEY_FILE, new File(dir, "id_rsa").getPath());
        properties.setProperty(SSHParameters.KEY_PASSPHRASE, "secret");
        SSHChannel channel = new SSHChannel(properties);
        channel.connect();
        channel.writeLine("/bin/uname -a", false);
        String[] lines = channel.read();
        channel.close();
        // Containment rather than equality is checked, so other lines read along with uname's
        // output don't matter.
        assertTrue(Arrays.toString(lines), Arrays.asList(lines).contains(
                "Linux esx35.stand-in 2.4.21-57.ELvmnix #1 Tue Aug 12 17:28:03 PDT 2008 i686 i686 i386 GNU/Linux"));

        // The same key with a wrong passphrase must fail on connect, with "Wrong passphrase" in
        // the SpaceException's message.
        properties.setProperty(SSHParameters.KEY_PASSPHRASE, "wrong");
        try {
            new SSHChannel(properties).connect();
            fail();
        } catch (SpaceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Wrong passphrase"));
        }
    }

    static Properties login(String host, int port, String password) {
        Properties properties = new Properties();
        properties.setProperty(SSHParameters.HOST, host);
        // Properties holds strings, so the port is stored as text.
        properties.setProperty(SSHParameters.PORT, "" + port);
        properties.setProperty(SSHParameters.USER, StandIn.USER);
        properties.setProperty(SSHParameters.PASSWORD, password);
        return properties;
    }

    /** A server on loopback that lets every login in. */
    static SshServer server() throws Exception {
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 asks for a free port, which getPort reads back after start.
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Every user and password is accepted.
        server.setPasswordAuthenticator((user, password, session) -> true);
        return server;
    }

    @Test
    public void refusedShellFailsEveryConnect() throws Exception {
        SshServer server = server();
        // Only forwarding channels, so the shell's session channel is refused.
        server.setChannelFactories(Collections.singletonList(DirectTcpipFactory.INSTANCE));
        server.start();
        try {
            SSHChannel channel = new SSHChannel(login("127.0.0.1", server.getPort(), StandIn.PASSWORD));
            // Connecting twice on the same object checks that a failed connect leaves it in a
            // state where the next connect fails the same way.
            for (int ii = 0; ii < 2; ii++) {
                try {
                    channel.connect();
                    fail();
                } catch (SpaceException e) {
                    assertTrue(e.getMessage(), e.getMessage().contains("shell"));
                }
            }
        } finally {
            server.stop();
        }
    }

    /** A shell that prints a line every 600 ms, more often than the channel's 1000 ms timeout. */
    static class SlowShell implements Command {
        /**
         * Set by the server before start, then written from the thread that start opens.
         */
        private OutputStream m_out;

        public void setInputStream(InputStream in) {
        }

        public void setOutputStream(OutputStream out) {
            m_out = out;
        }

        public void setErrorStream(OutputStream err) {
        }

        public void setExitCallback(ExitCallback callback) {
        }

        public void start(ChannelSession channel, Environment environment) {
            // Writing on its own thread lets start return at once; each line is followed by a 600
            // ms pause, so "c" comes about 1.2 s after "a".
            new Thread(() -> {
                try {
                    for (String line : new String[] { "a", "b", "c" }) {
                        m_out.write((line + "\n").getBytes());
                        m_out.flush();
                        Thread.sleep(600);
                    }
                } catch (Exception ignore) {
                }
            }).start();
        }

        public void destroy(ChannelSession channel) {
        }
    }

    @Test
    public void readWaitsUntilTheTextStops() throws Exception {
        SshServer server = server();
        server.setShellFactory(channel -> new SlowShell());
        server.start();
        try {
            SSHChannel channel = new SSHChannel(login("127.0.0.1", server.getPort(), StandIn.PASSWORD));
            channel.connect();
            // All three lines must come back from one read, so read has to keep waiting through
            // the 600 ms gaps instead of returning after the first line.
            assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(channel.read()));
            channel.close();
        } finally {
            server.stop();
        }
    }
}
