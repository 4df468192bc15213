package com.soltatra.checker.accessor;

import com.soltatra.checker.app.xml.Param;
import com.soltatra.checker.app.xml.Rule;
import com.soltatra.checker.app.xml.Rules;
import com.soltatra.checker.app.xml.SshRule;
import com.soltatra.checker.app.xml.SshRules;
import com.soltatra.checker.app.xml.parser.SshRuleParser;
import com.soltatra.checker.app.xml.parser.SshRulesParser;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.common.util.ArrayUtil;
import com.soltatra.common.util.FileUtil;
import com.soltatra.common.util.ResourceManager;
import com.soltatra.common.util.StreamUtil;
import com.soltatra.common.util.xml.AbstractXmlInputFormat;
import com.soltatra.common.util.xml.XmlDuplicateIdException;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.common.util.xml.XmlInputFormat;
import com.soltatra.common.util.xml.XmlMissingTagException;
import com.soltatra.common.util.xml.XmlNoParserForElementException;
import com.soltatra.ipdevice.NetworkDeviceException;
import com.soltatra.ipdevice.SSHChannel;
import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.xml.GlobalXmlInputFormat;
import com.soltatra.vmware.api.HostCredentials;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Functions to retrieve SSH components from hosts.
 */
public class SshAccessor extends BaseAccessor
{
    /** Symbolic name this transport registers itself as */
    public static final String ACCESSOR_NAME = "SSH";

    /** Number of seconds to wait for timing out reads */
    final int READ_TIMEOUT = 10;

    final int COMMAND_TIMEOUT = 500;

    static
    {
        // This runs once, when the class is loaded.
        ResourceManager.getInstance().addStandardResources(SshAccessor.class);
    }

    /** Number of lines returned from a read */
    private int totLines;

    // Rules from XML file
    private String m_rulesFile;
    private List<SshRule> m_sshRules;

    /**
     * Construct an SSH component collector.
     *
     * @param   hostCredentials         info required to authenticate on host
     * @throws  CheckerException        Problem with hostCredentials
     */
    public SshAccessor(HostCredentials hostCredentials)
        throws CheckerException
    {
        setHostCredentials(hostCredentials);
    }
    
    /**
     * Accessor method to the name of the transport, so it can be registered.
     * 
     * @return Name of transport
     */
    public String getName()
    {
        return ACCESSOR_NAME;
    }

    /**
     * Detects whether a filename is on the classpath or an absolute file name.
     * Returns an appropriate reader for each case.
     *
     * @param filename  filename to check
     * @return  Reader object to read specified file
     * @throws IOException if problem with opening the specified file
     */
    private Reader getReader(String filename) throws IOException
    {
        Reader reader;
        
        ClassLoader loader = getClass().getClassLoader();
        // The classpath is searched first, and a filesystem path is tried only when no resource of
        // that name exists.
        InputStream in = loader.getResourceAsStream(filename);
        
        if (null == in)
        {
            // Not on class path, try as an abs file name
            File file = new File(filename);
            reader = FileUtil.getUnicodeReader(file, true); 
        }
        else
        {
            reader = FileUtil.getUnicodeReader(in, true);
        }
        
        return reader;
    }
    
    public static void install(AbstractXmlInputFormat mgr)
    {
        // processRulesFile reads with the global format, so these parsers have to be installed
        // there for SshRules and SshRule elements to be recognised.
        mgr.addParser(new SshRulesParser());
        mgr.addParser(new SshRuleParser());
    }

