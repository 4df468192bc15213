package com.soltatra.common.util;

import com.soltatra.common.collections.CollectionTools;

import gnu.trove.TIntObjectHashMap;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Regex wrapper that uses a cache to reduce the number of times a pattern is compiled.
 *
 * Cache is not cleared.
 *
 */
public class Regex
{
    /**
     * Shared across all callers and never evicted, so every distinct regex and flag pair stays in
     * memory.
     */
    private static Cache sm_cache = new Cache();

    /**
     * Method to get a pattern without flags.
     * 
     * @see Regex#getPattern(String, int)
     * @param regex Regex to create, must be a valid regular expression.
     * @return Pattern requested.
     */
    public static Pattern getPattern(String regex)
    {
        return getPattern(regex, 0);
    }

    /**
     * Returns a pattern for the given regex and flags.
     * 
     * @param regex Regex to create, must be a valid regular expression.
     * @param flags Match flags, a bit mask that may include:
     * <ul>
     * <li>{@link Pattern#CASE_INSENSITIVE}</li>
     * <li>{@link Pattern#MULTILINE}</li>
     * <li>{@link Pattern#DOTALL}</li>
     * <li>{@link Pattern#UNICODE_CASE}</li>
     * <li>{@link Pattern#CANON_EQ}</li>
     * </ul>
     * @return Pattern requested.
     */
    public static synchronized Pattern getPattern(String regex, int flags)
    {
        // Lookup, compile and insert happen under the class lock so two threads never compile and
        // store the same pair at once; an invalid regex throws from compile and nothing is cached.
        Pattern pattern;

        pattern = sm_cache.get(regex, flags);
        if (pattern == null)
        {
            pattern = Pattern.compile(regex, flags);
            sm_cache.put(regex, flags, pattern);
        }

        return pattern;
    }

    /**
     * Method to convert wildcard string with '?' and '*' to '.' and '.*' regular expression match
     * and get a pattern without flags.
     * 
     * @see Regex#getPattern(String, int)
     * @param wildcard Wildcard pattern.
     * @return Pattern requested.
     */
    public static Pattern wildcardToPattern(String wildcard)
    {
        return getPattern(wildcardToStringPattern(wildcard));
    }

    /**
     * Method to convert wildcard string with '?' and '*' to '.' and '.*' regular expression match
     * and get a pattern with a custom set of flags.
     * 
     * @see Regex#getPattern(String, int)
     * @param wildcard Wildcard pattern.
     * @param flags Match flags, a bit mask that may include:
     * <ul>
     * <li>{@link Pattern#CASE_INSENSITIVE}</li>
     * <li>{@link Pattern#MULTILINE}</li>
     * <li>{@link Pattern#DOTALL}</li>
     * <li>{@link Pattern#UNICODE_CASE}</li>
     * <li>{@link Pattern#CANON_EQ}</li>
     * </ul>
     * @return Pattern requested.
     */
    public static Pattern wildcardToPattern(String wildcard, int flags)
    {
        return getPattern(wildcardToStringPattern(wildcard), flags);
    }

    /**
     * Converts a wildcard pattern to a string containing a regex equivilent pattern.
     * @param wildcard Wildcard pattern to convert.
     * @return regex equivilent pattern.
     */
    public static String wildcardToStringPattern(final String wildcard)
    {
        // Converts one character at a time; for example "a.b*" becomes "a\.b.*".
        final int length=wildcard.length();
        final StringBuffer regex=new StringBuffer(length*2);       // Char at a time, worst case 
                                                                   // is interweaving of '*'s.

        for(int lcv=0;lcv<length;lcv++)
        {
            final char c=wildcard.charAt(lcv);

            switch(c)
            {
                case '.':
                case '\\':
                case '$':
                case '|':
                case '+':
                case '(':
                case ')':
                case '[':
                case ']':
                case '{':
                case '}':
                case '^':
                    // Falls through to default on purpose so the escaped character itself is still
                    // appended after the backslash.
                    regex.append('\\');     // Escape(ish) characters that make sense in regex.
                default:
                    regex.append(c);
                    break;

                // Cases after default are still reached by the switch; only '*' and '?' get regex
                // meaning, so a literal '*' cannot be expressed.
                case '*':
                    regex.append(".*");     // Convert to wildcard characters.
                    break;
                case '?':
                    regex.append('.');
                    break;
            }
        }
        return regex.toString();
    }

    /**
     * Data structure to implement a cache for a regex pattern.
     */
    static class Cache
    {
        private Map m_patternMap;

        /**
         * @param regex Regex of pattern to get.
         * @param flags Flags of pattern to get.
         * @return The pattern if in the cache, otherwise <code>null</code>.
         */
        public Pattern get(String regex, int flags)
        {
            TIntObjectHashMap flaggedPatternMap;
            Pattern           pattern;

            flaggedPatternMap = (TIntObjectHashMap)m_patternMap.get(regex);
            if (flaggedPatternMap != null)
            {
                pattern = (Pattern)flaggedPatternMap.get(flags);
            }
            else
            {
                pattern = null;
            }

            return pattern;
        }

        /**
         * Puts a pattern in the cache.
         * 
         * @param regex Regex for pattern to cache.
         * @param flags Flags for pattern to cache.
         * @param pattern Pattern to cache.
         */
        public void put(String regex, int flags, Pattern pattern)
        {
            TIntObjectHashMap flaggedPatternMap;
            
            // Creates the inner map on first use of a regex; a later put for the same pair
            // replaces the stored Pattern.
            flaggedPatternMap = (TIntObjectHashMap)m_patternMap.get(regex);
            if (flaggedPatternMap == null)
            {
                flaggedPatternMap = new TIntObjectHashMap();
                m_patternMap.put(regex, flaggedPatternMap);
            }

            flaggedPatternMap.put(flags, pattern);
        }

        {
            m_patternMap = CollectionTools.createMap();
        }
    }
}
