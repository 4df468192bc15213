package com.soltatra.common.util;

import com.soltatra.common.collections.CollectionTools;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Manages localized string resources.  Resources are placed in standard
 * locations and names.  By default, the resources are loaded from
 * "com.package.package.resource.properties" and
 * "com.package.package.data.properties".  Adding and removal of resources
 * is supported.
 * <p/>
 * Lookups for a locale fall back on the English resources and then on the
 * base resources.
 * <p/>
 * When the Japanese debug mode is enabled, the English strings are shown in
 * place of the Japanese ones with printable ASCII characters (other than
 * digits and slashes) replaced by their full-width equivalents.
 *
 */
public class ResourceManager
{
    /**
     * Switches read from system properties once at class load, so changing them later has no
     * effect.
     */
    private static final boolean TRACE =
        Boolean.getBoolean("tw.resourceManager.trace");
    /**
     * Verbose output needs trace enabled as well.
     */
    private static final boolean VERBOSE =
        TRACE && Boolean.getBoolean("tw.resourceManager.verbose");
    private static final boolean DEBUG_LOCALE =
        Boolean.getBoolean("tw.resourceManager.debugLocale");
    private static final boolean DEBUG_JA_LOCALE =
        Boolean.getBoolean("tw.resourceManager.debugJALocale");

    /**
     * The singleton is built before the static block below runs, so the instance fields exist when
     * the standard resources are added.
     */
    private static final ResourceManager sm_instance = new ResourceManager();

    /**
     * Insertion order of this map decides which resource wins when two define the same key, since
     * later loads overwrite earlier ones in the locale map.
     */
    private final Map m_loadableResources; // Resource name => ClassLoader
    private final Map m_loadedStrings; // Locale => ( String => String )

    private LocaleCallback m_localeCallback;

    static
    {
        // Registers this package's own resource and data files so error strings such as
        // error.resource.missing can be found.
        sm_instance.addStandardResources(ResourceManager.class);
    }

    public static ResourceManager getInstance()
    {
        return sm_instance;
    }

    private ResourceManager()
    {
        m_loadableResources = CollectionTools.createMap();
        m_loadedStrings = CollectionTools.createMap();

        m_localeCallback = null;
    }

    /**
     * Sets the callback object used to get the locale to use.  If no callback
     * is specified, the locale is determined by calling
     * Locale.getDefault().
     * @param callback the callback or null
     */
    public void setLocaleCallback(LocaleCallback callback)
    {
        m_localeCallback = callback;
    }

    /**
     * Returns the callback object used to receive the locale.
     * @see #setLocaleCallback
     * @return the locale callback or null
     */
    public LocaleCallback getLocaleCallback()
    {
        return m_localeCallback;
    }

    /**
     * Like {@link #addResource} but adds the standard resources for an archive.
     * @param packageName resource path with periods
     * @param loader the class loader
     */
    public void addStandardResources(final String packageName,
                                     final ClassLoader loader)
    {
        // The data file is loaded after the resource file, so its entries override equal keys.
        addResource(packageName + ".resource", loader);
        addResource(packageName + ".data", loader);
    }

    /**
     * Like {@link #addStandardResources(String, ClassLoader)} but takes the
     * package name and class loader from the the specified class.
     * @param theClass non null class
     */
    public void addStandardResources(Class theClass)
    {
        addStandardResources(theClass.getPackage().getName(), theClass
            .getClassLoader());
    }

    /**
     * Adds resources to the resource chain. Resource name should use dots (.)
     * rather than slashes.  Resource name must be unique,
     * duplicates are ignored.
     * @param resourceName resource path with periods which is kept in memory
     * @param loader the class loader
     */
    public void addResource(String resourceName, ClassLoader loader)
    {
        synchronized (this)
        {
            if (TRACE)
            {
                trace("Adding resource '" + resourceName + "'");
            }

            // A name already present is ignored even if the loader differs.
            if (!m_loadableResources.containsKey(resourceName))
            {
                m_loadableResources.put(resourceName, loader);
                // Locales already cached get the new entries right away; locales loaded later pick
                // it up through loadAllResourcesForLocale.
                loadResourceForAllLocales(resourceName, loader);
            }
        }
    }