    /**
     * Processes the XML file containing rules selected by the user
     * and sets the SSH rules obtained from the file
     * 
     * @throws CheckerException if a problem prevents the processing
     *      of the rules file
     */
    private void processRulesFile()
        throws CheckerException
    {
        Reader input;
        String filename;
        Object parsedObj;
        
        filename = getRulesFile();
        
        if (null == filename)
        {
            // Without a rules file the current rule list is left as it is.
            return;
        }
        
        XmlInputFormat formats = GlobalXmlInputFormat.getInstance();
    
        try
        {
            input = getReader(filename);
        }
        catch (FileNotFoundException e)
        {
            throw new CheckerException(e, "tw.checker.app.loadRulesFile", 
                    ArrayUtil.EMPTY_OBJECTS);
        }
        catch (IOException e)
        {
            throw new CheckerException(e, "tw.checker.app.loadRulesFile", 
                    ArrayUtil.EMPTY_OBJECTS);            
        }
        
        /* process the rules file */
        try
        {
            // This is created inside the try, so the finally block closes the reader even when
            // parsing fails.
            XmlInputContext context = new XmlInputContext(input, formats);
            
            // Each SshRules or Rules element replaces the rule list, so the last one in the file
            // wins. Other recognised elements are ignored.
            while (context.detectElementStart())
            {
                try
                {
                    parsedObj = context.maybeParseObjectElement(); 

                    if (parsedObj instanceof SshRules)
                    {
                        /* Just a single SshRules to process */
                        SshRules sshRules = (SshRules)parsedObj;
                        setSshRules(sshRules.getSshRules());
                    }
                    else if (parsedObj instanceof Rules)
                    {
                        /* Rules objects found instead, process them */
                        List<SshRule> sshRules = processRules(parsedObj);
                        setSshRules(sshRules);
                    }
                }
                catch (XmlNoParserForElementException e)
                {
                    // we reached an XML element that we were not expecting
                    throw new CheckerException(e,
                            "tw.checker.app.unexpectedElementInRuleFile", null);
                }
                
            }
        }
        catch (XmlMissingTagException e)
        {
            throw new CheckerException(e,
                    "tw.checker.app.missingElementInRuleFile", null);            
        }
        catch (XmlDuplicateIdException e)
        {
            throw new CheckerException(e,
                    "tw.checker.app.duplicateElementInRuleFile", null);
        }
        catch (XmlException e)
        {
            throw new CheckerException(e,
                    "tw.checker.app.parseRuleFile", null);
        }
        catch (IOException e)
        {
            throw new CheckerException(e,
                    "tw.checker.app.readRuleFile", null);            
        }
        finally
        {
            StreamUtil.close(input);
        }
    }
    
    /**
     * Processes and retrieves the SSH commands or files
     * from the rules list
     * 
     * @param   o Object containing the rules
     * @return  List containing the commandlines and
     *          their logical names, or the file(s) to retrieve
     */
    private List<SshRule> processRules(Object o)
    {
        List<SshRule> sshRules = new ArrayList<SshRule>();
        
        Rules rules = (Rules)o;
        List<Rule> ruleList = rules.getRules();
        
        for (Rule curRule : ruleList)
        {
            String command = null;
            String elementName = null;
            String fileList = null;
            
            HashMap<String, Param> paramList =
                curRule.getParameters().getParams();
            // With no parameters, command and fileList stay null, and the rule is reported as a
            // problem below.
            if ((null != paramList) && (!paramList.isEmpty()))
            {
                for (String key : paramList.keySet())
                {
                    if (key.equals("command"))
                    {
                        command = paramList.get(key).getContent();
                    }
                    else if (key.equals("elementName"))
                    {
                        elementName = paramList.get(key).getContent();
                    }
                    else if (key.equals("fileName"))
                    {
                        fileList = paramList.get(key).getContent();
                    }
                }
            }
                
            // command takes priority over fileName. fileName is used only when no command
            // parameter is present.
            if (null != command)
            {
                /* See if we found a command line,
                 * add the command rule.
                 */
                if (null != elementName)
                {
                    sshRules.add(new SshRule(elementName, command));
                }
                else
                {
                    // The rule is reported to the listener and not added. The remaining rules are
                    // still processed.
                    getListener().onFatalError(new CheckerException(
                            "tw.checker.app.cmdRuleMissingName",
                            new Object[] 
                            {curRule.getAttribId() + " " +
                                    curRule.getAttribName()}));
                }
            }
            else if (null != fileList)
            {
                // File names are split on single spaces, and each one becomes a "/bin/cat" rule
                // named by its path.
                String[] lines = fileList.split(" ");
                
                for (String file : lines)
                {
                    command = "/bin/cat " + file;
                    elementName = file;
                    sshRules.add(new SshRule(elementName, command));                    
                }
            }
            else
            {
                getListener().onFatalError(new CheckerException(
                        "tw.checker.app.problemWithRule",
                        new Object[] 
                        {curRule.getAttribId() + " " +
                                curRule.getAttribName()}));
            }
        }
        
        return sshRules;
    }

