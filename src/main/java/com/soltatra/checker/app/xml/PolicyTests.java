/*
 * Collects every test of a policy set: each typed add puts the entry in its own list and also
 * indexes it by id in one shared map, so the map spans groups, content tests and policies. A
 * duplicate id replaces the earlier map entry while both copies stay in their lists.
 */
package com.soltatra.checker.app.xml;

import com.soltatra.checker.app.BasicContentTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PolicyTests extends BasicContentTest {
	private String m_attribGeneratingVersion;
	private List<TestGroup> m_testGroups = new ArrayList<TestGroup>();
	private List<ContentTest> m_contentTests = new ArrayList<ContentTest>();
	private List<Policy> m_policy = new ArrayList<Policy>();

    /**
     * HashMap accepts a null id as a key.
     */
    private HashMap<String, PolicyTest> m_tests = new HashMap<String, PolicyTest>();

    public void add(PolicyTest policyTest)
    {
        getTests().put(policyTest.getAttribId(), policyTest);
    }

    public void add(TestGroup testGroup)
    {
		getTestGroups().add(testGroup);
        // The cast picks the PolicyTest overload; without it the call resolves back to
        // add(TestGroup) and recurses until the stack overflows.
        add((PolicyTest) testGroup);
    }
	public void add(ContentTest contentTest){
		getContentTests().add(contentTest);
        add((PolicyTest) contentTest);
    }

    public void add(Policy policy) {
		getPolicy().add(policy);
        add((PolicyTest) policy);
    }

    public List<TestGroup> getTestGroups() {
		return m_testGroups;
	}
	public void setTestGroups(List<TestGroup> testGroups) {
		this.m_testGroups = testGroups;
	}
	public List<ContentTest> getContentTests() {
		return m_contentTests;
	}
	public void setContentTests(List<ContentTest> contentTests) {
		this.m_contentTests = contentTests;
	}
	public String getAttribGeneratingVersion() {
		return m_attribGeneratingVersion;
	}
	public void setAttribGeneratingVersion(String attribGeneratingVersion) {
		this.m_attribGeneratingVersion = attribGeneratingVersion;
	}
	
	/**
	 * Counts only test groups and content tests, e.g. PolicyTests ver=null, 2 TestGroups, 1
	 * ContentTests; policies are not counted.
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("PolicyTests ver=");
		buf.append(getAttribGeneratingVersion());
		buf.append(", ");
		buf.append(getTestGroups().size());
		buf.append(" TestGroups, ");
		buf.append(getContentTests().size());
		buf.append(" ContentTests");
		return buf.toString();
	}

    public HashMap<String, PolicyTest> getTests()
    {
        return m_tests;
    }

    public void setTests(HashMap<String, PolicyTest> tests)
    {
        m_tests = tests;
    }

    public List<Policy> getPolicy()
    {
        return m_policy;
    }

    public void setPolicy(List<Policy> policy)
    {
        m_policy = policy;
    }
}