    /**
     * Clears the cache of loaded string resources, thereby forcing existing resources to be reloaded.
     */
    public void clear()
    {
        synchronized (this)
        {
            // Only the cached strings are dropped; registered resources remain and are reloaded
            // per locale on the next lookup.
            m_loadedStrings.clear();
        }
    }


    /**
     * Adds all resources in a resources string list, using a given class loader.
     * The resources are loaded from the properties file
     * associated with resourceList.  The key is ignored, but the
     * resource specified in the value is loaded with the standard
     * resource postfixes.
     * @param resourceList resource packagel list to load
     * @param loader the class loader to use for loading the resources
     */
    public void addResourcesFromList(
        final String            resourceList,
        final ClassLoader       loader)
    {
        // Each value in the list bundle is a package name; its key is ignored.
        final ResourceBundle bundle = ResourceBundle.getBundle(resourceList,
            getLocale(), loader);

        for (Enumeration keysEnum = bundle.getKeys(); keysEnum.hasMoreElements();)
        {
            String sKeyName = (String) keysEnum.nextElement();
            String sResourceName = bundle.getString(sKeyName);
            addStandardResources(sResourceName, loader);
        }
    }

    /**
     * Removes a resource from the resource chain.
     * @param resourceName resource package name with periods which is
     *                     kept in memory
     */
    public void removeResource(String resourceName)
    {
        synchronized (this)
        {
            // Strings already cached from this resource stay visible until clear is called.
            m_loadableResources.remove(resourceName);
        }
    }

    /**
     * Returns a string from Resources using the current locale.  Throws a
     * MissingResourceException if the specified string key cannot
     * be found.
     *
     * @param resourceKey the key to lookup
     * @return the resource value from the top of the chain
     * @throws MissingResourceException thrown if no string is
     * available with the supplied key
     */
    public String getString(String resourceKey) throws MissingResourceException
    {
        // A null result means missing, so a resource whose value could be null cannot be told
        // apart from an absent one.
        String value = getString(resourceKey, null, getLocale());
        if (value != null)
        {
            return value;
        }
        else
        {
            throw new MissingResourceException(getErrorMessage(resourceKey),
                toString(), resourceKey);
        }
    }

    /**
     * Returns a string from Resources using the specified locale.  Throws a
     * MissingResourceException if the specified string key cannot
     * be found.
     *
     * @param resourceKey the key to lookup
     * @param locale the locale to use
     * @return the resource value from the top of the chain
     * @throws MissingResourceException thrown if no string is
     * available with the supplied key
     */
    public String
    getString(
        String          resourceKey,
        Locale          locale) throws MissingResourceException
    {
        String value = getString(resourceKey, null, locale);
        if (value != null)
        {
            return value;
        }
        else
        {
            throw new MissingResourceException(getErrorMessage(resourceKey),
                toString(), resourceKey);
        }
    }

    /**
     * Returns a string from Resources using the current locale.  If
     * the string cannot be found, returns the default specified.
     *
     * @param resourceKey the key to lookup
     * @param defaultValue the default to return if no string is
     * available with the supplied key
     * @return the resource value from the top of the chain or the default
     */
    public String
    getString(
        String          resourceKey,
        String          defaultValue)
    {
        return getString(resourceKey, defaultValue, getLocale());
    }

    /**
     * Returns a string from Resources using the specified locale.  If
     * the string cannot be found, returns the default specified.
     *
     * @param resourceKey the key to lookup
     * @param defaultValue the default to return if no string is
     * available with the supplied key
     * @param locale the locale to use
     * @return the resource value from the top of the chain or the default
     */
    public String
    getString(
        String          resourceKey,
        String          defaultValue,
        Locale          locale)
    {
        // The first lookup for a locale loads every registered resource for it under the instance
        // lock.
        Map map = getStringsForLocale(locale);
        String value = (String)map.get(resourceKey);

        if (VERBOSE)
        {
            if (value != null)
            {
                trace("Got string '" + resourceKey + "' = '" + value + "'");
            }
            else
            {
                trace("Failed to load string '" + resourceKey
                    + "' from locale '" + locale + "'");
            }
        }

        return value == null ? defaultValue : value;
    }