    public void parseDirectory(String dirName, String dirContent)
    {
        StringBuilder buf = new StringBuilder();
        String[] lines = dirContent.split("\n");
        
        for (int ii = 0; ii < lines.length; ii++)
        {
            String curLine = lines[ii];
            
            // filter out lines we don't want
            if (ii < 3 &&
                (curLine.startsWith("total") || curLine.endsWith(" ..") ||
                 curLine.endsWith(" .")))
            {
                continue;
            }
            
            // Swallow space separated fields
            String[] line = curLine.split(" +");
            // Lines with fewer than 8 fields can't be a full ls -l entry.
            if (line.length < 8)
            {
                continue;
            }
            
            buf.delete(0, buf.length());
            
            boolean findPermissions = false;
            for (int jj = 0; jj < line.length; jj++)
            {
                if (!findPermissions)
                {
                    String arg = line[jj];
                    // See if first field of ls -l is permissions
                    if (null != arg && arg.length() == 10)
                    {
                        int ch = arg.charAt(0);
                        switch (ch)
                        {
                            case '-':            // regular file
                            case 'b':            // block device
                            case 'c':            // character device
                            case 'd':            // directory
                            case 'l':            // symbolic link
                            case 'p':            // pipe
                            case 's':            // socket
                                findPermissions = true;
                                buf.append(line[jj]);
                                buf.append(" ");
                                // Together with the loop's own increment this skips the field
                                // after the permissions, the link count. The key then holds the
                                // permissions followed by owner, group, size, date and name, each
                                // followed by a space.
                                jj++;
                                break;
                        }
                    }
                }
                else
                {
                    buf.append(line[jj]);
                    buf.append(" ");
                }
            }
            if (findPermissions)
            {
                String lastField = line[line.length - 1];
                if (buf.charAt(0) == 'l')
                {
                    // For a symlink the line ends "name -> target", so the name is three fields
                    // from the end.
                    lastField = line[line.length - 3];
                }
                  
                String elementName;
                if (lastField.startsWith("/"))
                {
                    elementName = lastField + " permissions";
                }
                else
                {
                    // For example, dirName "/etc" with the entry "hosts" gives the key "/etc/hosts
                    // permissions".
                    elementName = dirName + "/" + lastField + " permissions";
                }
                ElementCache.getInstance().put(elementName, buf.toString());
            }
        }
    }

