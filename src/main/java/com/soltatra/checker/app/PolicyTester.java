/*
 * Loads content tests from a policy XML file and checks each one against the contents of the
 * shared ElementCache, keeping one result per test in a map and telling the listener whenever a
 * result changes. loadContentTests opens the file, parses it with the global XML input format and
 * keeps the content tests of the last PolicyTests element read. verifyTests can run more than
 * once: tests that already hold PASS, FAIL or UNAVAILABLE are only counted, while the others are
 * evaluated again. finalizeTestResults then turns provisional results into PASS or FAIL, and
 * printSummaryResults prints the counters of the latest verifyTests pass.
 */
package com.soltatra.checker.app;

import com.soltatra.checker.accessor.ElementCache;
import com.soltatra.checker.app.xml.ContentTest;
import com.soltatra.checker.app.xml.PolicyTest;
import com.soltatra.checker.app.xml.PolicyTests;
import com.soltatra.checker.app.xml.parser.ChildParser;
import com.soltatra.checker.app.xml.parser.ChildrenParser;
import com.soltatra.checker.app.xml.parser.ContentTestParser;
import com.soltatra.checker.app.xml.parser.ElementNameConditionalXmlElementParser;
import com.soltatra.checker.app.xml.parser.ParamParser;
import com.soltatra.checker.app.xml.parser.ParametersParser;
import com.soltatra.checker.app.xml.parser.PathParser;
import com.soltatra.checker.app.xml.parser.PolicyParser;
import com.soltatra.checker.app.xml.parser.PolicyTestsParser;
import com.soltatra.checker.app.xml.parser.RuleGroupParser;
import com.soltatra.checker.app.xml.parser.RuleParser;
import com.soltatra.checker.app.xml.parser.RuleRefParser;
import com.soltatra.checker.app.xml.parser.RulesParser;
import com.soltatra.checker.app.xml.parser.RulesRefParser;
import com.soltatra.checker.app.xml.parser.SshRuleParser;
import com.soltatra.checker.app.xml.parser.SshRulesParser;
import com.soltatra.checker.app.xml.parser.TestGroupParser;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.common.util.ArrayUtil;
import com.soltatra.common.util.FileUtil;
import com.soltatra.common.util.StreamUtil;
import com.soltatra.common.util.xml.AbstractXmlInputFormat;
import com.soltatra.common.util.xml.XmlDuplicateIdException;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.common.util.xml.XmlInputFormat;
import com.soltatra.common.util.xml.XmlMissingTagException;
import com.soltatra.space.core.conditional.ContentConditions;
import com.soltatra.space.core.conditional.TextContentConditions;
import com.soltatra.space.core.conditional.VersionDataConditions;
import com.soltatra.space.core.conditional.xml.ElementNameExtractorXmlElementParser;
import com.soltatra.space.core.xml.GlobalXmlInputFormat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides the core functionality of evaluating the content tests provided by the policy file against the elements held in the element cache.
 */
public class PolicyTester
{
  /** Level of verbosity for printing messages on the console */
  private               int                                                   m_verbosity;

  /** Cache that stores the element test results */
  private Map <ContentTest, TestResultType> m_results;

  /** Callback listener receiving notifications on the test results */
  private ConfigCheckerListener m_listener;

  /** List of content tests to be evaluated */
  private List <ContentTest> m_contentTests;

  /** Counts of Present elements so far */
  private int m_present             = 0;

  /** Counts of absent elements so far */
  private int m_absent              = 0;

  /** Counts of passing tests so far */
  private int m_pass                = 0;

  /** Counts of failing tests so far */
  private int m_fail                = 0;

  /** Counts of broken tests so far */
  private int m_broke               = 0;

  /** Counts of unavailable elements so far */
  private int m_unavailable         = 0;

  /** Counts test results on absent elements so far */
  private int m_passOnAbsent        = 0;

  /** Counts test results on absent elements so far */
  private int m_failOnAbsent        = 0;

  /** Counts test results on absent elements so far */
  private int m_ignoreOnAbsent      = 0;

  /** Counts test results on absent elements so far */
  private int m_unknownOnAbsent     = 0;

  /** Constructor */
  public PolicyTester(ConfigCheckerListener listener)
  {
    // Integer.getInteger returns the default 0 when the system property is missing or not a valid
    // integer, so output stays quiet unless the property is set.
    setVerbosity(Integer.getInteger("tw.honeybee.verbosity",0).intValue());
    // The map outlives each verifyTests call, so a result stored in one pass decides whether the
    // test is evaluated again in the next.
    m_results = new HashMap <ContentTest, TestResultType> ();
    m_contentTests  = null;
    setListener(listener);
    resetCounts();
  }