    /**
     * Returns a string formatted using MessageFormat and the following arguments:
     * <pre>
     * String pattern = ResourceManager.getString("something.foo");
     *
     * MessageFormat messageFormat =
     *     new MessageFormat(   pattern,
     *                          ResourceManager.getLocale());
     *
     *  String string  = messageFormat.format(arguments);
     * </pre>
     *
     * @param resourceKey the key to lookup
     * @param arguments arguments MessageFormat.
     * @return the formatted string
     * @throws MissingResourceException thrown if no string is
     * available with the supplied key
     *
     */
    public String
    getString(
        final String        resourceKey,
        final Object[]      arguments) throws MissingResourceException
    {
        String pattern = getString(resourceKey);

        // Formats with the current locale, not the one the pattern was looked up with in other
        // overloads.
        MessageFormat messageFormat = new MessageFormat(pattern, getLocale());
        return messageFormat.format(arguments);
    }

    /**
     * Similar to {@link #getString(String, Object[])}, but provides a default
     * that is used if the resource is not found.
     * @param resourceKey the resource key
     * @param arguments arguments to format
     * @param defaultValue the default string to use if the resource is not
     *                      found
     * @return the fully formatted string
     */
    public String
    getString(
        final String        resourceKey,
        final Object[]      arguments,
        final String        defaultValue)
    {
        // The cast picks the String default overload, which returns null instead of throwing when
        // the key is missing.
        String pattern = getString(resourceKey, (String)null);

        if (pattern == null)
        {
            return defaultValue;
        }
        else
        {
            MessageFormat messageFormat = new MessageFormat(pattern, getLocale());
            return messageFormat.format(arguments);
        }
    }

    /**
     * Returns a string from Resources using the current locale.  If
     * the string cannot be found, returns a string with a warning
     * that the string is missing using the text from Resources
     * stored under error.resource.missing.  If the error resource
     * cannot be found, returns the bare MissingResourceException.
     *
     * @param resourceKey the key to lookup
     * @return the resource value from the top of the chain or a generated
     * warning string
     */
    public String getSafeString(final String resourceKey)
    {
        try
        {
            return getString(resourceKey);
        }
        catch (MissingResourceException e)
        {
            try
            {
                // Falls back to a localized "missing" message built from the key; if that message
                // is also absent the original exception text is returned.
                return MessageFormat.format(
                    getString("error.resource.missing"), resourceKey);
            }
            catch (MissingResourceException e2)
            {
                return e.toString();
            }
        }
    }

    /**
     * Returns a string formatted using MessageFormat and the following arguments:
     * <pre>
     * String pattern = ResourceManager.getSafeString("something.foo");
     *
     * MessageFormat messageFormat =
     *     new MessageFormat(   pattern,
     *                          ResourceManager.getLocale());
     *
     *  String string  = messageFormat.format(arguments);
     * </pre>
     *
     * @param resourceKey the key to lookup
     * @param arguments arguments MessageFormat.
     * @return Formatted string
     */
    public String getSafeString(String resourceKey, Object[] arguments)
    {
        try
        {
            return getString(resourceKey, arguments);
        }
        catch (MissingResourceException e)
        {
            try
            {
                return MessageFormat.format(
                    getString("error.resource.missing"), resourceKey);
            }
            catch (MissingResourceException e2)
            {
                return e.toString();
            }
        }
    }

    /**
     * Retrieves an integer resource.  If the specified resource
     * is not present or invalid, the default is returned.
     * @param resourceKey the resource key
     * @param defaultValue the default value
     * @return the integer resource or the specified default value
     */
    public int getInt(final String resourceKey,
                      final int defaultValue)
    {
        try
        {
            // Returns the default for both a missing key and a value that is not a decimal int.
            return getInt(resourceKey);
        }
        catch (final MissingResourceException ex)
        {
            // Silently swallow it.
        }
        catch (final NumberFormatException ex)
        {
            // Silently swallow it.
        }

        return defaultValue;
    }

    /**
     * Retrieves an integer resource.  If the specified resource
     * is not present or invalid, a MissingResourceException or
     * NumberFormatException is thrown.
     * @param resourceKey the resource key
     * @return the integer resource
     * @throws MissingResourceException if the resource is missing
     * @throws NumberFormatException if the resource is not an integer
     */
    public int getInt(final String resourceKey)
        throws MissingResourceException, NumberFormatException
    {
        return Integer.parseInt(getString(resourceKey));
    }