    /**
     * Capture a single output component from an SSH session.
     *
     * @param   channel             connection to use for collecting components
     * @param   sshRule             command and symbolic name of component stream
     * @return                      full output read from the channel
     * @throws  IOException         general failure
     * @throws  SpaceException      problem cleaning up after component
     */
    public String collectElements(SSHChannel channel, SshRule sshRule)
        throws IOException, SpaceException
    {
        StringBuilder fullOutput = new StringBuilder();
        
        // Clean out rest of PS1 output
        channel.writeLine("TRIPWIRECONFIGCHECK", false);
        // The first read waits longer and drains the prompt output. Its lines are still scanned
        // for the START marker.
        channel.setReadTimeout(15);
        String[] output = channel.read();
        int outputLine = 0;
        StringBuilder buf = new StringBuilder();

        boolean started = false;
        int readCount = 1;
        
        String command = sshRule.getAttribCommand();
        String elementName = sshRule.getAttribName();
        
        channel.setReadTimeout(READ_TIMEOUT);
        
        // COMMAND_TIMEOUT limits the number of reads, not seconds. readCount starts at 1 for the
        // read above, so at most 499 further reads are made before giving up without a STOP
        // marker.
        while (readCount < COMMAND_TIMEOUT)
        {
            if (outputLine >= output.length)
            {
                output = channel.read();
                outputLine = 0;
                ++readCount;
                // An empty read goes around again and still counts toward the read limit.
                if (outputLine >= output.length)
                {
                    continue;
                }
            }
         
            fullOutput.append(output[outputLine]);
            
            if (!started)
            {
                // An exact match skips the shell's echo of the typed line "echo START:name", which
                // doesn't equal "START:name". Lines before the real marker go only into
                // fullOutput.
                if (output[outputLine].equals("START:" + elementName))
                {
                    started = true;
                }
            }
            else
            {
                // endsWith also catches the marker when output without a trailing newline runs
                // into it. Any text before the marker is kept as a last line; for example
                // "abcSTOP:x" adds "abc\n".
                if (output[outputLine].endsWith("STOP:" + elementName))
                {
                    int index = output[outputLine].indexOf("STOP:" + elementName);
                    if (index > 0)
                    {
                        buf.append(output[outputLine], 0, index);
                        // totLines adds up across calls and is cleared only in suToRoot, so its
                        // value there covers the lines captured since the last reset.
                        totLines++;
                        buf.append("\n");
                    }
                    break;
                }

                buf.append(output[outputLine]);
                totLines++;
                buf.append("\n");
            }
            outputLine++;
        }

        /* An SshCmd scenario.  The result will
         * either be data from the command, or an error message
         */
        if (((buf.length() < command.length() + 40) &&
                buf.toString().contains("No such file or directory")) ||
            buf.toString().contains("Is a directory"))
        {
            // We have an error, nothing is cached for this element
            return fullOutput.toString();
        }
        else if (command.startsWith("/bin/ls -la "))
        {
            // This only adds per-entry "permissions" keys. The whole listing is still cached under
            // elementName below.
            parseDirectory(elementName, buf.toString());
        }
        else if (command.startsWith("/bin/uname"))
        {
            // Remove trailing '\n'.
            if (buf.length() > 0 && buf.charAt(buf.length() - 1) == '\n')
            {
                buf.deleteCharAt(buf.length() - 1);
            }
        }
        else if (command.startsWith("/usr/bin/vmware"))
        {
            // Remove trailing '\n'.
            if (buf.length() > 0 && buf.charAt(buf.length() - 1) == '\n')
            {
                buf.deleteCharAt(buf.length() - 1);
            }
        }
 
        ElementCache.getInstance().put(
                elementName, buf.toString());

        return fullOutput.toString();
    }

    /**
     * The primary method to the SSH process
     *
     * @throws  Exception       general failure
     */
    @Override
    public void access() throws Exception
    {
        SSHChannel channel;

        /* Process the rules file for the specified SSH
         * commands and files.
         */
        processRulesFile();
        
        // Log in non-root so we can see beginning of session
        HostCredentials hostCredentials = getHostCredentials();
        String host = hostCredentials.getHost();
        String username = hostCredentials.getUsername();
        channel = new SSHChannel(host, username, hostCredentials.getPassword());

        try
        {
            channel.connect();
            
            List<SshRule> commands = getSshRules();
            
            // Skip root login if same as user login
            boolean emptyRootPassword = hostCredentials.isRootPasswordEmpty();
            boolean userIsRoot = (null != hostCredentials.getUsername() &&
                    hostCredentials.getUsername().equals("root"));
            
            if (!userIsRoot)
            {
                // A non-root login can't reach root without a root password. The return still
                // closes the channel in the finally block.
                if (emptyRootPassword)
                {
                    getListener().onFatalError(new CheckerException(
                            "tw.error.missingRootLogin"));
                    return;
                }
                if (!suToRoot(channel))
                {
                    return;
                }
            }
            // This runs before any user rule and throws when the host isn't ESX, so no rules run
            // there.
            verifyEsx(channel);
            for (SshRule sshRule : commands)
            {
                runRule(channel, sshRule);
            }
            if (!emptyRootPassword)
            {
                channel.writeLine("exit", false);
            }
        }
        catch (NetworkDeviceException e)
        {
            throw new CheckerException(e,
                    "tw.checker.app.invalidSshConnection", null);
        }
        finally
        {
            channel.close();
        }
    }