  /**
   * Load the content tests from the XML policy file
   *
   * @param policyFilename policy file
   * @throws CheckerException thrown when file could not be found or when io errors occur
   */
  public void loadContentTests(String policyFilename) throws CheckerException
  {
    // Cleared before any check, so a null filename or a failed load leaves verifyTests with no
    // tests to run.
    m_contentTests = null;
    PolicyTests policyTests = null;

    // A null filename returns quietly, without an exception or a listener call.
    if (null == policyFilename) {
      return;
    }

    XmlInputFormat formats  = GlobalXmlInputFormat.getInstance();

    // getReader tries the name as a class-path resource first and only then as a file path.
    Reader input            = getReader(policyFilename);

    try
    {
      XmlInputContext context = new XmlInputContext(input, formats);
      Object o;

      // Reads top-level elements until one is not a PolicyTests object; if several PolicyTests
      // elements follow one another, the last one wins.
      while (context.detectElementStart())
      {
        o = context.maybeParseObjectElement();

        if (!(o instanceof PolicyTests))
          break;

        policyTests = (PolicyTests)o;
      }

      // Thrown inside the try, so the finally block still closes the reader.
      if (null == policyTests)
        throw new CheckerException("tw.checker.app.emptyPolicyFile", ArrayUtil.EMPTY_OBJECTS);

      m_contentTests = policyTests.getContentTests();

      HashMap <String, PolicyTest> tests = policyTests.getTests();
      // The listener is called only after m_contentTests is set, so verifyTests can run from
      // within the callback.
      getListener().onTestsLoaded(tests);
    }
    catch (XmlMissingTagException e)            { throw new CheckerException(e, "tw.checker.app.missingElementInPolicyFile", null); }
    catch (XmlDuplicateIdException e)           { throw new CheckerException(e, "tw.checker.app.duplicateElementInPolicyFile", null); }
    catch (XmlException e)                      { throw new CheckerException(e, "tw.checker.app.parsePolicyFile", null); }
    catch (IOException e)                       { throw new CheckerException(e, "tw.checker.app.readPolicyFile", null); }
    finally
    {
      // Runs on success and on every exception path, so the reader opened above is closed in all
      // cases.
      StreamUtil.close(input);
    }
  }

  /**
   * Installs parsers required to parse the Configuration Checker-specific policy file
   * @param mgr parser manager to use
   */
  public static void install(AbstractXmlInputFormat mgr)
  {
    // Registers every parser that the policy file format needs on the given format; the groups
    // cover test structure, rules and parameters, SSH rules and the policy element.
    mgr.addParser(new PolicyTestsParser());
    mgr.addParser(new TestGroupParser());
    mgr.addParser(new ChildrenParser());
    mgr.addParser(new ChildParser());
    mgr.addParser(new ContentTestParser());
    mgr.addParser(new ElementNameConditionalXmlElementParser());
    mgr.addParser(new ElementNameExtractorXmlElementParser());
    mgr.addParser(new RulesRefParser());
    mgr.addParser(new RuleRefParser());

    mgr.addParser(new PathParser());
    mgr.addParser(new RulesParser());
    mgr.addParser(new RuleGroupParser());
    mgr.addParser(new RuleParser());
    mgr.addParser(new ParametersParser());
    mgr.addParser(new ParamParser());

    mgr.addParser(new SshRulesParser());
    mgr.addParser(new SshRuleParser());

    mgr.addParser(new PolicyParser());
  }

  /**
   * Main entry point and public API to verify the tests in order to obtain the pass/fail/unavailable results
   */
  public void verifyTests()
  {
    // With nothing loaded the method returns before resetting the counters, so the previous
    // summary stays as it was.
    if (null == m_contentTests)
      return;

    // Walk the test list
    ElementCache      elementCache = ElementCache.getInstance();
    String elementName;
    String content;

    // The counters restart on each pass; isTestComplete counts tests that are already final, so
    // the totals still cover every test.
    resetCounts();

    for (ContentTest contentTest: m_contentTests)
    {
      // Tests that already hold PASS, FAIL or UNAVAILABLE are counted and skipped, never evaluated
      // again.
      if (isTestComplete(contentTest))
        continue;

      elementName = contentTest.getElementName();
      content     = elementCache.get(elementName);
      // The exact lookup result is stored on the test even when it is null.
      contentTest.setElementContent(content);

      // The name is treated as a regular expression only when the exact lookup finds nothing and
      // the name contains "*"; for example "net.*" that is not a key itself is matched against
      // keys such as "net.a" and "net.b".
      if ((null == content) && elementName.contains("*"))
      {
        evaluateTestForRegExElement(elementCache, contentTest, elementName);
      }
      else
      {
        evaluateTestForRegularElement(contentTest, elementName, content);
      }
    }
  }