    /**
     * Returns the locale set by the LocaleCallback or the default locale
     * if no LocaleCallback has been set.
     * @see #setLocaleCallback
     * @return the locale to use
     */
    public Locale getLocale()
    {
        // The callback is consulted on every call, so the locale can change between lookups.
        return (m_localeCallback == null) ? Locale.getDefault()
            : m_localeCallback.getLocale();
    }

    private void loadResourceForAllLocales(String resourceName,
                                           ClassLoader loader)
    {
        // Runs with the instance lock held by addResource, so the cached maps are not replaced
        // while being filled.
        Iterator locales = m_loadedStrings.entrySet().iterator();

        while (locales.hasNext())
        {
            Map.Entry entry = (Map.Entry)locales.next();
            Locale locale = (Locale)entry.getKey();
            Map strings = (Map)entry.getValue();

            try
            {
                // A resource may have no file for some locale; that failure is traced and the
                // other locales still load.
                loadResourceForLocale(resourceName, loader, locale, strings);
            }
            catch (Exception e)
            {
                // Because this is only called when we add a resource AFTER we've
                // loaded some, we may not have *this* resource available for this
                // locale, which is fine.
                if (TRACE)
                {
                    trace("Failed to load resource '" + resourceName
                        + "' for locale '" + locale + "'");
                }
            }
        }
    }

