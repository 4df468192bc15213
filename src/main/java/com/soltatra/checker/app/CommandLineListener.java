/*
 * Prints a checker run's progress to the console and keeps a tally of content-test results.
 * onStart sets every result type to zero. onTestsLoaded counts each content test as UNKNOWN and
 * prints the test tree. onChangeTest stores each new result and moves one count from the old type
 * to the new one. onEnd prints the tree again, now with the recorded results at the leaves, then
 * the final counts and cache info.
 */
package com.soltatra.checker.app;

import com.soltatra.checker.accessor.ElementCache;
import com.soltatra.checker.app.xml.Child;
import com.soltatra.checker.app.xml.Children;
import com.soltatra.checker.app.xml.PolicyTest;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.common.util.StringUtil;
import com.soltatra.vmware.api.EsxServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandLineListener implements ConfigCheckerListener {

    /**
     * Id of the test the printed tree starts from; if no test has this id, no tree is printed and
     * every test is listed as missing.
     */
    public static final String ROOT_GROUP_ID = "ID0";

    /**
     * Count of content tests per result type, which printSummaryCount prints after each change and
     * at the end.
     */
    private Map<TestResultType, Integer> m_resultCounts = new ConcurrentHashMap<>();

    /**
     * Latest result for each content test, keyed by the test object; it is read only when printing
     * the leaves of the tree.
     */
    private Map<com.soltatra.checker.app.xml.ContentTest, TestResultType> m_results =
        new HashMap<>();

    private HashMap<String, PolicyTest> m_tests;

    /**
     * Adds val, which may be negative, to the count for curVal, treating an absent type as 0; for
     * example, inc(UNKNOWN, -1) on a count of 3 stores 2.
     */
    private void inc(final TestResultType curVal, final int val) {
        final int oldCount;
        if (getResultCounts().containsKey(curVal)) {
            oldCount = getResultCounts().get(curVal);
        } else {
            oldCount = 0;
        }
        getResultCounts().put(curVal, oldCount + val);
    }

    /**
     * Working copy of the test map for one print pass; printing a test removes its id, so whatever
     * is left was never reached from the root.
     */
    private HashMap<String, PolicyTest> check;

    /**
     * Prints the test at the given depth, one tab per level, as id, name and description, then
     * recurses into each child whose refid is found in tests; refids that are not found are
     * skipped without output. Returns the number of tests printed, this one included, so a root
     * with two leaf children returns 3. Expects check to have been filled by the private overload,
     * since it removes entries from it.
     */
    public int printPolicyStructure(final HashMap<String, PolicyTest> tests, final PolicyTest policyTest, final int level) {
        int count = 0;
        System.out.print(StringUtil.repeatCharacter('\t', level));
        System.out.print(policyTest.getAttribId());
        System.out.print(", ");
        System.out.print(policyTest.getAttribName());
        System.out.print(", ");
        System.out.print(policyTest.getDescription());
        System.out.println();
        ++count;
        check.remove(policyTest.getAttribId());
        final Children children = policyTest.getChildren();
        // Any test with a Children element, even an empty one, counts as a group and gets no
        // content or result line.
        if (null != children) {
            final List<Child> childs = children.getChildren();
            if (null != childs) {
                for (Child child : childs) {
                    final PolicyTest newPolicyTest = tests.get(child.getAttribRefid());
                    if (null != newPolicyTest) {
                        count += printPolicyStructure(tests, newPolicyTest, level + 1);
                    }
                }
            }
        } else {
            // An empty string stands in when the output isn't displayable, so the notEmpty check
            // below skips it.
            String elementContent = policyTest.isAttribDisplayableElementOutput() ? policyTest.getElementContent() : "";
            if (StringUtil.notEmpty(elementContent)) {
                System.out.print(StringUtil.repeatCharacter('\t', level + 1));
                System.out.println(elementContent);
            }
            // A test never passed to onChangeTest has no entry here and prints no result line.
            final TestResultType testResult = getResults().get(policyTest);
            if (null != testResult) {
                System.out.print(StringUtil.repeatCharacter('\t', level + 1));
                System.out.println(testResult.getName());
            }
        }
        return count;
    }

    public void onTestsLoaded(final HashMap<String, PolicyTest> tests) {
        System.out.println("\n\nonTestsLoaded: Top Down Structure");
        setTests(tests);
        for (String key : tests.keySet()) {
            final PolicyTest policyTest = tests.get(key);
            if (policyTest instanceof com.soltatra.checker.app.xml.ContentTest) {
                inc(TestResultType.UNKNOWN, 1);
            }
        }
        printPolicyStructure(tests);
    }

    /**
     * Does nothing when tests is null. Otherwise prints the tree from ROOT_GROUP_ID with a total
     * such as "Printed 5 tests of 7", then lists each test the walk did not reach as missing.
     */
    private void printPolicyStructure(final HashMap<String, PolicyTest> tests) {
        if (null == tests) {
            return;
        }
        check = new HashMap<>();
        check.putAll(tests); // entries are removed as they are printed; whatever remains is reported as missing
        final PolicyTest newPolicyTest = tests.get(ROOT_GROUP_ID);
        if (null != newPolicyTest) {
            final int count = printPolicyStructure(tests, newPolicyTest, 0);
            System.out.println("Printed " + count + " tests of " + tests.size());
        }
        for (String key : check.keySet()) {
            PolicyTest policyTest = check.get(key);
            System.out.println("missing: key=" + key + ";name=" + policyTest.getAttribName());
        }
    }


    /**
     * Resets for a new run: every result type goes to zero, the results are cleared, and the
     * previously loaded test map is emptied in place.
     */
    public void onStart(final String policyFile) {
        for (TestResultType curType : TestResultType.values()) {
            getResultCounts().put(curType, 0);
        }
        getResults().clear();
        final HashMap<String, PolicyTest> tests = getTests();
        if (null != tests) {
            tests.clear();
        }
        System.out.println("Starting " + policyFile);
    }

    /**
     * Prints one name=count pair per result type on a single line, in the map's iteration order.
     */
    public void printSummaryCount() {
        for (TestResultType curResult : getResultCounts().keySet()) {
            System.out.print("\t");
            System.out.print(curResult.getName());
            System.out.print("=");
            System.out.print(getResultCounts().get(curResult));
            System.out.print(" ");
        }
        System.out.println();
    }


    /**
     * Moving one count from oldResult to newResult keeps the total equal to the number of content
     * tests; for example, UNKNOWN=4 drops to 3 and the new type gains one.
     */
    public void onChangeTest(final com.soltatra.checker.app.xml.ContentTest test, final TestResultType newResult, final TestResultType oldResult) {
        getResults().put(test, newResult);
        inc(oldResult, -1);
        inc(newResult, 1);
        printSummaryCount();
    }

    /**
     * A null error is ignored; only the test name and the error's fields are printed.
     */
    public void onTestError(final Test test, final CheckerException error) {
        if (null != error) {
            System.out.println("Test error: test=" + test.getName() + ";addendum=" + error.getAddendum() + ";cause=" + error.getCause() + ";localizedMessage=" + error.getLocalizedMessage() + ";logMessage=" + error.getLogMessage() + ";message=" + error.getMessage());
        }
    }

    public void onFatalError(final CheckerException error) {
    }

    public void onGeneralError(final CheckerException error) {
    }

    /**
     * Each value is printed only when present and non-empty; uname and vmware are trimmed first.
     */
    public void onVersionInfo(final String uname, final String vmware, final EsxServer.Version version) {
        if (null != uname && uname.length() > 0) {
            System.out.println("OnVersionInfo: uname=" + uname.trim() + " ***");
        }
        if (null != vmware && vmware.length() > 0) {
            System.out.println("OnVersionInfo: *** vmware=" + vmware.trim() + " ***");
        }
        if (null != version) {
            final String fullName = version.getFullName();
            if (null != fullName && fullName.length() > 0) {
                System.out.println("OnVersionInfo: *** fullname=" + fullName + " ***");
            }
        }
    }
    
    public void onAccessorStart(final String accessorType) {
        System.out.println("Accessor Start: " + accessorType);
    }

    public void onAccessorChange(final String accessorType, final AccessorResultType newResult, final AccessorResultType oldResult) {
        // Both results are dereferenced for their names, so neither may be null.
        System.out.println("Accessor Change: " + accessorType + " - to " + newResult.getName() + " from " + oldResult.getName());
    }

    /**
     * The exception is appended only when one is given, and the running counts and cache info
     * follow.
     */
    public void onAccessorEnd(final String accessorType, final long timeTaken, final AccessorResultType result, final Exception e) {
        System.out.println("Accessor End: " + accessorType + " - time: " + timeTaken + " ms, result=" + result.getName() + (e == null ? "" : ", e=" + e));
        printSummaryCount();
        System.out.println("\t" + ElementCache.getInstance().getInfo(false, false));
    }

    /**
     * Reprints the tree, this time with results, before the total time and the final counts.
     */
    public void onEnd(final long timeTaken) {
        printPolicyStructure(getTests());
        System.out.println("DONE " + timeTaken + " ms");
        printSummaryCount();
        System.out.println("\t" + ElementCache.getInstance().getInfo(false, false));
    }

    /**
     * @return Returns the m_resultCounts.
     */
    public Map<TestResultType, Integer> getResultCounts() {
        return m_resultCounts;
    }

    /**
     * @param resultCounts The m_resultCounts to set.
     */
    public void setResultCounts(final Map<TestResultType, Integer> resultCounts) {
        m_resultCounts = resultCounts;
    }

    /**
     * @return Returns the m_results.
     */
    public Map<com.soltatra.checker.app.xml.ContentTest, TestResultType> getResults() {
        return m_results;
    }

    /**
     * @param results The m_results to set.
     */
    public void setResults(final Map<com.soltatra.checker.app.xml.ContentTest, TestResultType> results) {
        m_results = results;
    }

    /**
     * @return Returns the m_tests.
     */
    public HashMap<String, PolicyTest> getTests() {
        return m_tests;
    }

    /**
     * @param tests The m_tests to set.
     */
    public void setTests(final HashMap<String, PolicyTest> tests) {
        m_tests = tests;
    }
}