  private void resetCounts()
  {
    m_present         = 0;
    m_absent          = 0;
    m_pass            = 0;
    m_fail            = 0;
    m_broke           = 0;

    m_passOnAbsent    = 0;
    m_failOnAbsent    = 0;
    m_ignoreOnAbsent  = 0;
    m_unknownOnAbsent = 0;
    m_unavailable     = 0;
  }

  /**
   * Prints only when verbosity is 1 or more, and shows the counters of the latest verifyTests
   * pass.
   */
  public void printSummaryResults()
  {
    if (getVerbosity() > 0) {
      System.out.println("present="   + m_present
                       + ", absent="  + m_absent
                       + ", pass="    + m_pass
                       + ", fail="    + m_fail
                       + ", unavail=" + m_unavailable
                       + ", broke="   + m_broke
                        + " Absent(pass="    + m_passOnAbsent
                       + ", fail="     + m_failOnAbsent
                       + ", ignore="   + m_ignoreOnAbsent
                       + ", unknown="  + m_unknownOnAbsent + ")");
    }
  }

  /**
   * Turns provisional results into final ones: FAIL_SO_FAR and FAIL_ON_ABSENT become FAIL,
   * PASS_SO_FAR and PASS_ON_ABSENT become PASS, and the listener receives the old result as the
   * previous value.
   */
  public void finalizeTestResults()
  {
    Map <ContentTest, TestResultType> results = getResults();

    for (ContentTest contentTest: results.keySet())
    {
      TestResultType testResultType = getResults().get(contentTest);

      switch (testResultType)
      {
        case FAIL_ON_ABSENT:
        case FAIL_SO_FAR:
          // put only replaces the value of a key that is already present, so the loop over keySet
          // can go on while it runs.
          results.put(contentTest, TestResultType.FAIL);
          getListener().onChangeTest(contentTest, TestResultType.FAIL, testResultType);
          break;
        case PASS_SO_FAR:
        case PASS_ON_ABSENT:
          results.put(contentTest, TestResultType.PASS);
          getListener().onChangeTest(contentTest, TestResultType.PASS, testResultType);
          break;
        case PASS:
        case FAIL:
        case UNAVAILABLE:
          break;                                                   // These values are already final
        default:
        {
          // UNKNOWN, IGNORE_ON_ABSENT and ERROR end up here; they stay unchanged in the map and
          // are only printed.
          System.out.println("Unexpected result " + contentTest.getAttribName() + " - " + testResultType.getName());
        }
      } // switch
    } // For
  }

