/*
 * Policy test group that adds a boxed top-level flag, which stays null until set.
 */
package com.soltatra.checker.app.xml;

public class TestGroup extends PolicyTest {

    private Boolean m_attribTopLevel;

    public Boolean getAttribTopLevel() {
        return m_attribTopLevel;
    }
    public void setAttribTopLevel(Boolean attribTopLevel) {
        this.m_attribTopLevel = attribTopLevel;
    }
}