    private String runRule(SSHChannel channel, SshRule sshRule)
        throws IOException, SpaceException
    {
        /* Each command is run in its own bash here-document,
         * framed by START and STOP markers.
         */
        channel.writeLine("/bin/bash << \"TRIPWIRECONFIGCHECK\"", false);
            
        // The START and STOP lines let collectElements cut the command's output out of the echoed
        // input and prompts.
        channel.writeLine("echo START:" + sshRule.getAttribName(), false);
        channel.writeLine(sshRule.getAttribCommand(), false);
        channel.writeLine("echo STOP:" + sshRule.getAttribName(), false);
        return collectElements(channel, sshRule);
    }

    private void verifyEsx(SSHChannel channel)
        throws IOException, InterruptedException, SpaceException
    {
        /* test if we are running on an ESX server */
        SshRule sshRule = new SshRule();
        sshRule.setAttribCommand("/usr/bin/vmware -v");
        sshRule.setAttribName("vmware");
        runRule(channel, sshRule);
        String vmware = ElementCache.getInstance().get("vmware");
        // A null value means the vmware rule cached nothing, either through the error path in
        // collectElements or because no STOP marker was seen.
        if (null == vmware || !vmware.startsWith("VMware ESX Server"))
        {
            throw new CheckerException("tw.checker.app.not.esx");
        }
    }

    private boolean suToRoot(SSHChannel channel)
        throws IOException, InterruptedException, SpaceException
    {
        boolean  success = true;
        StringBuilder buf = new StringBuilder();

        channel.writeLine("su -", false);
        // Pause for passwd prompt to appear
        Thread.sleep(1000);
        // The sleep before this gives the password prompt time to appear. The two blank lines
        // after it push the prompt output through before the shell is used.
        channel.writeLine(getHostCredentials().getRootPassword(), false);
        channel.writeLine("\n", false);
        channel.writeLine("\n", false);
        
        // Pause to get shell after su
        Thread.sleep(1000);

        SshRule sshRule = new SshRule();
        sshRule.setAttribCommand("/bin/echo init");
        sshRule.setAttribName("sshInit");

        /* If the 'echo init' command doesn't seem to be
         * getting us anywhere, try it again until it finally
         * seems to happen.
         */
        String output;
        for (int ii = 0; ii < 5; ii++)
        {
            output = runRule(channel, sshRule);

            buf.append(output);
            int checkLines = totLines;
            totLines = 0;

            // Exactly one captured line means the "init" echo came back cleanly inside the root
            // shell. Otherwise the rule is run again, up to 5 times.
            if (1 == checkLines)
            {
                // Everything seems okay, it is finished.
                break;
            }
        }

        output = buf.toString();
        // Only this text in the combined output counts as a failed su. Any other outcome returns
        // true.
        if (output.contains("incorrect password"))
        {
            getListener().onFatalError(new CheckerException(
                    "tw.error.invalidRootLogin"));
            success = false;
        }

        return success;
    }

    public String getRulesFile()
    {
        return m_rulesFile;
    }

    public void setRulesFile(String rulesFile)
    {
        m_rulesFile = rulesFile;
    }

    public List<SshRule> getSshRules()
    {
        return m_sshRules;
    }

    public void setSshRules(List<SshRule> sshRules)
    {
        m_sshRules = sshRules;
    }
}
