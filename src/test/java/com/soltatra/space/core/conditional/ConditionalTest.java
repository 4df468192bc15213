/*
 * Unit tests that pin edge cases of the conditional package: retrying after a failed extraction,
 * equality and hashing after Java serialization, a null left operand for IN_CI, and WIN_INI
 * section boundaries.
 */
package com.soltatra.space.core.conditional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.regex.Matcher;

import org.junit.Test;

import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.conditional.operator.Operator;
import com.soltatra.space.core.conditional.operator.OperatorRepository;

public class ConditionalTest {

    @Test
    public void extractionThatThrowsIsTriedAgain() throws Exception {
        CachedOperandExtractor extractor = new CachedOperandExtractor() {
            // Counts calls so that only the first call throws and every later one returns "value".
            private int m_calls = 0;

            @Override
            protected Object extractValue(Object source) throws SpaceException {
                if (m_calls++ == 0) {
                    throw new SpaceException("not yet");
                }
                return "value";
            }
        };
        Object source = new Object();
        try {
            // The first call throws and is swallowed, so the next call must reach extractValue
            // again, meaning a failed extraction is not kept as the result.
            extractor.extractFrom(source);
        } catch (SpaceException expected) {
        }
        assertEquals("value", extractor.extractFrom(source));
    }

    @Test
    public void deserializedListHashesAsTheOriginal() throws Exception {
        ConditionalList list = ConditionalList.createAndList();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(list);
        }
        // Reading the bytes back builds a separate object, so both equals and hashCode must hold
        // across the copy.
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(list, copy);
        assertEquals(list.hashCode(), copy.hashCode());
    }

    @Test
    public void caseInsensitiveInWithoutALeftValue() throws Exception {
        // A null left value against the list ["a"] must give false rather than throw.
        assertFalse(OperatorRepository.get(Operator.IN_CI).evaluate(null, Arrays.asList("a")));
    }

    static String value(String section, String key, String text) {
        Matcher matcher = PropertyPatternFactory.createPattern(Types.WIN_INI, section, key).matcher(text);
        // Returns the first capture group of the first match, or null when nothing matches.
        return matcher.find() ? matcher.group(1) : null;
    }

    @Test
    public void iniPropertyStaysInItsSection() {
        // key appears only under [b], so asking for it in [a] must find nothing.
        assertNull(value("a", "key", "[a]\nother=1\n[b]\nkey=2\n"));
        // [a] holds only key=2 and other sits in [b] after a blank line, so the match must pass
        // the blank line and give "1".
        assertEquals("1", value("b", "other", "[a]\nkey=2\n[b]\n\nother=1\n"));
    }
}