  /**
   * Evaluates the conditions against every cache key that matches the test's name as a
   * whole-string regular expression, and gives one combined result for all matched keys.
   */
  private void evaluateTestForRegExElement(ElementCache elementCache, ContentTest contentTest, String elementName)
  {
    Pattern pattern = Pattern.compile(elementName);
    Set keys = elementCache.keySet();
    Matcher matcher;
    StringBuffer buf = new StringBuffer();
    StringBuffer contentBuf = new StringBuffer();
    boolean totalResult = true;
    boolean oneResult;
    int matchCount = 0;
    ContentConditions contentConditions = contentTest.getContentConditional();
    String content;

    for (Object aKey : keys) {
      String key = (String) aKey;

      matcher = pattern.matcher(key);
      // matches() needs the whole key to match, so "net.*" matches "net.a" but not "x.net.a".
      if (matcher.matches()) {
        matchCount++;
        content   = elementCache.get(key);

        // An exception is sent to the listener as a fatal error and counts as a failure for that
        // key only; the loop goes on with the other keys.
        try     { oneResult = contentConditions.evaluateString(content); }
        catch (Exception e)
        {
          getListener().onFatalError(new CheckerException(e, "errorEvalRegExElement", null));
          oneResult = false;
        }

        // With keys "k1" passing and "k2" failing, totalResult becomes false and buf ends up as
        // "k2", so the test is recorded as FAIL.
        if (!oneResult) {
          totalResult = false;
          if (buf.length() > 0)
            buf.append(", ");
          buf.append(key);
          contentBuf.append(content).append("\n");
        }
      }
    }

    if (getVerbosity() > 1)
    {
      System.out.println((totalResult ? "PASS" : "FAIL") + " " + elementName + "(" + keys.size() + ") - " + contentTest.getDescription().trim());
    }

    if (contentConditions instanceof TextContentConditions)
    {
      TextContentConditions tcc  = (TextContentConditions)contentConditions;
      if (getVerbosity() > 2) System.out.println("RegEx:\n" + tcc.getRegularExpression());
    }
    else
    {
      if (getVerbosity() > 2) System.out.println("Cond: " + contentConditions.getClass().getName());
    }

    TestResultType curType;
    // No matching key is handled like absent content, but only the on-absent counters change here;
    // m_absent does not.
    if (0 == matchCount)
    {
      curType = getActionIfMissingContent(contentConditions);
    }
    else if (totalResult)
    {
      m_pass++;
      // A regex pass stays provisional, so later passes evaluate it again; finalizeTestResults
      // turns it into PASS.
      curType     = TestResultType.PASS_SO_FAR;

      if (getVerbosity() > 1) System.out.println();
    }
    else
    {
      m_fail++;
      // A regex failure is final at once, so later passes skip this test.
      curType     = TestResultType.FAIL;

      if (getVerbosity() > 0) System.out.println("Failed Elements:\n" + buf.toString());
      if (getVerbosity() > 0) System.out.println("\n");
    }

    recordTestResults(contentTest, curType);
  }

  /**
   * A test with no stored result counts as UNKNOWN and is not complete; the three final results
   * add to their own counter and to m_present.
   */
  private boolean isTestComplete(ContentTest contentTest)
  {
    TestResultType     prevType;

    if (!getResults().containsKey(contentTest))
      prevType = TestResultType.UNKNOWN;
    else
      prevType = getResults().get(contentTest);

    boolean testComplete;

    switch(prevType)
    {
      case PASS:          m_pass++;     m_present++; testComplete = true;  break;
      case FAIL:          m_fail++;     m_present++; testComplete = true;  break;
      case UNAVAILABLE:   m_unavailable++; m_present++; testComplete = true;  break;

      default:            testComplete = false; break;
    }

    return testComplete;
  }

  /**
   * Stores the result and notifies the listener only the first time or when the result differs
   * from the stored one.
   */
  private void recordTestResults(ContentTest contentTest, TestResultType curType)
  {
    TestResultType     prevType;
    boolean firstTime;

    if (!getResults().containsKey(contentTest))
    {
      prevType = TestResultType.UNKNOWN;
      firstTime = true;
    }
    else
    {
      prevType = getResults().get(contentTest);
      firstTime = false;
    }

    // firstTime is needed because a first result of UNKNOWN equals the placeholder prevType and
    // would otherwise never be stored.
    if ((prevType != curType) || firstTime)
    {
      getResults().put(contentTest, curType);

      getListener().onChangeTest(contentTest, curType, prevType);
    }
  }

  /**
   * Handles an element found by exact name, or a missing name that contains no "*".
   */
  private void evaluateTestForRegularElement(ContentTest contentTest, String elementName, String content)
  {
    ContentConditions contentConditions = contentTest.getContentConditional();
    TestResultType curType;

    if (null != content)
    {
      m_present++;

      // Content with this text is recorded as UNAVAILABLE without evaluating the conditions, and
      // that result is final for later passes.
      if (content.contains(": Permission denied"))
      {
        m_unavailable++;
        curType = TestResultType.UNAVAILABLE;
      }
      else
      {
        curType = evaluateString(contentTest, elementName, content, contentConditions);
      }
    }
    else
    {
      // Missing content takes the result set by the conditions' action for absent content.
      curType = getActionIfMissingContent(contentConditions);
      m_absent++;

      if (getVerbosity() > 2)
      {
        System.out.println("MISSING " + curType.getName() + " " + contentTest.getElementName() + " - " + contentTest.getDescription());
      }

      if (contentConditions instanceof TextContentConditions)
      {
        TextContentConditions tcc  = (TextContentConditions)contentConditions;

        if (getVerbosity() > 2) System.out.println("RegEx:\n" + tcc.getRegularExpression() + "\n");
      }
      else
      {
        if (getVerbosity() > 2) System.out.println("Cond: " + contentConditions.getClass().getName() + "\n");
      }
    }

    recordTestResults(contentTest, curType);
  }