    private void loadResourceForLocale(String resourceName,
                                       ClassLoader loader,
                                       Locale locale,
                                       Map strings)
    {
        Properties properties = getResourceAsProperties(resourceName, locale,
            loader);
        for (Iterator i = properties.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry)i.next();

            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            if (VERBOSE)
            {
                trace("Loading '" + key + "' = '" + value + "'");
            }
            // Later resources overwrite keys already loaded for this locale.
            strings.put(key, value);
        }
    }

    /*
     * Alternates the case of each character in a string, starting with
     * lower case.
     */
    private String alternateCase(String s)
    {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Even positions become lower case and odd positions upper case, so "Save" becomes
            // "sAvE".
            if ((i % 2) == 0)
            {
                c = Character.toLowerCase(c);
            }
            else
            {
                c = Character.toUpperCase(c);
            }

            sb.append(c);
        }

        return sb.toString();
    }

    /*
     * Converts printable ASCII characters, other than digits and slashes,
     * to their full-width equivalents.
     */
    private static String japaneseASCII(String s)
    {
        // Seven character strings starting with '#' are left unchanged.
        if (s.startsWith("#") && (s.length() == 7))
        {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length());
        boolean hasAmpersand = false;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '&')
            {
                hasAmpersand = true;
            }
            if (c == '/' || (c >= '0' && c <= '9'))
            {
                // Digits and slashes are not translated
            }
            else if (c > ' ' && c < 127)
            {
                // 65248 is 0xFEE0, the offset from printable ASCII to the full-width block; for
                // example 'A' (65) becomes 65313.
                c += 65248; // The remaining translatable characters move down to their wide version
            }
            sb.append(c);
        }
        String japanese = sb.toString();
        // The null check matters while sm_NBSP_JA itself is being computed, since it is still null
        // then.
        if (hasAmpersand && (sm_NBSP_JA != null))
        {
            // Restores the entity so converted HTML text still renders a non-breaking space.
            japanese = japanese.replaceAll(sm_NBSP_JA, "&nbsp;");
        }
        return japanese;
    }

    private void loadAllResourcesForLocale(Locale locale, Map strings)
    {
        Iterator resources = m_loadableResources.entrySet().iterator();

        while (resources.hasNext())
        {
            Map.Entry entry = (Map.Entry)resources.next();
            String resourceName = (String)entry.getKey();
            ClassLoader loader = (ClassLoader)entry.getValue();

            try
            {
                loadResourceForLocale(resourceName, loader, locale, strings);
            }
            catch (Exception e)
            {
                // Some resources may fail to load for some locales, ignore that
                if (TRACE)
                {
                    trace("Failed to load resource '" + resourceName
                        + "' for locale '" + locale + "'");
                }
            }
        }
    }

    private Map getStringsForLocale(Locale locale)
    {
        synchronized (this)
        {
            Map strings = (Map)m_loadedStrings.get(locale);
            // Creates and registers the map before filling it, so a locale with no resources still
            // gets an empty cached map and is not reloaded.
            if (strings == null)
            {
                strings = CollectionTools.createMap();
                m_loadedStrings.put(locale, strings);
                loadAllResourcesForLocale(locale, strings);
            }
            return strings;
        }
    }

    private static String getErrorMessage(String resourceKey)
    {
        return "Could not find string " + resourceKey;
    }

    private static void trace(String message)
    {
        System.out.println("ResourceManager: " + message);
    }

    /*
     * If the value is of certain patterns we know that its not translatable so we will
     * return the original value.
     */
    private boolean isNotTranslatable(String value)
    {
        /*
         * If the value starts with a slash, we know that it cannot contain a title string
         */
        if (value.startsWith("/"))
            return true;
        /* 
         * If we contain a space we could contains words.
         * If we contain a period, then we could be containing a keystring.
         */
        if (value.indexOf(" ") == -1) //No space
        {
            // A value with periods but no spaces is treated as a key or name, such as "a.b.c", and
            // left unchanged.
            if (value.indexOf(".") != -1) //Periods but no spaces
            {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>
     * Gets a Properties object by name, and with fallbacks according to Java
     * Localization conventions, using the provided class loader.
     * </p>
     * <p>
     * "Property" files end in .properties and contain entries in the form
     * {@code key=value}.
     * </p>
     * <p>
     * Java's Localization semantics add choices of several different filenames.
     * The first is the given baseName with ".properties" at the end. The locale
     * part of the chosen filename consists of "_" + language + "_" + country
     * + "_" + variant with missing components omitted, but only if each such
     * component is non-empty. For example, given a baseName of "foo", and a
     * locale in the United States with no variant, candidate resource names
     * would be:
     * </p>
     *
     * <pre>
     *     foo.properties
     *     foo_en_US.properties
     *     foo_en.properties
     * </pre>
     *
     * <p>
     * After these candidates are computed, they are searched in reverse order
     * (most general first). This is performed to allow locale-localized files
     * to get overriding definitions from the English localization (which all
     * other localizations inherit).
     * </p>
     * <p>
     * If no candidate files can be found, a MissingResourceException is thrown.
     * </p>
     */
    private Properties getResourceAsProperties(final String baseName,
                                               final Locale rootLocale,
                                               final ClassLoader loader)
        throws MissingResourceException
    {
        // Calculate the resource names we'll try.

        final List resourceNames = calculateResourceNames(baseName, rootLocale);
        // Reversed so the base file loads first and the most specific locale file loads last, each
        // overriding the keys before it.
        Collections.reverse(resourceNames);

        // Now start searching, the most general candidate to the most specific.
        // Do that by overriding values from the earlier-found files with those
        // found in files further down the chain.

        final Properties props = new Properties();

        for (final Iterator i = resourceNames.iterator(); i.hasNext();)
        {
            final String baseName2 = (String)i.next();
            final String name = baseName2.replace('.', '/') + ".properties";

            // Missing candidates are skipped; only when none contributes an entry does the lookup
            // fail below.
            final InputStream in = loader.getResourceAsStream(name);
            if (in != null)
            {
                try
                {
                    // In the debug locale mode English files are shown in alternating case so
                    // untranslated text can be spotted.
                    if (DEBUG_LOCALE && name.indexOf("_en") != -1)
                    {
                        final Properties props2 = new Properties();
                        props2.load(new BufferedInputStream(in));

                        if (TRACE)
                        {
                            trace("Loading resource '" + baseName
                                + "' for locale '" + rootLocale + "'");
                            trace("    '" + name + "' : "
                                + props.size() + " alternate case entries");
                        }

                        for (final Enumeration e = props2.keys(); e
                            .hasMoreElements();)
                        {
                            final String key2 = (String)e.nextElement();
                            String value2 = props2.getProperty(key2);

                            if (isNotTranslatable(value2))
                            {
                                props.put(key2, value2);
                            }
                            else
                            {
                                props.put(key2, alternateCase(value2));
                            }
                        }
                    }
                    else if (DEBUG_JA_LOCALE && name.indexOf("_ja") != -1)
                    {
                        // In the Japanese debug mode the English file with the same suffix
                        // replaces the Japanese one, converted to full width; without an English
                        // file the Japanese one loads normally.
                        String newName = name.replaceAll("_ja", "_en");
                        InputStream in2 = loader.getResourceAsStream(newName);
                        if (in2 == null)
                        {
                            props.load(new BufferedInputStream(in));
                            if (TRACE)
                            {
                                trace("Loading resource '" + baseName
                                    + "' for locale '" + rootLocale + "'");
                                trace("    '" + name + "' : "
                                    + props.size() + " entries");
                            }
                        }
                        else
                        {
                            final Properties props2 = new Properties();
                            try
                            {
                                props2.load(new BufferedInputStream(in2));
                            }
                            finally
                            {
                                StreamUtil.close(in2);
                            }

                            if (TRACE)
                            {
                                trace("Loading resource '" + baseName
                                    + "' for locale '" + rootLocale + "'");
                                trace("    '" + name + "' : "
                                    + props.size() + " Japanese ASCII entries");
                            }

                            for (final Enumeration e = props2.keys(); e
                                .hasMoreElements();)
                            {
                                final String key2 = (String)e.nextElement();
                                String value2 = props2.getProperty(key2);

                                if (isNotTranslatable(value2))
                                {
                                    props.put(key2, value2);
                                }
                                else
                                {
                                    props.put(key2, japaneseASCII(value2));
                                }
                            }
                        }
                    }
                    else
                    {
                        props.load(new BufferedInputStream(in));
                        if (TRACE)
                        {
                            trace("Loading resource '" + baseName
                                + "' for locale '" + rootLocale + "'");
                            trace("    '" + name + "' : "
                                + props.size() + " entries");
                        }
                    }
                }
                catch (final IOException e)
                {
                    // A read failure is printed and the remaining candidates are still loaded.
                    e.printStackTrace();
                }
                finally
                {
                    // The English stream opened for the Japanese debug mode is closed where it is
                    // read.
                    StreamUtil.close(in);
                }
            }
        }

        // An existing but empty file counts as missing.
        if (props.size() > 0)
        {
            return props;
        }
        else
        {
            throw new MissingResourceException("Can't find bundle for base name '"
                + baseName + "', locale '" + rootLocale + "'", baseName + "_"
                + rootLocale, "");
        }
    }

    private List calculateResourceNames(String baseName, Locale currentLocale)
    {
        List names = new ArrayList();

        calculateResourceNamesForLocale(names, baseName, currentLocale);

        // Non-English locales fall back to English names before the base name; an English locale
        // is not listed twice.
        if (!currentLocale.getLanguage().equals("en"))
        {
            calculateResourceNamesForLocale(names, baseName, Locale.ENGLISH);
        }

        // The bare base name is always the last candidate, so after reversal it is loaded first.
        names.add(baseName);

        if (TRACE)
        {
            Iterator iterator = names.iterator();

            while (iterator.hasNext())
            {
                String name = (String)iterator.next();
                trace("          " + name);
            }
        }

        return names;
    }

    private static void
    calculateResourceNamesForLocale(
        List            allNames,
        String          baseName,
        Locale          locale)
    {
        List names = new ArrayList();

        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();

        // A component is added only when every earlier one is present; a country without a
        // language yields no names.
        if (language.length() > 0)
        {
            StringBuffer name = new StringBuffer(baseName);
            name.append('_').append(language);
            names.add(name.toString());

            if (country.length() > 0)
            {
                name.append('_').append(country);
                names.add(name.toString());

                if (variant.length() > 0)
                {
                    name.append('_').append(variant);
                    names.add(name.toString());
                }
            }
        }

        // store candidates with most specific first

        for (int at = names.size()-1; at >= 0; at -= 1)
        {
            allNames.add(names.get(at));
        }
    }

    /** Full-width form of "&nbsp;", turned back into "&nbsp;" after conversion **/
    private static final String sm_NBSP_JA = japaneseASCII("&nbsp;");

    /**
     * Implementers of this interface provide roots with a callback
     * mechanism to receive the current locale to use when looking up
     * resource strings.
     */
    public interface LocaleCallback
    {
        /**
         * Returns the locale to use when looking up resource strings.
         * @return the locale to use
         */
        public Locale getLocale();
    }
}
