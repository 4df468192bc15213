/*
 * Holds a named set of content conditions and tests a string against them by passing it to
 * ContentConditions.evaluateString. The name and conditions can be given to the constructor or set
 * later. Equality and hashing use both fields.
 */
package com.soltatra.checker.app;

import com.soltatra.common.util.Objects;
import com.soltatra.space.core.conditional.ContentConditions;

public class BasicContentTest implements ContentTest {

    private String m_name;
    private ContentConditions m_conditions;

    /**
     * Leaves the name and conditions null, so setConditions must be called before evaluate, which
     * dereferences the conditions.
     */
    public BasicContentTest() {
        this(null, null);
    }

    public BasicContentTest(String name, ContentConditions conditions) {
        m_name = name;
        m_conditions = conditions;
    }

    public void setName(String name) {
        m_name = name;
    }

    public final String getName() {
        return m_name;
    }

    public void setConditions(ContentConditions conditions) {
        m_conditions = conditions;
    }

    public ContentConditions getConditions() {
        return m_conditions;
    }

    /**
     * Any exception thrown while evaluating the conditions reaches the caller unchanged.
     */
    public final boolean evaluate(String content) throws Exception {
        return m_conditions.evaluateString(content);
    }

    /**
     * Equality needs the exact same class, so a subclass instance never equals a BasicContentTest;
     * hashCode matches it on the name and conditions.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        }
        final BasicContentTest that = (BasicContentTest) other;
        return (Objects.equals(getName(), that.getName())
                && Objects.equals(getConditions(), that.getConditions()));
    }

    /**
     * XORs the two field hashes, using 0 for a null field, so objects that are equal by name and
     * conditions hash alike.
     */
    @Override
    public int hashCode() {
        return (getName() == null ? 0 : getName().hashCode())
                ^ (getConditions() == null ? 0 : getConditions().hashCode());
    }
}