  /**
   * Evaluates the conditions once, giving PASS or FAIL; any exception gives ERROR and adds to
   * m_fail, and because ERROR is not final the test is evaluated again in the next pass.
   */
  private TestResultType evaluateString(ContentTest contentTest, String elementName, String content, ContentConditions contentConditions)
  {
    TestResultType curType;

    try
    {
      boolean result = contentConditions.evaluateString(content);

      if (getVerbosity() > 2)
      {
        System.out.println((result ? "PASS" : "FAIL") + " " + elementName + " - " + contentTest.getDescription().trim());
      }

      if (contentConditions instanceof TextContentConditions)
      {
        TextContentConditions tcc  = (TextContentConditions)contentConditions;

        if (getVerbosity() > 2) System.out.println("RegEx:\n" + tcc.getRegularExpression() + "\n");
      }
      else
      {
        if (getVerbosity() > 2) System.out.println("Cond: " + contentConditions.getClass().getName() + "\n");
      }

      if (getVerbosity() > 2)
      {
        System.out.print("Content (len=");
        System.out.print((null == content) ? -1 : content.length());
        System.out.println("):");
      }

      if ((null != content) && (getVerbosity() > 3))
      {
        // At verbosity 4 or more, prints at most the first 2000 characters; content of 150
        // characters is printed whole.
        System.out.println(content.substring(0, content.length() < 2000 ? content.length() : 2000));
      }

      if (getVerbosity() > 2)
        System.out.println();

      if (result)
      {
        m_pass++;
        curType = TestResultType.PASS;
      }
      else
      {
        m_fail++;
        curType = TestResultType.FAIL;
      }
    }
    catch (Exception e)
    {
      if (getVerbosity() > 0) System.out.println("Error evaluating test elemName=" + elementName + ";testId=" + contentTest.getAttribId() + ";testName=" + contentTest.getAttribName() + ";e=" + e + ";content=" + content);

      m_fail++;
      curType = TestResultType.ERROR;
    }
    return curType;
  }

  /**
   * Maps the conditions' absent-content action to a result and its counter; any other value gives
   * UNKNOWN, which is not final, so the test is evaluated again in later passes.
   */
  private TestResultType getActionIfMissingContent(ContentConditions contentConditions)
  {
    TestResultType curType;

    switch (contentConditions.getActionIfMissingContent())
    {
      case VersionDataConditions.PASS_ON_ABSENT:  m_passOnAbsent++;   curType = TestResultType.PASS_ON_ABSENT;    break;
      case VersionDataConditions.FAIL_ON_ABSENT:  m_failOnAbsent++;   curType = TestResultType.FAIL_ON_ABSENT;    break;
      case VersionDataConditions.IGNORE_ON_ABSENT:  m_ignoreOnAbsent++; curType = TestResultType.IGNORE_ON_ABSENT;  break;
      default: m_unknownOnAbsent++; curType = TestResultType.UNKNOWN; break;
    }
    return curType;
  }


  private Reader getReader(String filename) throws CheckerException
  {
    try
    {
      Reader reader;
      ClassLoader loader  = getClass().getClassLoader();
      // A class-path resource takes priority over a file with the same relative name.
      InputStream in      = loader.getResourceAsStream(filename);

      if (null == in)
      {
        File file           = new File(filename);
        reader              = FileUtil.getUnicodeReader(file, true);
      }
      else
      {
        reader              = FileUtil.getUnicodeReader(in, true);
      }

      return  reader;
    }
    catch (IOException e)
    {
      // An IOException while opening the resource or file is wrapped under a different message key
      // from the read errors in loadContentTests.
      throw new CheckerException(e, "tw.checker.app.loadPolicyFile", ArrayUtil.EMPTY_OBJECTS);
    }
  }


  protected ConfigCheckerListener getListener()
  {
    return m_listener;
  }

  protected void setListener(ConfigCheckerListener listener)
  {
    m_listener = listener;
  }

  /**
   * Returns the live map, which finalizeTestResults and recordTestResults change in place.
   */
  protected Map <ContentTest, TestResultType> getResults()
  {
    return m_results;
  }

  protected void setResults(Map <ContentTest, TestResultType> results)
  {
    // Replacing the map changes which tests isTestComplete treats as already final.
    m_results = results;
  }


  public int getVerbosity()
  {
    return m_verbosity;
  }

  public void setVerbosity (int verbosity)
  {
    m_verbosity = verbosity;
  }
}
